package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Holds the banner row that a screen builds: the activity, the row layout, the banner and its ad
 * unit id.
 */
public class AdManager {
    public Activity activity;
    public LinearLayout adLayout;
    public AdBannerView bannerView;
    public String adUnitId = "YOUR_AD_UNIT_ID";
}
