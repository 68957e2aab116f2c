package org.tensorflow.lite;

import java.nio.ByteBuffer;

/**
 * Stand-in for the TensorFlow Lite interpreter: no build of its runtime is served for a desktop JVM.
 * It does not read the model it is given. It mimics the people-segmentation model the app loads:
 * input [1,256,256,3] float (RGB, each channel v/255 - 0.5), output [1,256,256,2] float, the scores
 * of the labels NONE and PERSON. On run, each pixel's PERSON score is how far its colour is from the
 * mean colour of the input's border pixels (0 to 1, the distance over the largest possible one) and
 * its NONE score is 1 minus that, so a figure on a plain background scores as the person.
 */
public class Interpreter {
    private static final int SIZE = 256;
    private final Tensor input = new Tensor(1, SIZE, SIZE, 3);
    private final Tensor output = new Tensor(1, SIZE, SIZE, 2);

    public Interpreter(ByteBuffer model, Options options) {
    }

    public Tensor getInputTensor(int index) {
        return input;
    }

    public Tensor getOutputTensor(int index) {
        return output;
    }

    public void run(Object inputBuffer, Object outputBuffer) {
        ByteBuffer in = (ByteBuffer) inputBuffer;
        ByteBuffer out = (ByteBuffer) outputBuffer;
        float[] mean = new float[3];
        int borderCount = 0;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                if (x == 0 || y == 0 || x == SIZE - 1 || y == SIZE - 1) {
                    for (int c = 0; c < 3; c++) {
                        mean[c] += in.getFloat(((y * SIZE + x) * 3 + c) * 4);
                    }
                    borderCount++;
                }
            }
        }
        for (int c = 0; c < 3; c++) {
            mean[c] /= borderCount;
        }
        float maxDistance = (float) Math.sqrt(3);
        for (int i = 0; i < SIZE * SIZE; i++) {
            float sum = 0;
            for (int c = 0; c < 3; c++) {
                float d = in.getFloat((i * 3 + c) * 4) - mean[c];
                sum += d * d;
            }
            float person = Math.min(1f, (float) Math.sqrt(sum) / maxDistance);
            out.putFloat(i * 2 * 4, 1f - person);
            out.putFloat((i * 2 + 1) * 4, person);
        }
    }

    public static class Options {
        public Options setNumThreads(int numThreads) {
            return this;
        }

        public Options setUseNNAPI(boolean useNNAPI) {
            return this;
        }
    }
}
