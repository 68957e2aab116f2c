package app.ui.dialog;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

/**
 * Dialog button handler that passes the activity, storage read/write and camera permission names,
 * and code 123 to a_2.a.
 */
public final class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public PermissionRequestListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialogInterface, int id) {

        b.i.d.a_2.a(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 123);

    }

}
