package app.ui.listener;

import android.content.Context;
import android.graphics.Bitmap;

public class OverlayState extends androidx.databinding.BaseObservable {

    public OverlayState(Context context) {
        this.context = context;
    }

    public Context context;
    public Bitmap image;
    /**
     * enabled starts as false and image as null until assigned.
     */
    public boolean enabled;

}
