package app.core;

import app.imaging.ModelSpec;

/**
 * A model with the labels of its output channels, in channel order.
 */
public class ProcessorConfig extends ModelSpec {
    public Label[] labels;
}
