/*
 * Observable holder of blur inputs with no setters, so assigning its public fields notifies no
 * data-binding observers.
 */
package app.ui.listener;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurSettings extends androidx.databinding.BaseObservable {

    public BlurSettings(Context context) {
        this.context = context;
    }

    public Context context;
    public Bitmap bitmap;

    public int size = 50;
    public int radius = 100;
    public int strength = 20;

}
