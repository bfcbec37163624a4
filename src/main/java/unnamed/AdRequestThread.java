/*
 * Runs one POST request on its own thread and routes the outcome. A null response, or any status
 * other than 200 or 202, goes to the handler's handleError. A readable body is parsed as JSON and
 * reported through the callback's onSuccess or onFailure. After a successful parse the handler's
 * retry flags move forward: a requested retry is marked as retried, and the next success clears
 * that mark. The flags are updated whether or not a callback is present.
 */
package unnamed;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.json.JSONException;

public final class AdRequestThread extends Thread {

	private ResponseHandler handler;
	private String url;
	private String postData;
	private AdCallback callback;

	public AdRequestThread(ResponseHandler handler, String url, String postData,
			AdCallback callback) {
		super();
		this.handler = handler;
		this.url = url;
		this.postData = postData;
		this.callback = callback;
	}

	@Override
	public final void run() {
		HttpClientHelper http = new HttpClientHelper();
		HttpResponse response = http.post(this.url, this.postData);
		// The callback keeps a reference to the helper used for this request, and it is set before
		// any callback method runs.
		if (this.callback != null)
			this.callback.request = http;
		try {

			if (response == null) {
				// A null response from post is reported to the handler with code 0.
				handler.handleError(0, callback);
			} else {
				int httpCode = response.getStatusLine().getStatusCode();
				switch (httpCode) {
				case (200):
				case (202):
					String strResponse = HttpClientHelper.readBody(response
							.getEntity());
					if (strResponse == null) {
						Log.w("[RevMob]", "Bad response from server.");
						if (callback != null) {
							callback.onFailure();
						}
					} else {
						try {
							JsonParser jObj = new JsonParser();
							// Parsing only happens when a callback exists. A parse failure is
							// caught below and becomes onFailure instead of onSuccess.
							if (callback != null) {
								jObj.parse(strResponse);
								callback.onSuccess();
							}
							if (handler.retryRequested) {
								handler.retryRequested = false;
								handler.retried = true;
							} else if (handler.retried) {
								handler.retried = false;
							}
						} catch (OutOfMemoryError e) {
							Log.w("[RevMob]",
									"It was not possible to load the RevMob banner because your device run out of RAM memory.");
							if (callback != null) {
								callback.onFailure();
							}
						} catch (JSONException e) {
							Log.w("[RevMob]",
									"Error on parse response from server.");
							if (callback != null) {
								callback.onFailure();
							}
						} catch (NullPointerException e) {
							Log.w("[RevMob]",
									"Error on parse response from server. Unknown error.");
							if (callback != null) {
								callback.onFailure();
							}
						}
					}
					break;
				default:
					handler.handleError(httpCode, callback);
					break;
				}
			}

		} catch (JSONException e) {
			// Reached when a call in this block outside the inner parse try, such as handleError,
			// throws. The exception is only printed, and no callback runs.
			e.printStackTrace();
		}
	}
}
