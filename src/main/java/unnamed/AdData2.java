package unnamed;

public abstract class AdData2 {
    public boolean isClickable;
    public boolean isCached;
    public String title;
    public String clickUrl;
    public String bodyText;
    public String buttonText;
    public String imageUrl;
    public String iconUrl;

    /**
     * The base class has no ad URL and always returns null.
     */
    public String getAdUrl() {
    	return null;
    }

    /**
     * Appends the position at which the video was clicked to the click URL.
     * @param playedFraction formatted video position; nothing is appended when null
     * @return the click URL
     */
    public final String appendVideoPosition(String playedFraction) {
        if(playedFraction != null) {
            // A stub URL starts a query string; any other URL is assumed to have one already.
            if(clickUrl.contains("click_stub.json")) {
                clickUrl += "?videoPosition=";
            } else {
                clickUrl += "&videoPosition=";
            }
            // clickUrl itself is changed, so each call appends another position.
            clickUrl += playedFraction;
        }
        return clickUrl;
    }

}
