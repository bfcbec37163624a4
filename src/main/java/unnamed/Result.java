package unnamed;

/**
 * What an AdBase.Source loads.
 */
public class Result<D> {
}
