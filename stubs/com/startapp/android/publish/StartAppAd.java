// Stand-in for the StartApp ad SDK's interstitial, which cannot be had here. It shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    /**
     * Shows nothing here, unlike the SDK's showAd.
     */
    public void showAd() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
