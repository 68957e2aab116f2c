/*
 * View holder for a layout whose only referenced view is an overlay image, handed in by an
 * implementation and kept as a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOverlayBinding extends ViewDataBinding {
    public final ImageView overlayImage;

    public ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView overlayImage) {
        super(_bindingComponent, _root, _localFieldCount);

        this.overlayImage = overlayImage;
    }
}
