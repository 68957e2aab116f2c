/*
 * Loads an interpreter-backed model and prepares the label list and buffers used to run it. The
 * constructor filters the configured labels against the settings' allow-list. It then sizes
 * direct, native-order input and output buffers and an int pixel array from the shapes of the
 * interpreter's first input and output tensors.
 */
package app.imaging;

import android.util.Size;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.tensorflow.lite.Tensor;

import app.core.Label;
import app.core.ProcessorConfig;

public class FocusModel extends InterpreterModel {
    public ByteBuffer inputBuffer;
    public int[] pixels;

    public Size inputSize;
    public Size outputSize;

    public Label[] options;
    public ByteBuffer outputBuffer;
    public ModelOptions settings;

    public FocusModel(ProcessorConfig config, ModelOptions settings) {
        super(config, settings.toInterpreterOptions());
        Label[] baseLabels = config.labels;
        List<Label> allowedLabels = settings.labels;

        /* filter the labels allowed, if set */
        if (allowedLabels != null) {
            // The array taken from config is edited in place, so config.labels itself ends up
            // holding Label.NONE at each position whose label is not allowed. Positions are kept
            // rather than removed, so no index shifts. With a null allow-list nothing is changed.
            for (int i = 0; i < baseLabels.length; i++) {
                if (!allowedLabels.contains(baseLabels[i])) {
                    baseLabels[i] = Label.NONE;
                }
            }
        }

        this.options = baseLabels;


        /* Allocate the input and output buffers from the interpreter's first tensors */
        Tensor inputTensor = interpreter.getInputTensor(0);
        inputSize = super.tensorSize(inputTensor);
        // The capacity is four times the value of numElements().
        inputBuffer = ByteBuffer.allocateDirect(4 * inputTensor.numElements());
        inputBuffer.order(ByteOrder.nativeOrder());

        Tensor outputTensor = interpreter.getOutputTensor(0);
        outputSize = super.tensorSize(outputTensor);
        outputBuffer = ByteBuffer.allocateDirect(4 * outputTensor.numElements());
        outputBuffer.order(ByteOrder.nativeOrder());

        // There is one int per input pixel: an input Size of 257×257 gives 66049 entries.
        pixels = new int[inputSize.getWidth() * inputSize.getHeight()];
        this.settings = settings;
    }
}
