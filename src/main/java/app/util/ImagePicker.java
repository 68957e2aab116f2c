package app.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a chooser for an image; the picked Uri comes back to the activity's onActivityResult.
 */
public class ImagePicker {
    public static final int REQUEST_CODE = 1001;

    public static void openGallery(Activity activity, String title) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, title), REQUEST_CODE);
    }
}
