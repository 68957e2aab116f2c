package app.model;

import app.core.Label;
import app.core.ProcessorConfig;

/**
 * The people-segmentation model: its output channels are NONE and PERSON.
 */
public class ModelConfig extends ProcessorConfig {
    public ModelConfig() {
        name = "people";
        version = 1;
        asset = "people_segmentation.tflite";
        labels = new Label[]{Label.NONE, Label.PERSON};
    }
}
