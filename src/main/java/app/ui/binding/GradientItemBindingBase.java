/*
 * Holds the itemGradient image reference for a gradient item binding; the subclass passes it from
 * its mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class GradientItemBindingBase extends ViewDataBinding {
    public final ImageView itemGradient;

    public GradientItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemGradient) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemGradient = itemGradient;
    }
}
