package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Superclass of ItemBackgroundBinding, adding only a constructor over ViewDataBinding.
 */
public abstract class ItemBaseBinding
  extends ViewDataBinding
{
  public ItemBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView)
  {
    super(bindingComponent, view, localFieldCount);
  }
}
