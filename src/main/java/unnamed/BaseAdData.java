/*
 * Adds three public string fields to AdData2. Being abstract, it is only used through concrete
 * subclasses.
 */
package unnamed;

/**
 * Ad data with its impression report: the impression URL, and the URL and body that
 * ImpressionReporter posts once the impression is accepted.
 */
public abstract class BaseAdData extends AdData2 {
    public String impressionUrl;
    public String reportListener;
    public String reportData;
}
