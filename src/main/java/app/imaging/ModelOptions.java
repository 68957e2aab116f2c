/*
 * Holds settings for running a model and turns the NNAPI and thread settings into TensorFlow Lite
 * Interpreter options; numThreads defaults to the device's available processor count.
 */
package app.imaging;

import java.util.List;

import org.tensorflow.lite.Interpreter;

import app.core.Label;

public class ModelOptions {
    public boolean useGpu = false;
    public boolean useNnapi = false;
    public int numThreads = Runtime.getRuntime().availableProcessors();

    public float threshold = 0.3f;
    public List<Label> labels = null;


    public Interpreter.Options toInterpreterOptions() {
        Interpreter.Options options = new Interpreter.Options();
        options.setUseNNAPI(useNnapi);
        options.setNumThreads(numThreads);
        return options;
    }
}
