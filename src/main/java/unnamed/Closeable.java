package unnamed;

/**
 * Something that can be dismissed on request through close().
 */
public interface Closeable {

    /**
     * Closes the ad.
     */

    void close();
}
