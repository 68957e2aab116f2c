package app.imaging;

/**
 * The outcome of a model lookup: the record found, or null.
 */
public class LookupResult {
    public Object value;
}
