/*
 * Keeps one shared processor whose create method builds a FocusModel from a given configuration
 * with default ModelOptions, whose null label list leaves the labels unfiltered.
 */
package app.imaging;

import app.core.BaseProcessor;
import app.core.ProcessorConfig;

public class ProcessorHolder {
    public static DefaultProcessor processor = new DefaultProcessor();

    public static class DefaultProcessor extends BaseProcessor<FocusModel, ModelOptions, ProcessorConfig, Object> {
        @Override
        public FocusModel create(ProcessorConfig config) {
            return new FocusModel(config, new ModelOptions());
        }
    }
}
