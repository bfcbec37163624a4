/*
 * post and get both build a request and hand it to execute, which runs it on the calling thread
 * with a new DefaultHttpClient each time. Because the call blocks, callers must be off the main
 * thread. Any IOException, including a refused connection, is logged as a warning with the URL and
 * turned into null, so callers must check for null before reading the status or body. readBody
 * then turns the buffered entity into UTF-8 text.
 */
package unnamed;

import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Sends the ad code's requests. A request that gets no answer returns null.
 */
public class HttpClientHelper {

    public HttpResponse post(String url, String body) {
        HttpPost post = new HttpPost(url);
        // A null body sends a POST with no entity rather than failing.
        if (body != null) {
            post.setEntity(new StringEntity(body, "UTF-8"));
        }
        return execute(post);
    }

    public HttpResponse get(String url) {
        return execute(new HttpGet(url));
    }

    private HttpResponse execute(HttpUriRequest request) {
        try {
            HttpResponse response = new DefaultHttpClient().execute(request);
            // The body is read at once, so the connection is let go.
            if (response.getEntity() != null) {
                // Buffering reads the whole body into memory, so readBody can be called after
                // execute returns, and more than once.
                response.setEntity(new BufferedHttpEntity(response.getEntity()));
            }
            return response;
        } catch (IOException e) {
            Log.w("[RevMob]", "No answer from " + request.getURI());
            return null;
        }
    }

    /**
     * Returns null when the body cannot be read.
     */
    public static String readBody(HttpEntity entity) {
        try {
            // Runtime failures are caught along with read errors, so a bad entity also yields null
            // rather than an exception.
            return EntityUtils.toString(entity, "UTF-8");
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
