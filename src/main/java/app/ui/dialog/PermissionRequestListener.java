/*
 * Lets a dialog button start the runtime permission prompt for the held activity. The outcome
 * arrives later through the activity's permission result callback, not through this class.
 */
package app.ui.dialog;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * Dialog button handler that passes the activity, storage read/write and camera permission names,
 * and code 123 to ActivityCompat.requestPermissions.
 */
public final class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public PermissionRequestListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialogInterface, int id) {

        // The id argument is ignored, so every button wired to this listener asks again. The
        // result callback receives request code 123, which lets the activity recognise this
        // request.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 123);

    }

}
