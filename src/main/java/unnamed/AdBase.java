/*
 * Base ad type, disabled unless overridden, with a Result-loading Source.
 */
package unnamed;

public abstract class AdBase {
    public boolean isEnabled() {
        return false;
    }

    public interface Source<D> {
        Result<D> load();
    }
}
