package app.imaging;

import java.util.List;

import app.core.Label;

/**
 * Interpreter settings plus the threshold and label filter used by the model.
 */
public class ModelOptions {
    public boolean useGpu = false;
    public boolean useNnapi = false;
    public int numThreads = Runtime.getRuntime().availableProcessors();

    public float threshold = 0.3f;
    public List<Label> labels = null;


    /**
     * Only useNnapi and numThreads are copied into the interpreter options.
     */
    public h.a.a.c_2.a_2 toInterpreterOptions() {
        h.a.a.c_2.a_2 options = new h.a.a.c_2.a_2();
        options.b = useNnapi;
        options.a = numThreads;
        return options;
    }
}
