// Stand-in for a banner ad SDK's banner size, which cannot be had here.
package unnamed;

public class AdSize {

    public static final AdSize DEFAULT_SIZE = new AdSize();
}
