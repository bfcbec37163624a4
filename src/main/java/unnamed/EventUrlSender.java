/*
 * Background thread that sends a GET request for every URL in each impression list whose first
 * entry equals the given tag.
 */
package unnamed;

import java.util.ArrayList;

final class EventUrlSender extends Thread {

	private String tag;
	private VideoAdView videoAdView;

	@Override
	public final void run() {
		HttpClientHelper http;
		ArrayList<String> eventList;
		int i,j;
		int eventCount = videoAdView.adData.impressionUrls.size();
		if (eventCount > 0) {
			for(i=0; i<eventCount; i++) {
				eventList = (ArrayList<String>) videoAdView.adData.impressionUrls.get(i);
				// Each list holds the tag at index 0 and URLs from index 1, so a list holding only
				// the tag sends nothing. One helper serves all URLs of a matched list.
				if (eventList.get(0).equals(tag)) {
					http = new HttpClientHelper();
					if (eventList.size() > 0) {
						for(j=1; j<eventList.size(); j++) {
							String urlString = eventList.get(j);
							http.get(urlString);
							}
						}
					}
				}
			}
	}

	EventUrlSender(VideoAdView v, String s) {
		videoAdView = v;
		tag = s;
	}
}
