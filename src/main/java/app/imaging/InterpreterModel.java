/*
 * Base class for models run through a TensorFlow Lite Interpreter. The constructor records the
 * model name and version as seen in the "aiData" preferences. It installs the model file when the
 * stored record is absent or out of date, looks the record up again, and builds the interpreter
 * from that record. It throws ModelNotFoundException if no record exists after installing.
 * tensorSize reads a tensor's height and width from its shape.
 */
package app.imaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Size;

import java.io.File;
import java.io.IOException;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.Tensor;

import app.core.AppContext;
import app.core.ModelFiles;
import app.util.AppHelper;

public abstract class InterpreterModel<T> {
    public ModelSpec model;
    public Interpreter interpreter;

    public InterpreterModel(ModelSpec model, Interpreter.Options options) {
        Context context = AppContext.context;

        LookupResult check = ModelFiles.find(context, model.name);

        /* Mark this model name and version as seen */
        SharedPreferences firstLoad = context.getSharedPreferences("aiData", Context.MODE_PRIVATE);
        String firstLoadKey = AppHelper.modelKey(model.name, model.version);
        if (!firstLoad.getBoolean(firstLoadKey, false)) {
            String key = AppHelper.modelKey(model.name, model.version);
            context
                    .getSharedPreferences("aiData", Context.MODE_PRIVATE)
                    .edit().putBoolean(key, true).apply();
        }

        /* Install the model when it has no record, its recorded file is missing, or its recorded version differs */
        boolean isValid = check.value != null;
        if (isValid && (!new File(((ModelSpec) check.value).path).exists()
                || ((ModelSpec) check.value).version != model.version)) {
            ModelFiles.install(context, model);
        } else if (!isValid) {
            ModelFiles.install(context, model);
        }

        // The record is looked up again because the first lookup was taken before any install and
        // may be stale or absent.
        LookupResult loader = ModelFiles.find(AppContext.context, model.name);

        if (loader.value != null) {
            this.model = (ModelSpec) loader.value;
        } else {
            throw new ModelNotFoundException();
        }

        try {
            // An IOException from loading is rethrown unchecked, so callers see a RuntimeException
            // that wraps it.
            this.interpreter = new Interpreter(this.model.load(), options);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Size tensorSize(Tensor tensor) {
        // The shape is read as [batch, height, width, ...]: a shape of [1, 224, 160, 3] gives
        // Size(160, 224). A shape with fewer than three dimensions throws
        // ArrayIndexOutOfBoundsException.
        int height = tensor.shape()[1];
        int width = tensor.shape()[2];
        return new Size(width, height);
    }
}
