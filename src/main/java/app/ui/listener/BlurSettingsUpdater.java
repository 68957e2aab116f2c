package app.ui.listener;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurSettingsUpdater extends androidx.databinding.BaseObservable {

    public BlurSettingsUpdater(Context context) {
        this.context = context;
    }

    public Context context;
    public Bitmap bitmap;

    /**
     * size and radius have no setters, so changing them never triggers a notifyPropertyChanged call.
     */
    public int size = 50;
    public int radius = 100;
    public int strength = 20;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // notify observers of the bound property id
        notifyPropertyChanged(2);
    }

    /**
     * The field is assigned before notifyPropertyChanged(7) is called, so anything reacting to that call reads the new
     * strength.
     */
    public void setStrength(int strength) {
        this.strength = strength;
        notifyPropertyChanged(7);
    }

}
