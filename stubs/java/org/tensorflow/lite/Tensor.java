package org.tensorflow.lite;

/**
 * Stand-in for the TensorFlow Lite tensor (see Interpreter): a float tensor of a fixed shape.
 */
public class Tensor {
    private final int[] shape;

    Tensor(int... shape) {
        this.shape = shape;
    }

    public int[] shape() {
        return shape.clone();
    }

    public int numElements() {
        int count = 1;
        for (int dim : shape) {
            count *= dim;
        }
        return count;
    }
}
