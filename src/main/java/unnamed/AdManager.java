/*
 * Plain holder with public fields and no behavior. The view fields stay null until a screen fills
 * them, while adUnitId starts with a fixed default.
 */
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/**
 * Holds the banner row that a screen builds: the activity, the row layout, the banner and its ad
 * unit id.
 */
public class AdManager {
    public Activity activity;
    public LinearLayout adLayout;
    public AdView bannerView;
    public String adUnitId = "YOUR_AD_UNIT_ID";
}
