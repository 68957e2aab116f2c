/*
 * Binds a layout made of a root ConstraintLayout and one image view that has an id but no binding
 * expression. It declares no variables and observes no fields, so a bind pass only clears the
 * pending flag that invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.drippingeffect.R;

public class ItemOverlayBindingImpl extends ImageItemBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // itemOverlay takes slot 1 and the root slot 0, which is why mapBindings is given 2 slots.
        sViewsWithIds.put(R.id.itemOverlay, 1);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts all ones and becomes 0x1 through the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    public ItemOverlayBindingImpl(DataBindingComponent bindings, View root) {
        // the layout's views are mapped once and handed to the constructor below
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemOverlayBindingImpl(DataBindingComponent bindings, View root, Object[] views) {

        // Zero observable slots are reserved because nothing is watched.
        super(bindings, root, 0, (ImageView) views[1]);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate; clearing the flag is what makes hasPendingBindings
        // report false afterwards.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // With no observed fields, every change notice is ignored.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
