package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.imaging.LookupResult;
import app.imaging.ModelSpec;

/**
 * Installs model files from the app's assets into its storage and records each one's name, version
 * and path in preferences.
 */
public class ModelFiles {
    public static final String PREFS = "models";

    /** The recorded model of that name, or a result holding null. */
    public static LookupResult find(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        LookupResult result = new LookupResult();
        if (prefs.contains(name + ".path")) {
            ModelSpec spec = new ModelSpec();
            spec.name = name;
            spec.version = prefs.getInt(name + ".version", 0);
            spec.path = prefs.getString(name + ".path", null);
            result.value = spec;
        }
        return result;
    }

    /** Copies the model's asset into app storage and records it; a model it cannot copy stays unrecorded. */
    public static void install(Context context, ModelSpec model) {
        File file = new File(context.getFilesDir(), model.asset);
        try (InputStream in = context.getAssets().open(model.asset);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("ModelFiles", "Cannot install " + model.asset, e);
            return;
        }
        model.path = file.getAbsolutePath();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(model.name + ".version", model.version)
                .putString(model.name + ".path", model.path)
                .commit();
    }
}
