/*
 * Web view client that closes the fullscreen activity as soon as any page finishes loading; its
 * base is built with both arguments null.
 */
package unnamed;

import android.webkit.WebView;

import com.revmob.FullscreenActivity;

public final class AdWebViewClient extends WebClientBase {

	private FullscreenActivity activity;

	public AdWebViewClient(FullscreenActivity activity){
		super(null, null);
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.close();
	}
}
