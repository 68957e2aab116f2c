/*
 * Binds a drip list item that has no variables. Construction finds the root and its image, tags
 * the view with this binding and sets one dirty bit; executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.drippingeffect.R;

/**
 * Binding for a drip list item: a root layout plus one ImageView, with no variables to bind.
 */
public class DripItemBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root takes slot 0; itemDrip is the only other view listed, at slot 1.
        sViewsWithIds.put(R.id.itemDrip, 1);
    }

    public final ConstraintLayout itemLayout;
    public final ImageView imageView;
    /**
     * Starts with all bits set; invalidateAll in the constructor lowers it to 1, and
     * executeBindings lowers it to 0.
     */
    public long dirtyFlags = -1L;

    public DripItemBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: index 0 is the root and index 1 is the image.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private DripItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields, since nothing observable is tracked.
        super(bindingComponent, view, 0);
        imageView = (ImageView) bindings[1];
        itemLayout = (ConstraintLayout) bindings[0];
        itemLayout.setTag(null);
        // Lets the data binding runtime find this binding again from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
