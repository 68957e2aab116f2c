/*
 * Binds the overlay editing screen's views and wires their click handlers to an
 * OverlayActivity.OverlayControls view model. The constructor has mapBindings collect the inflated
 * views into an array indexed by binding position, passes most of them to the superclass and keeps
 * the root and four text views itself. setViewModel, or setVariable with id 1, stores the model
 * and marks it dirty. executeBindings then reuses or creates six listener objects, points each at
 * the model and assigns them to ten views. Tool listeners highlight a button and show a panel, and
 * the save listener snapshots the drawing view and opens EditorPage.
 */
package app.ui.binding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.custom.MoveView;
import com.zalmera.drippingeffect.view.OverlayActivity;
import com.zalmera.drippingeffect.view.SaveActivity;
import com.zalmera.editor.EditorPage;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import app.editor.ImageHolder;

public class OverlayBinding extends OverlayActivityBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array, positions 11 to 27. Positions 0 to 10 are
     * not listed here; those views are read from the same array and have their tags cleared in the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.clParent, 13);
        sViewsWithIds.put(R.id.imgMoveView, 14);
        sViewsWithIds.put(R.id.imgOverlay, 15);
        sViewsWithIds.put(R.id.stickerView, 16);
        sViewsWithIds.put(R.id.footer, 17);
        sViewsWithIds.put(R.id.clShapeTools, 18);
        sViewsWithIds.put(R.id.rvShape, 19);
        sViewsWithIds.put(R.id.clColorTools, 20);
        sViewsWithIds.put(R.id.rvColor, 21);
        sViewsWithIds.put(R.id.clStickerTools, 22);
        sViewsWithIds.put(R.id.rvSticker, 23);
        sViewsWithIds.put(R.id.clOpacityTools, 24);
        sViewsWithIds.put(R.id.tv_opacity, 25);
        sViewsWithIds.put(R.id.sbOpacity, 26);
        sViewsWithIds.put(R.id.adView, 27);
    }
    // views
    public final ConstraintLayout mboundView0;
    /**
     * These text views get the same listener objects as the tool buttons in executeBindings, so
     * tapping a label acts like tapping its icon.
     */
    public final TextView mboundView10;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;
    // listener instances, reused between rebinds
    public OpacityToolListener mOpacityToolListener;
    public BackClickListener mBackListener;
    public ShapeToolListener mShapeToolListener;
    public ColorToolListener mColorToolListener;
    public SaveClickListener mSaveListener;
    public StickerToolListener mStickerToolListener;

    public OverlayBinding(DataBindingComponent bindingComponent, View root) {
        // 28 is the array size, covering every position from 0 to 27 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed by their binding position.
    private OverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. Each cast index must line up with the superclass
        // parameter order, or the wrong view would be cast.
        super(bindingComponent, root, 0
                , (AdView) bindings[27]
                , (ConstraintLayout) bindings[20]
                , (ConstraintLayout) bindings[24]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[11]
                , (MoveView) bindings[14]
                , (ImageView) bindings[15]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (Button) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[21]
                , (RecyclerView) bindings[19]
                , (RecyclerView) bindings[23]
                , (SeekBar) bindings[26]
                , (StickerView) bindings[16]
                , (TextView) bindings[25]
                , (TextView) bindings[12]
        );
        // Tags on the tagged views are cleared once their binding positions have been read.
        this.backButton.setTag(null);
        this.colorToolButton.setTag(null);
        this.actionButton.setTag(null);
        this.opacityToolButton.setTag(null);
        this.shapeToolButton.setTag(null);
        this.stickerToolButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view under the data binding id, so the binding can be
        // looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Forces a first pass through executeBindings even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR. Nothing pending is lost, because executeBindings
            // treats 0x2 and 0x1 alike under its 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that every writer uses.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(OverlayActivity.OverlayControls ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only the flag update is locked; the viewModel field is written before the lock is
            // taken.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller can tell the variable was not handled. A value
        // that is not OverlayControls makes the cast throw ClassCastException.
        if (variableId == 1) {
            setViewModel((OverlayActivity.OverlayControls) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A setViewModel call that lands after
        // this point sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OverlayActivity.OverlayControls viewModel = this.viewModel;
        StickerToolListener stickerTool = null;
        OpacityToolListener opacityTool = null;
        BackClickListener back = null;
        ShapeToolListener shapeTool = null;
        ColorToolListener colorTool = null;
        SaveClickListener save = null;

        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so listeners are
        // prepared if a model exists. With flags 0, nothing here or below runs.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            opacityTool = mOpacityToolListener;
            if (opacityTool == null) {
                opacityTool = new OpacityToolListener();
                mOpacityToolListener = opacityTool;
            }
            // Reused listeners are re-pointed at the current model, so a click always reaches the
            // latest one set.
            opacityTool.controls = viewModel;
            back = mBackListener;
            if (back == null) {
                back = new BackClickListener();
                mBackListener = back;
            }
            back.controls = viewModel;
            shapeTool = mShapeToolListener;
            if (shapeTool == null) {
                shapeTool = new ShapeToolListener();
                mShapeToolListener = shapeTool;
            }
            shapeTool.controls = viewModel;
            colorTool = mColorToolListener;
            if (colorTool == null) {
                colorTool = new ColorToolListener();
                mColorToolListener = colorTool;
            }
            colorTool.controls = viewModel;
            save = mSaveListener;
            if (save == null) {
                save = new SaveClickListener();
                mSaveListener = save;
            }
            save.controls = viewModel;
            stickerTool = mStickerToolListener;
            if (stickerTool == null) {
                stickerTool = new StickerToolListener();
                mStickerToolListener = stickerTool;
            }
            stickerTool.controls = viewModel;
        }

        // With a null view model every local here is still null, so all ten views lose their click
        // handlers. The listener instances are kept for reuse. The text views 7–10 share listeners
        // with the icons.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(back);
            this.colorToolButton.setOnClickListener(colorTool);
            this.actionButton.setOnClickListener(save);
            this.opacityToolButton.setOnClickListener(opacityTool);
            this.shapeToolButton.setOnClickListener(shapeTool);
            this.stickerToolButton.setOnClickListener(stickerTool);
            this.mboundView10.setOnClickListener(stickerTool);
            this.mboundView7.setOnClickListener(shapeTool);
            this.mboundView8.setOnClickListener(colorTool);
            this.mboundView9.setOnClickListener(opacityTool);
        }
    }
    // Listener Stub Implementations
    public static class OpacityToolListener implements android.view.View.OnClickListener{
        /**
         * Read at click time, so it reflects whatever executeBindings assigned last.
         */
        public OverlayActivity.OverlayControls controls;

        @Override
        public void onClick(View arg0) {
            // A local copy keeps all three calls on one model even if the field is reassigned
            // during the click.
            OverlayActivity.OverlayControls controls = this.controls;
            controls.selectTool(controls.activity.binding.opacityToolButton);
            controls.resetTools();
            // The panel is shown only after selectTool and resetTools have returned.
            controls.activity.binding.opacityPanel.setVisibility(View.VISIBLE);
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        public OverlayActivity.OverlayControls controls;

        @Override
        public void onClick(View arg0) {
            // Back goes through the activity's own back handling.
            controls.activity.onBackPressed();
        }
    }
    /**
     * Same sequence as the opacity tool, but it selects shapeToolButton and shows the shape panel.
     */
    public static class ShapeToolListener implements android.view.View.OnClickListener{
        public OverlayActivity.OverlayControls controls;

        @Override
        public void onClick(View arg0) {
            OverlayActivity.OverlayControls controls = this.controls;
            controls.selectTool(controls.activity.binding.shapeToolButton);
            controls.resetTools();
            controls.activity.binding.shapePanel.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same sequence as the opacity tool, but it selects colorToolButton and shows the color panel.
     */
    public static class ColorToolListener implements android.view.View.OnClickListener{
        public OverlayActivity.OverlayControls controls;

        @Override
        public void onClick(View arg0) {
            OverlayActivity.OverlayControls controls = this.controls;
            controls.selectTool(controls.activity.binding.colorToolButton);
            controls.resetTools();
            controls.activity.binding.colorPanel.setVisibility(View.VISIBLE);
        }
    }
    public static class SaveClickListener implements android.view.View.OnClickListener{
        public OverlayActivity.OverlayControls controls;

        @Override
        public void onClick(View arg0) {
            OverlayActivity.OverlayControls controls = this.controls;
            // stamp the logo as a sticker, then capture the composed image
            Drawable drawable = ContextCompat.getDrawable(controls.context, R.drawable.logo);
            controls.activity.binding.stickerView.addSticker(new DrawableSticker(drawable));
            // Selection is cleared before the capture below, so the snapshot is taken with no
            // sticker selected.
            controls.activity.binding.stickerView.clearSelection();
            OverlayActivity activity = controls.activity;
            // The drawing cache has to be enabled and built before getDrawingCache returns the
            // current pixels of drawingView.
            activity.binding.drawingView.setDrawingCacheEnabled(true);
            activity.binding.drawingView.buildDrawingCache();
            // The pixels are copied into a mutable ARGB_8888 bitmap, because disabling the drawing
            // cache on the next line releases the cached bitmap.
            Bitmap bitmap = activity.binding.drawingView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            activity.binding.drawingView.setDrawingCacheEnabled(false);
            // The bitmap and the following screen class are handed on through static ImageHolder
            // fields; the Intent below carries no extras.
            ImageHolder.bitmap = bitmap;
            ImageHolder.nextActivity = SaveActivity.class;
            // Request code 499 is what the activity receives back when EditorPage finishes.
            controls.activity.startActivityForResult(new Intent(controls.context, EditorPage.class), 499);
        }
    }
    /**
     * Same sequence as the opacity tool, but it selects stickerToolButton and shows the sticker
     * panel.
     */
    public static class StickerToolListener implements android.view.View.OnClickListener{
        public OverlayActivity.OverlayControls controls;

        @Override
        public void onClick(View arg0) {
            OverlayActivity.OverlayControls controls = this.controls;
            controls.selectTool(controls.activity.binding.stickerToolButton);
            controls.resetTools();
            controls.activity.binding.stickerPanel.setVisibility(View.VISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
