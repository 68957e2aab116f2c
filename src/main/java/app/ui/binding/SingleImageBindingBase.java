/*
 * Holds one ImageView reference for a single-image layout; a subclass maps the view and passes it
 * to this constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBindingBase extends ViewDataBinding {
   public final ImageView image;

   public SingleImageBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView image) {
      super(bindingComponent, root, localFieldCount);
      this.image = image;
   }
}
