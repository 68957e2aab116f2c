/*
 * Binds a layout with no variables: a root ConstraintLayout holding one ImageView found by its
 * itemShape id. The constructor maps two views, passes the image to ImageOverlayBinding and stores
 * the root. After that the binding tracks only one dirty bit, which executeBindings clears without
 * touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.drippingeffect.R;

public class ItemShapeBinding extends ImageOverlayBinding {
   public static final ViewDataBinding.IncludedLayouts includes = null;
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Starts with every bit set; invalidateAll in the constructor replaces it with 1, and
    * executeBindings resets it to 0.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mboundView0;

   static {
      viewIdMap.put(R.id.itemShape, 1);
   }

   public ItemShapeBinding(DataBindingComponent bindingComponent, View root) {
      // Two slots: 0 is the root and 1 the image; the layout has no includes, so includes is null.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
   }

   // Maps the views once so the result can be handed to the super constructor
   private ItemShapeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // localFieldCount 0 means nothing is observed, which is why onFieldChange always returns
      // false.
      super(bindingComponent, root, 0, (ImageView) bindings[1]);
      this.mboundView0 = (ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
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
