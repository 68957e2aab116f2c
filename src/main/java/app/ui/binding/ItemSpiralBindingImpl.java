/*
 * Binds the spiral item layout, which has no variables: the root ConstraintLayout at slot 0 and
 * the itemSpiral image at slot 1, found by id. Binding work comes down to clearing one dirty bit,
 * because no view receives a bound value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.drippingeffect.R;

public class ItemSpiralBindingImpl extends ItemSpiralBindingBase {
   public static final ViewDataBinding.IncludedLayouts includes = null;
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Set to 1 by invalidateAll and back to 0 by executeBindings; hasPendingBindings is true only
    * in between.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mboundView0;

   static {
      viewIdMap.put(R.id.itemSpiral, 1);
   }

   public ItemSpiralBindingImpl(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills a two-slot array, which the private constructor casts to the image and
      // the root layout.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
   }

   // Maps the views once so the result can be handed to the super constructor
   private ItemSpiralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView) bindings[1]);
      this.mboundView0 = (ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      // Stores the binding on the root view so DataBindingUtil.getBinding can return it.
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // The layout declares no variables.
      return false;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }
}
