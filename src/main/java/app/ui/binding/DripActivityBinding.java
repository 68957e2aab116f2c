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
 * Binds the dripping screen's layout: it resolves views into typed fields and wires every tool
 * button to a listener that acts on the bound ToolTabStyler.
 */
public class DripActivityBinding extends AbstractDrippingActivityBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Every value must be unique and below the 29
     * slots requested in the constructor, or the casts there pick up the wrong view.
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
    public final TextView effectLabel;
    public final TextView filterLabel;
    public final TextView shapeLabel;
    public final TextView stickerLabel;
    public final TextView adjustLabel;
    /**
     * Listener objects are created once and reused across rebinds; only their presenter is
     * reassigned.
     */
    public EraseClickListener eraseListener;
    public TabAdjustClickListener tabAdjustListener;
    public TabFilterClickListener tabFilterListener;
    public BackClickListener backListener;
    public ShapeToggleClickListener shapeToggleListener;
    public TabEffectClickListener tabEffectListener;
    public EditorClickListener editorListener;
    public TabStickerClickListener tabStickerListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding runs.
     */
    public long dirtyFlags = -1;

    public DripActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 29 slots cover indices 0 to 28: views bound in the layout plus the id-mapped views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private DripActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes no objects, so only setActivity or
        // invalidateAll schedule work.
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
        // Clears the lookup tag on each bound view once it has been mapped; views found by id are
        // left untouched.
        this.originalImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.borderImage.setTag(null);
        this.shadowImage.setTag(null);
        this.backButton.setTag(null);
        this.focusBorderButton.setTag(null);
        this.saveButton.setTag(null);
        this.applyButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.effectLabel = (TextView) bindings[10];
        this.effectLabel.setTag(null);
        this.filterLabel = (TextView) bindings[11];
        this.filterLabel.setTag(null);
        this.shapeLabel = (TextView) bindings[12];
        this.shapeLabel.setTag(null);
        this.stickerLabel = (TextView) bindings[13];
        this.stickerLabel.setTag(null);
        this.adjustLabel = (TextView) bindings[9];
        this.adjustLabel.setTag(null);
        // Tags the root with this binding so it can later be fetched from the view itself.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Guarantees the first executeBindings attaches the listeners even if setActivity is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 means "everything". The 0x3 mask in executeBindings includes it, so a full
            // invalidation re-attaches all listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts, pending work depends only on this binding's own flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(DrippingActivity.ToolTabStyler Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        // The flags are copied and cleared under the lock. Changes that arrive during the pass set
        // fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DrippingActivity.ToolTabStyler activity = this.activity;
        EraseClickListener eraseActivityEraseClickListener = null;
        TabAdjustClickListener activityTabAdjustClickListenerAndActivity = null;
        TabFilterClickListener activityTabFilterClickListenerAndActivity = null;
        BackClickListener activityBackClickListenerAndActivity = null;
        ShapeToggleClickListener activityShapeToggleClickListenerAndActivity = null;
        TabEffectClickListener activityTabEffectClickListenerAndActivity = null;
        EditorClickListener activityEditorClickListenerAndActivity = null;
        TabStickerClickListener activityTabStickerClickListenerAndActivity = null;

        // the listeners are cached and only rebound when the activity variable changes
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity every local stays null, and the block below clears the handlers
            // rather than leaving stale ones.
            if (activity != null) {
                if (tabAdjustListener == null) {
                    tabAdjustListener = new TabAdjustClickListener();
                }
                tabAdjustListener.presenter = activity;
                activityTabAdjustClickListenerAndActivity = tabAdjustListener;
                if (eraseListener == null) {
                    eraseListener = new EraseClickListener();
                }
                eraseListener.presenter = activity;
                eraseActivityEraseClickListener = eraseListener;
                if (tabFilterListener == null) {
                    tabFilterListener = new TabFilterClickListener();
                }
                tabFilterListener.presenter = activity;
                activityTabFilterClickListenerAndActivity = tabFilterListener;
                if (backListener == null) {
                    backListener = new BackClickListener();
                }
                backListener.presenter = activity;
                activityBackClickListenerAndActivity = backListener;
                if (shapeToggleListener == null) {
                    shapeToggleListener = new ShapeToggleClickListener();
                }
                shapeToggleListener.presenter = activity;
                activityShapeToggleClickListenerAndActivity = shapeToggleListener;
                if (tabEffectListener == null) {
                    tabEffectListener = new TabEffectClickListener();
                }
                tabEffectListener.presenter = activity;
                activityTabEffectClickListenerAndActivity = tabEffectListener;
                if (editorListener == null) {
                    editorListener = new EditorClickListener();
                }
                editorListener.presenter = activity;
                activityEditorClickListenerAndActivity = editorListener;
                if (tabStickerListener == null) {
                    tabStickerListener = new TabStickerClickListener();
                }
                tabStickerListener.presenter = activity;
                activityTabStickerClickListenerAndActivity = tabStickerListener;
            }
        }
        // Icons map to tools as follows: originalImage effect, backgroundImage adjust, borderImage
        // filter, shadowImage shape, backButton sticker, focusBorderButton back, saveButton erase,
        // applyButton editor.
        if ((dirtyFlags & 0x3L) != 0) {
            this.originalImage.setOnClickListener(activityTabEffectClickListenerAndActivity);
            this.backgroundImage.setOnClickListener(activityTabAdjustClickListenerAndActivity);
            this.borderImage.setOnClickListener(activityTabFilterClickListenerAndActivity);
            this.shadowImage.setOnClickListener(activityShapeToggleClickListenerAndActivity);
            this.backButton.setOnClickListener(activityTabStickerClickListenerAndActivity);
            this.focusBorderButton.setOnClickListener(activityBackClickListenerAndActivity);
            this.saveButton.setOnClickListener(eraseActivityEraseClickListener);
            this.applyButton.setOnClickListener(activityEditorClickListenerAndActivity);
            // Each label shares its icon's listener instance, so tapping either one does the same
            // thing.
            this.effectLabel.setOnClickListener(activityTabEffectClickListenerAndActivity);
            this.filterLabel.setOnClickListener(activityTabFilterClickListenerAndActivity);
            this.shapeLabel.setOnClickListener(activityShapeToggleClickListenerAndActivity);
            this.stickerLabel.setOnClickListener(activityTabStickerClickListenerAndActivity);
            this.adjustLabel.setOnClickListener(activityTabAdjustClickListenerAndActivity);
        }
    }
    /**
     * Adds the logo sticker, captures rootParent and opens the editor. Requires a non-null
     * presenter, which holds because the listener is attached only after presenter is set.
     */
    public static class EditorClickListener implements android.view.View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            // add the logo sticker, then hand the captured layout to the editor
            Drawable drawable = ContextCompat.getDrawable(handler.context, R.drawable.logo);
            handler.activity.binding.stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawable));
            handler.activity.binding.stickerView.clearSelection();
            // Both ImageHolder fields are set before the editor activity starts, so they are in
            // place when it is created.
            ImageHolder.bitmap = ImageHolder.capture(handler.activity.binding.rootParent);
            ImageHolder.nextActivity = SaveActivity.class;
            // The result comes back to the activity with request code 499; whatever handles it
            // must check for that same code.
            handler.activity.startActivityForResult(new Intent(handler.context, EditorPage.class), 499);
        }
    }
    public static class TabEffectClickListener implements android.view.View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            // The tab is styled first, then the list below is switched to that tab's adapter.
            handler.selectTab(handler.activity.binding.originalImage);
            DrippingActivity activity = handler.activity;
            activity.binding.rvDripAct.setAdapter(activity.backgroundAdapter);
        }
    }
    public static class TabAdjustClickListener implements View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            handler.selectTab(handler.activity.binding.backgroundImage);
            DrippingActivity activity = handler.activity;
            activity.binding.rvDripAct.setAdapter(activity.colorAdapter);
        }
    }
    public static class TabFilterClickListener implements View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            handler.selectTab(handler.activity.binding.borderImage);
            DrippingActivity activity = handler.activity;
            activity.binding.rvDripAct.setAdapter(activity.patternAdapter);
        }
    }
    public static class ShapeToggleClickListener implements View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            handler.selectTab(handler.activity.binding.shadowImage);
            DrippingActivity activity = handler.activity;
            // The adapter is installed before its selectedIndex is read, and the same accessor
            // supplies both.
            activity.binding.rvDripAct.setAdapter(activity.shapeAdapter);
            int selectedShape = handler.activity.shapeAdapter.selectedIndex;
            // the first shape stays fixed, all others can be moved
            handler.activity.binding.borderTabButton.setIsShapeMovable(selectedShape != 0);
        }
    }
    public static class EraseClickListener implements View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            // Request code 201 marks the erase result for the activity's result handling.
            handler.activity.startActivityForResult(new Intent(handler.context, EraseActivity.class), 201);
        }
    }
    public static class BackClickListener implements View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            // Back goes through the activity's normal back handling rather than finishing the
            // activity directly.
            presenter.activity.onBackPressed();
        }
    }
    public static class TabStickerClickListener implements View.OnClickListener{
        public DrippingActivity.ToolTabStyler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            DrippingActivity.ToolTabStyler handler = presenter;
            handler.selectTab(handler.activity.binding.backButton);
            DrippingActivity activity = handler.activity;
            activity.binding.rvDripAct.setAdapter(activity.frameAdapter);
        }
    }
}
