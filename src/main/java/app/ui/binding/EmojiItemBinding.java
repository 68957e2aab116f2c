/*
 * Binds one emoji row layout that declares no variables: the constructor maps the row's two views,
 * keeps the root ConstraintLayout and hands the ImageView to the base class, and the rebind
 * methods only clear dirty state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.drippingeffect.R;

public class EmojiItemBinding extends AbstractEmojiItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slot 1 is found by R.id.itemEmoji; slot 0 is not listed and is filled from the root view's
     * binding tag.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.itemEmoji, 1);
    }

    @NonNull
    public final ConstraintLayout emojiRoot;
    public long dirtyFlags = -1L;

    public EmojiItemBinding(@NonNull DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // Two slots: 0 for the root layout and 1 for the emoji image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, includes, viewsWithIds));
    }

    private EmojiItemBinding(@NonNull DataBindingComponent bindingComponent,
                             @NonNull View root,
                             @Nullable Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1]);
        // bindings[0] kommer til å være ConstraintLayout (vår emojiRoot)
        this.emojiRoot = (ConstraintLayout) bindings[0];
        // Clears the binding tag left on the root now that the view is held in emojiRoot.
        this.emojiRoot.setTag(null);

        // la DataBinding-biblioteket få tak i denne bindingen
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the single 0x1 bit and requests a rebind; executeBindings then only clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1 and invalidateAll sets 0x1, so work is reported pending
            // until the first executeBindings clears it.
            return dirtyFlags != 0;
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
        // ingen variabler => ingen endringer å observere
        return false;
    }

    @Override
    public void executeBindings() {
        // Ingen variabel-bindinger i XML → ingenting brukes
        synchronized (this) {
            // Clearing the flags under the lock is all a pass does; afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
            dirtyFlags = 0;
        }
    }
}
