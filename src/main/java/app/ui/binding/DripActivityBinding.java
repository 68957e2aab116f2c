/*
 * Binds the drip editing screen's layout to a DrippingActivity.ToolTabStyler variable and wires
 * its buttons and labels to click handlers. The constructor maps the inflated view tree into a
 * 29-slot array, hands the views to the base class and schedules a first binding pass.
 * setActivity, or setVariable with id 1, stores the variable and sets a dirty bit. executeBindings
 * then reads those bits, points cached listener objects at the variable and attaches them. Each
 * listener reaches the activity through that variable to swap the shared RecyclerView's adapter,
 * launch another screen or go back.
 */
package app.ui.binding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.custom.ShapeView;
import com.zalmera.drippingeffect.view.DrippingActivity;
import com.zalmera.drippingeffect.view.EraseActivity;
import com.zalmera.drippingeffect.view.SaveActivity;
import com.zalmera.editor.EditorPage;
import com.xiaopo.flying.sticker.StickerView;

import app.editor.ImageHolder;

/**
 * The base class holds the variable field and most view references; this class adds the root, the
 * five tab labels and the binding logic.
 */
public class DripActivityBinding extends AbstractDrippingActivityBinding {
    /**
     * The layout includes no other layouts, so mapBindings gets null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views with no binding expression to slots 14 to 28 of the array mapBindings
     * fills; slots 0 to 13 hold the root and the views that take bindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_header, 14);
        sViewsWithIds.put(R.id.tvTitle, 15);
        sViewsWithIds.put(R.id.clParent, 16);
        sViewsWithIds.put(R.id.imgShape, 17);
        sViewsWithIds.put(R.id.imgFinalDrip, 18);
        sViewsWithIds.put(R.id.cl_tempDrip, 19);
        sViewsWithIds.put(R.id.imgUser, 20);
        sViewsWithIds.put(R.id.cacheDrip, 21);
        sViewsWithIds.put(R.id.imgDrip, 22);
        sViewsWithIds.put(R.id.stickerView, 23);
        sViewsWithIds.put(R.id.rvDripAct, 24);
        sViewsWithIds.put(R.id.cl_footer, 25);
        sViewsWithIds.put(R.id.clProgress, 26);
        sViewsWithIds.put(R.id.indeterminateBar, 27);
        sViewsWithIds.put(R.id.adView, 28);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Each label gets the same listener as its matching tab button, so tapping either one opens
     * the same tab.
     */
    public final TextView dripLabel;
    public final TextView colorLabel;
    public final TextView shapeLabel;
    public final TextView stickerLabel;
    public final TextView gradientLabel;
    /**
     * Listener objects are created the first time a pass runs with a non-null activity and are
     * reused afterwards; later passes only repoint their presenter field.
     */
    public EraseClickListener eraseListener;
    public GradientTabClickListener gradientTabListener;
    public ColorTabClickListener colorTabListener;
    public BackClickListener backListener;
    public ShapeTabClickListener shapeTabListener;
    public DripTabClickListener dripTabListener;
    public EditorClickListener editorListener;
    public StickerTabClickListener stickerTabListener;
    /**
     * Bit 0x1 marks a changed activity variable and bit 0x2 a full invalidation; the starting -1
     * is replaced by invalidateAll in the constructor before any pass reads it.
     */
    public long dirtyFlags = -1;

    /**
     * 29 slots: the root, the thirteen bound views and the fifteen ids listed above.
     */
    public DripActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private DripActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; this layout registers none, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (AdView) bindings[28]
                , (ConstraintLayout) bindings[21]
                , (ConstraintLayout) bindings[25]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[16]
                , (ConstraintLayout) bindings[26]
                , (ConstraintLayout) bindings[19]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[22]
                , (ImageView) bindings[18]
                , (ShapeView) bindings[17]
                , (ImageView) bindings[20]
                , (ProgressBar) bindings[27]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (Button) bindings[3]
                , (RecyclerView) bindings[24]
                , (StickerView) bindings[23]
                , (TextView) bindings[15]
        );
        // The tags have served mapBindings and are cleared, so the views carry no leftover tag.
        this.dripTabButton.setTag(null);
        this.gradientTabButton.setTag(null);
        this.colorTabButton.setTag(null);
        this.shapeTabButton.setTag(null);
        this.stickerTabButton.setTag(null);
        this.backButton.setTag(null);
        this.eraseButton.setTag(null);
        this.applyButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dripLabel = (TextView) bindings[10];
        this.dripLabel.setTag(null);
        this.colorLabel = (TextView) bindings[11];
        this.colorLabel.setTag(null);
        this.shapeLabel = (TextView) bindings[12];
        this.shapeLabel.setTag(null);
        this.stickerLabel = (TextView) bindings[13];
        this.stickerLabel.setTag(null);
        this.gradientLabel = (TextView) bindings[9];
        this.gradientLabel.setTag(null);
        // Storing this binding under the dataBinding tag id lets data binding utilities find it
        // from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the full-invalidation bit and requests a pass, so a first pass runs even before
        // setActivity is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough because 0x2 alone matches every mask in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial 0x2, counts as pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(DrippingActivity.ToolTabStyler Activity) {
        // The variable is stored before the dirty bit is set, so a pass triggered by that bit sees
        // the new value.
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id setVariable accepts for this variable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 belongs to this layout; returning false tells the caller the variable was not
        // set here.
        if (variableId == 1) {
            setActivity((DrippingActivity.ToolTabStyler) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes made while this pass runs set
        // fresh bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works with a single value.
        DrippingActivity.ToolTabStyler activity = this.activity;
        // These locals stay null when activity is null, and the attach block below then passes
        // null, removing the listeners.
        EraseClickListener erase = null;
        GradientTabClickListener gradientTab = null;
        ColorTabClickListener colorTab = null;
        BackClickListener back = null;
        ShapeTabClickListener shapeTab = null;
        DripTabClickListener dripTab = null;
        EditorClickListener editor = null;
        StickerTabClickListener stickerTab = null;

        // the listeners are cached and only rebound when the activity variable changes
        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 covers the activity bit and the full-invalidation bit. Example: right after
            // the constructor the bits are 0x2, so the block runs; with activity still null every
            // local stays null.
            if (activity != null) {
                if (gradientTabListener == null) {
                    gradientTabListener = new GradientTabClickListener();
                }
                // Only presenter is reassigned, so the same listener object stays attached across
                // rebinds.
                gradientTabListener.presenter = activity;
                gradientTab = gradientTabListener;
                if (eraseListener == null) {
                    eraseListener = new EraseClickListener();
                }
                eraseListener.presenter = activity;
                erase = eraseListener;
                if (colorTabListener == null) {
                    colorTabListener = new ColorTabClickListener();
                }
                colorTabListener.presenter = activity;
                colorTab = colorTabListener;
                if (backListener == null) {
                    backListener = new BackClickListener();
                }
                backListener.presenter = activity;
                back = backListener;
                if (shapeTabListener == null) {
                    shapeTabListener = new ShapeTabClickListener();
                }
                shapeTabListener.presenter = activity;
                shapeTab = shapeTabListener;
                if (dripTabListener == null) {
                    dripTabListener = new DripTabClickListener();
                }
                dripTabListener.presenter = activity;
                dripTab = dripTabListener;
                if (editorListener == null) {
                    editorListener = new EditorClickListener();
                }
                editorListener.presenter = activity;
                editor = editorListener;
                if (stickerTabListener == null) {
                    stickerTabListener = new StickerTabClickListener();
                }
                stickerTabListener.presenter = activity;
                stickerTab = stickerTabListener;
            }
        }
        // Same mask as the block above, so listeners are attached exactly on the passes that
        // recomputed them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.dripTabButton.setOnClickListener(dripTab);
            this.gradientTabButton.setOnClickListener(gradientTab);
            this.colorTabButton.setOnClickListener(colorTab);
            this.shapeTabButton.setOnClickListener(shapeTab);
            this.stickerTabButton.setOnClickListener(stickerTab);
            this.backButton.setOnClickListener(back);
            this.eraseButton.setOnClickListener(erase);
            this.applyButton.setOnClickListener(editor);
            // Labels reuse their tab's listener: dripLabel and dripTabButton both run
            // DripTabClickListener.
            this.dripLabel.setOnClickListener(dripTab);
            this.colorLabel.setOnClickListener(colorTab);
            this.shapeLabel.setOnClickListener(shapeTab);
            this.stickerLabel.setOnClickListener(stickerTab);
            this.gradientLabel.setOnClickListener(gradientTab);
        }
    }
    /**
     * Adds the logo sticker, captures rootParent and opens the editor. Requires a non-null
     * presenter, which holds because the listener is attached only after presenter is set.
     */
    public static class EditorClickListener implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings before this listener is attached to applyButton.
         */
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            // add the logo sticker, then hand the captured layout to the editor
            Drawable drawable = ContextCompat.getDrawable(handler.context, R.drawable.logo);
            handler.activity.binding.stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawable));
            // Selection is cleared before the capture, so the bitmap taken from rootParent is
            // taken with no sticker selected.
            handler.activity.binding.stickerView.clearSelection();
            // ImageHolder fields are static, so the captured bitmap and the next activity class
            // are in place before EditorPage starts.
            ImageHolder.bitmap = ImageHolder.capture(handler.activity.binding.rootParent);
            ImageHolder.nextActivity = SaveActivity.class;
            // Request code 499 comes back with this launch's result.
            handler.activity.startActivityForResult(new Intent(handler.context, EditorPage.class), 499);
        }
    }
    /**
     * Each tab listener marks its button through selectTab and then swaps the adapter of
     * rvDripAct, so every tab shows its items in the same single list.
     */
    public static class DripTabClickListener implements android.view.View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            handler.selectTab(handler.activity.binding.dripTabButton);
            DrippingActivity activity = handler.activity;
            activity.binding.rvDripAct.setAdapter(activity.dripAdapter);
        }
    }
    public static class GradientTabClickListener implements View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            handler.selectTab(handler.activity.binding.gradientTabButton);
            DrippingActivity activity = handler.activity;
            activity.binding.rvDripAct.setAdapter(activity.gradientAdapter);
        }
    }
    /**
     * The color tab shows patternAdapter in the shared list.
     */
    public static class ColorTabClickListener implements View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            handler.selectTab(handler.activity.binding.colorTabButton);
            DrippingActivity activity = handler.activity;
            activity.binding.rvDripAct.setAdapter(activity.patternAdapter);
        }
    }
    public static class ShapeTabClickListener implements View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            handler.selectTab(handler.activity.binding.shapeTabButton);
            DrippingActivity activity = handler.activity;
            activity.binding.rvDripAct.setAdapter(activity.shapeAdapter);
            // The movable flag is worked out again on every visit to this tab from the adapter's
            // current selection.
            int selectedShape = handler.activity.shapeAdapter.selectedIndex;
            // the first shape stays fixed, all others can be moved
            handler.activity.binding.shapeView.setIsShapeMovable(selectedShape != 0);
        }
    }
    /**
     * Request code 201 marks this launch; the erase screen's save handler stores
     * ImageHolder.maskImage and ends with RESULT_OK.
     */
    public static class EraseClickListener implements View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            handler.activity.startActivityForResult(new Intent(handler.context, EraseActivity.class), 201);
        }
    }
    /**
     * Calls onBackPressed, so this button behaves like the system back key.
     */
    public static class BackClickListener implements View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            presenter.activity.onBackPressed();
        }
    }
    public static class StickerTabClickListener implements View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            handler.selectTab(handler.activity.binding.stickerTabButton);
            DrippingActivity activity = handler.activity;
            activity.binding.rvDripAct.setAdapter(activity.stickerAdapter);
        }
    }
}
