package app.ui.listener;

import android.content.Context;
import android.graphics.Bitmap;

public class SaveState extends androidx.databinding.BaseObservable {

    public SaveState(Context context) {
        this.context = context;
    }

    public Context context;
    public Bitmap image;
    /**
     * saved starts as false and image as null until assigned.
     */
    public boolean saved;

}
