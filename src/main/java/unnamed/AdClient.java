/*
 * A single shared instance is created when the class loads. testingMode starts as DISABLED, and
 * started stays false until some caller sets it.
 */
package unnamed;

/**
 * The one client that reports impressions; the host's start sets started.
 */
public class AdClient extends ResponseHandler {
    private static final AdClient instance = new AdClient();
    public TestingMode testingMode = TestingMode.DISABLED;
    public boolean started;

    public static AdClient getInstance() {
        return instance;
    }
}
