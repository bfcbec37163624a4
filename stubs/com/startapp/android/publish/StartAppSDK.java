// Stand-in for the StartApp ad SDK's entry point, which cannot be had here. It shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    /**
     * Ignores its arguments, unlike the SDK's init.
     */
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
