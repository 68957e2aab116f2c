/*
 * Superclass of ItemColorBinding that holds the item's ImageView, fixed once at construction from
 * the binding's view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemColorBaseBinding
  extends ViewDataBinding
{
  public final ImageView imageView;
  
  public ItemColorBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView)
  {
    super(bindingComponent, view, localFieldCount);
    this.imageView = imageView;
  }
}
