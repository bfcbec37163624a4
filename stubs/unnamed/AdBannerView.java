// Stand-in for a banner ad SDK's view, which cannot be had here: an empty banner that loads no ad.
package unnamed;

import android.content.Context;
import android.view.View;

public class AdBannerView extends View {

    public AdBannerView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest2 request) {
    }
}
