/*
 * Holds the itemImage reference for an image item binding, passed in by a subclass constructor
 * once its views are mapped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBindingBase extends ViewDataBinding {
    public final ImageView itemImage;

    public ImageItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
    }
}
