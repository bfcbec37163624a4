/*
 * Base hooks for a request's outcome; both methods do nothing unless a subclass overrides them.
 */
package unnamed;

public class AdCallback {
    public HttpClientHelper request = null;

    public void onSuccess() {

    }

    public void onFailure() {

    }
}
