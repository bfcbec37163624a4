// Stand-in for a banner ad SDK's ad request, which cannot be had here.
package unnamed;

public class AdRequest2 {

    public static class Builder {

        public AdRequest2 build() {
            return new AdRequest2();
        }
    }
}
