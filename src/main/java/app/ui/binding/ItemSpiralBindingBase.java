/*
 * Holds the reference to the one spiral ImageView of its layout; a concrete subclass supplies the
 * view after mapping.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSpiralBindingBase extends ViewDataBinding {
   public final ImageView itemSpiral;

   public ItemSpiralBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView itemSpiral) {
      super(bindingComponent, root, localFieldCount);
      this.itemSpiral = itemSpiral;
   }
}
