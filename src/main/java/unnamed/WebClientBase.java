/*
 * Both callbacks reach the handler only when one was given. The callback argument is not kept.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands an HTML ad's links and its loaded page to a UrlHandler.
 */
public class WebClientBase extends WebViewClient {

    private UrlHandler urlHandler;

    /**
     * @param urlHandler gets the links and the loaded page; null lets the page load them itself
     * @param callback the host's ad callback, which none of the page's events needs
     */
    public WebClientBase(UrlHandler urlHandler, AdCallback callback) {
        this.urlHandler = urlHandler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the web view from loading the URL. With no handler this always
        // returns false, so the page follows its own links.
        return urlHandler != null && urlHandler.handleUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (urlHandler != null) {
            urlHandler.onLoaded();
        }
    }
}
