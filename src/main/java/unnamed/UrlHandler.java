/*
 * A true result from handleUrl keeps the web view from loading that URL itself.
 */
package unnamed;

/**
 * Takes the URLs that an HTML ad opens, and hears when its page has loaded.
 */
public interface UrlHandler {

    boolean handleUrl(String url);

    void onLoaded();
}
