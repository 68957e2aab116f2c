/*
 * Binds a list-item layout made of a ConstraintLayout root and one ImageView, with no variables
 * and no observables. mapBindings fills two slots. The ImageView found by id in slot 1 goes to
 * ItemImageBaseBinding, and the root in slot 0 stays here with its tag cleared. invalidateAll sets
 * the dirty flag and requests a rebind, and executeBindings simply resets that flag, since there
 * is no data to push into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.drippingeffect.R;

public class ItemBorderColorBinding
  extends ItemImageBaseBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long dirtyFlags = -1L;
  public final ConstraintLayout itemLayout;
  
  static
  {
    // Slot 1 receives the ImageView found by this id; slot 0 is the tagged root.
    sViewsWithIds.put(R.id.itemBorderColor, 1);
  }
  
  public ItemBorderColorBinding(DataBindingComponent bindingComponent, View view)
  {
    // A two-slot array: slot 0 holds the root and slot 1 the ImageView.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }
  
  private ItemBorderColorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    super(bindingComponent, view, 0, (ImageView)bindings[1]);
    itemLayout = (ConstraintLayout)bindings[0];
    itemLayout.setTag(null);
    // Lets the binding be retrieved later from the root view through the library's dataBinding tag
    // id.
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // The layout declares no variables.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Any nonzero value is enough, because executeBindings does not inspect individual bits.
      dirtyFlags = 1L;
    }
    requestRebind();
  }
}
