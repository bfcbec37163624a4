/*
 * Ad request variant that can be closed. Both constructors pass their arguments straight to the
 * base, and close does nothing here.
 */
package unnamed;

import android.content.Context;

public final class InterstitialAd extends AdRequest implements Closeable {

    public InterstitialAd(Context context, String url, String postData,
	    WebClientBase webviewClient) {
	super(context, url, postData, webviewClient);
    }

    public InterstitialAd(Context context, WebClientBase webviewClient) {
	super(context, webviewClient);
    }

    @Override
    public final void close() {
    }
}
