/*
 * An unchecked exception whose message always says the segmentation model is not installed.
 */
package app.imaging;

public class ModelNotFoundException extends RuntimeException {
    public ModelNotFoundException() {
        super("The segmentation model is not installed.");
    }
}
