package app.core;

/**
 * Creates the processor P for a configuration C.
 */
public abstract class BaseProcessor<P, O, C, X> {
    public abstract P create(C config);
}
