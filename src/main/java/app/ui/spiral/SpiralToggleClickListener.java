/*
 * Applies the clicked spiral to the SpiralActivity behind the adapter's context. It decodes the
 * two layer drawables for its position, scales each with filtering to a square of
 * SpiralActivity.imageSize per side, and passes them to the motion view. Position 0 turns spiral
 * movement off. Any other position turns it on and releases an active size lock.
 */
package app.ui.spiral;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.zalmera.drippingeffect.view.SpiralActivity;

public class SpiralToggleClickListener implements View.OnClickListener {

    public final SpiralAdapter host;
    public final int position;

    public SpiralToggleClickListener(SpiralAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Both branches load layers the same way and differ in the spiral movement flag: false for
        // index 0 and true otherwise. Position 3, for example, decodes spiral_3b and spiral_3f and
        // then enables movement.
        if (position == 0) {

            ((SpiralActivity)host.context).binding.motionView.setLayers(
                    Bitmap.createScaledBitmap(
                            BitmapFactory.decodeResource(host.context.getResources(),
                                    host.bitmapIds[0][position]),
                            SpiralActivity.imageSize, SpiralActivity.imageSize, true),
                    Bitmap.createScaledBitmap(
                            BitmapFactory.decodeResource(host.context.getResources(),
                                    host.bitmapIds[1][position]),
                            SpiralActivity.imageSize, SpiralActivity.imageSize, true));
            ((SpiralActivity)host.context).binding.motionView.setSpiralMovement(false);


        } else {

            ((SpiralActivity)host.context).binding.motionView.setLayers(
                    Bitmap.createScaledBitmap(
                            BitmapFactory.decodeResource(host.context.getResources(),
                                    host.bitmapIds[0][position]),
                            SpiralActivity.imageSize, SpiralActivity.imageSize, true),
                    Bitmap.createScaledBitmap(
                            BitmapFactory.decodeResource(host.context.getResources(),
                                    host.bitmapIds[1][position]),
                            SpiralActivity.imageSize, SpiralActivity.imageSize, true));
            ((SpiralActivity)host.context).binding.motionView.setSpiralMovement(true);

            // Unlocking resets the lock button tint to white and leaves only spiral movement on,
            // with background and user movement off. When the size is not locked, nothing here
            // changes.
            if (((SpiralActivity)host.context).sizeLocked) {

                ((SpiralActivity)host.context).sizeLocked = false;
                ((SpiralActivity)host.context).binding.lockButton.setColorFilter(Color.WHITE,
                        PorterDuff.Mode.SRC_IN);

                ((SpiralActivity)host.context).binding.motionView.setSpiralMovement(true);
                ((SpiralActivity)host.context).binding.motionView.setBackgroundMovement(false);
                ((SpiralActivity)host.context).binding.motionView.setUserMovement(false);
            }

        }

    }

}
