package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Superclass of ItemBackgroundBinding: exposes the item's ImageView, set once at construction.
 */
public abstract class ItemBaseBinding
  extends ViewDataBinding
{
  public final ImageView imageView;

  public ItemBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView)
  {
    super(bindingComponent, view, localFieldCount);
    this.imageView = imageView;
  }
}
