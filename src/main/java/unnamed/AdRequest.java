/*
 * The four-argument constructor first runs the two-argument one, so the client is set before
 * postUrl starts loading. The body is sent as the bytes of postData in the platform's default
 * charset.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view of an HTML ad.
 */
public class AdRequest extends WebView {

    /**
     * Posts postData to url and shows the page that comes back.
     */
    public AdRequest(Context context, String url, String postData, WebClientBase client) {
        this(context, client);
        postUrl(url, postData.getBytes());
    }

    public AdRequest(Context context, WebClientBase client) {
        super(context);
        setWebViewClient(client);
    }
}
