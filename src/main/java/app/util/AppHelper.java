package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ui.dialog.FinishOnClickListener;
import app.ui.dialog.PermissionRequestListener;

/**
 * The save screen's images, the permission gate before the gallery opens, and the model's
 * preference key.
 */
public class AppHelper {
    /** The image the save screen shows, saves and shares. */
    public static Bitmap saveImage;
    /** The editor page's result, which the save screen takes over as saveImage. */
    public static Bitmap editedImage;

    /**
     * True when storage read permission is granted. Otherwise, when asked to, shows a dialog that
     * requests the permissions or closes the screen, and returns false.
     */
    public static boolean hasStoragePermission(Context context, Activity activity, boolean ask) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (ask) {
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("Permission needed")
                    .setMessage("Allow access to your photos to pick an image.")
                    .setPositiveButton("Allow", new PermissionRequestListener(activity))
                    .setNegativeButton("Close", new FinishOnClickListener(activity))
                    .show();
        }
        return false;
    }

    /** The preference key of a model name and version. */
    public static String modelKey(String name, int version) {
        return name + "_" + version;
    }
}
