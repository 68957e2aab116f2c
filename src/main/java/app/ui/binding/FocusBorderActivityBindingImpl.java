/*
 * Concrete binding for the border-erasing layout, built the same way as the focus variant but
 * driving an EraserBorderView and a FocusBorderZoomHandler. Views are located once through
 * mapBindings; after that, setters and observed model changes only OR bits into dirtyFlags and
 * request a rebind. executeBindings reads and clears those bits and updates only the matching
 * views: the preview image, three seek bars with their texts, and seven click handlers. The bits
 * are 0x1 new model, 0x2 new presenter, 0x4 to 0x20 single model fields, and 0x40 full refresh.
 */
package app.ui.binding;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.editor.ImageHolder;
import app.ui.listener.BlurSettingsUpdater;
import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.custom.EraserBorderView;
import com.zalmera.drippingeffect.custom.FocusTempView;
import com.zalmera.drippingeffect.view.FocusBorderActivity;

public class FocusBorderActivityBindingImpl extends FocusBorderActivityBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The id eraseView goes to slot 18, which the private constructor casts to
        // EraserBorderView; indices here and the casts there must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_header, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.tempView, 17);
        sViewsWithIds.put(R.id.eraseView, 18);
        sViewsWithIds.put(R.id.seekLayout, 19);
        sViewsWithIds.put(R.id.tv_size, 20);
        sViewsWithIds.put(R.id.cl_opacity, 21);
        sViewsWithIds.put(R.id.tv_opacity, 22);
        sViewsWithIds.put(R.id.tv_hardness, 23);
        sViewsWithIds.put(R.id.cl_footer, 24);
    }

    /**
     * Created on first need and reused; each rebind just writes the current presenter into them.
     */
    public EraseClickListener mPresenterEraseEraseAndroidViewViewOnClickListener;
    public DoneClickListener mPresenterDoneDoneWithPointsAndroidViewViewOnClickListener;
    public ZoomClickListener mPresenterZoomToggleZoomModeAndroidViewViewOnClickListener;
    public BackClickListener mPresenterBackActivityOnBackPressedAndroidViewViewOnClickListener;
    public UndoClickListener mPresenterUndoResetAndToggleZoomAndroidViewViewOnClickListener;

    /**
     * Root ConstraintLayout from slot 0.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Bit set of pending updates, accessed under synchronized(this); starts all ones and becomes
     * 0x40 once the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    /**
     * Asks mapBindings for 25 slots, one per index from 0 to 24.
     */
    public FocusBorderActivityBindingImpl(DataBindingComponent bindings, View root) {
        // the layout's views are mapped once and handed to the constructor below
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 given to the base reserves the single observable slot the model occupies.
     */
    private FocusBorderActivityBindingImpl(DataBindingComponent bindings, View root, Object[] views) {

        super(bindings, root, 1, (ConstraintLayout) views[24], (ConstraintLayout) views[15], (ConstraintLayout) views[21], (EraserBorderView) views[18], (ImageView) views[2], (ImageView) views[1], (ImageView) views[4], (ImageView) views[13], (ImageView) views[11], (ImageView) views[3], (SeekBar) views[9], (SeekBar) views[7], (SeekBar) views[5], (LinearLayout) views[19], (FocusTempView) views[17], (TextView) views[14], (TextView) views[12], (TextView) views[23], (TextView) views[22], (TextView) views[10], (TextView) views[8], (TextView) views[6], (TextView) views[20], (TextView) views[16]);
        // Once mapping has found the views with binding expressions, their tags are cleared.
        this.doneButton.setTag(null);
        this.backButton.setTag(null);
        this.previewImage.setTag(null);
        this.undoButton.setTag(null);
        this.eraseButton.setTag(null);
        this.zoomButton.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.sizeSeekBar.setTag(null);
        this.opacitySeekBar.setTag(null);
        this.hardnessSeekBar.setTag(null);
        this.undoLabel.setTag(null);
        this.eraseLabel.setTag(null);
        this.sizeText.setTag(null);
        this.opacityText.setTag(null);
        this.hardnessText.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, letting later code
        // find the binding from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves dirtyFlags at 0x40 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock means an update that arrives mid-pass leaves new bits
        // for a later pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // One read of each variable keeps the pass consistent even if a setter runs concurrently.
        BlurSettingsUpdater viewModel = this.mViewModel;
        FocusBorderActivity.FocusBorderZoomHandler Presenter = this.mPresenter;
        java.lang.String viewModelStrengthJavaLangInteger = null;
        java.lang.String viewModelRadiusJavaLangInteger = null;
        DoneClickListener presenterDoneDoneWithPointsAndroidViewViewOnClickListener = null;
        int viewModelStrength = 0;
        android.graphics.drawable.BitmapDrawable viewModelBitmapResources = null;
        int viewModelRadius = 0;
        java.lang.String viewModelSizeJavaLangInteger = null;
        ZoomClickListener presenterZoomToggleZoomModeAndroidViewViewOnClickListener = null;
        BackClickListener presenterBackActivityOnBackPressedAndroidViewViewOnClickListener = null;
        android.content.Context viewModelContext = null;
        android.graphics.Bitmap viewModelBitmap = null;
        int viewModelSize = 0;
        UndoClickListener presenterUndoResetAndToggleZoomAndroidViewViewOnClickListener = null;
        EraseClickListener presenterEraseMbinderAndroidViewViewOnClickListener = null;

        // Every bit but 0x2; a presenter-only change skips reading the model.
        if ((dirtyFlags & 0x7dL) != 0) {


            // Mask 0x61 covers a full refresh, field id 7 or a new model; a null model leaves
            // strength at 0, shown as "0".
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelStrength = viewModel.strength;
                }
                viewModelStrengthJavaLangInteger = Integer.toString(viewModelStrength);
            }
            // Mask 0x45 covers a full refresh, field id 2 or a new model. Without a model the
            // drawable stays null, which clears the preview.
            if (((dirtyFlags & 0x45L) != 0)
                    && (viewModel != null)) {
                viewModelContext = viewModel.context;
                viewModelBitmap = viewModel.bitmap;
                viewModelBitmapResources = new BitmapDrawable(viewModelContext.getResources(), viewModelBitmap);
            }
            // Mask 0x51 covers field id 6; radius defaults to 0 without a model.
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    viewModelRadius = viewModel.radius;
                }
                viewModelRadiusJavaLangInteger = Integer.toString(viewModelRadius);
            }
            // Mask 0x49 covers field id 5; size defaults to 0 without a model.
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    viewModelSize = viewModel.size;
                }
                viewModelSizeJavaLangInteger = Integer.toString(viewModelSize);
            }
        }

        // Mask 0x42 is a full refresh or a new presenter; listeners are built or retargeted only
        // while a presenter exists, so none is attached without one.
        if (((dirtyFlags & 0x42L) != 0) && (Presenter != null)) {

            if (mPresenterEraseEraseAndroidViewViewOnClickListener == null) {
                mPresenterEraseEraseAndroidViewViewOnClickListener = new EraseClickListener();
            }
            // The erase listener is held in its field for now and copied into the local after the
            // others.
            mPresenterEraseEraseAndroidViewViewOnClickListener.presenter = Presenter;

            presenterDoneDoneWithPointsAndroidViewViewOnClickListener = mPresenterDoneDoneWithPointsAndroidViewViewOnClickListener;
            if (presenterDoneDoneWithPointsAndroidViewViewOnClickListener == null) {
                presenterDoneDoneWithPointsAndroidViewViewOnClickListener = new DoneClickListener();
                this.mPresenterDoneDoneWithPointsAndroidViewViewOnClickListener = presenterDoneDoneWithPointsAndroidViewViewOnClickListener;
            }
            presenterDoneDoneWithPointsAndroidViewViewOnClickListener.presenter = Presenter;

            presenterZoomToggleZoomModeAndroidViewViewOnClickListener = mPresenterZoomToggleZoomModeAndroidViewViewOnClickListener;
            if (presenterZoomToggleZoomModeAndroidViewViewOnClickListener == null) {
                presenterZoomToggleZoomModeAndroidViewViewOnClickListener = new ZoomClickListener();
                this.mPresenterZoomToggleZoomModeAndroidViewViewOnClickListener = presenterZoomToggleZoomModeAndroidViewViewOnClickListener;
            }
            presenterZoomToggleZoomModeAndroidViewViewOnClickListener.presenter = Presenter;

            presenterBackActivityOnBackPressedAndroidViewViewOnClickListener = mPresenterBackActivityOnBackPressedAndroidViewViewOnClickListener;
            if (presenterBackActivityOnBackPressedAndroidViewViewOnClickListener == null) {
                presenterBackActivityOnBackPressedAndroidViewViewOnClickListener = new BackClickListener();
                this.mPresenterBackActivityOnBackPressedAndroidViewViewOnClickListener = presenterBackActivityOnBackPressedAndroidViewViewOnClickListener;
            }
            presenterBackActivityOnBackPressedAndroidViewViewOnClickListener.presenter = Presenter;

            presenterUndoResetAndToggleZoomAndroidViewViewOnClickListener = mPresenterUndoResetAndToggleZoomAndroidViewViewOnClickListener;
            if (presenterUndoResetAndToggleZoomAndroidViewViewOnClickListener == null) {
                presenterUndoResetAndToggleZoomAndroidViewViewOnClickListener = new UndoClickListener();
                this.mPresenterUndoResetAndToggleZoomAndroidViewViewOnClickListener = presenterUndoResetAndToggleZoomAndroidViewViewOnClickListener;
            }
            presenterUndoResetAndToggleZoomAndroidViewViewOnClickListener.presenter = Presenter;

            presenterEraseMbinderAndroidViewViewOnClickListener = mPresenterEraseEraseAndroidViewViewOnClickListener;
        }
        // Runs even when the presenter is null, in which case every local listener is null and all
        // seven views drop their click handlers.
        if ((dirtyFlags & 0x42L) != 0) {

            this.doneButton.setOnClickListener(presenterDoneDoneWithPointsAndroidViewViewOnClickListener);

            this.backButton.setOnClickListener(presenterBackActivityOnBackPressedAndroidViewViewOnClickListener);

            this.undoButton.setOnClickListener(presenterUndoResetAndToggleZoomAndroidViewViewOnClickListener);

            this.eraseButton.setOnClickListener(presenterEraseMbinderAndroidViewViewOnClickListener);

            this.zoomButton.setOnClickListener(presenterZoomToggleZoomModeAndroidViewViewOnClickListener);

            // The undo and erase labels reuse their icons' listeners, so the text and the icon
            // respond alike.
            this.undoLabel.setOnClickListener(presenterUndoResetAndToggleZoomAndroidViewViewOnClickListener);

            this.eraseLabel.setOnClickListener(presenterEraseMbinderAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Example: field id 2 sets only 0x4; 0x4 & 0x45 is nonzero while every other view mask
            // gives 0, so the preview alone is redrawn.
            this.previewImage.setImageDrawable(viewModelBitmapResources);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The size controls display the model's strength.
            SeekBarBindingAdapter.setProgress(this.sizeSeekBar, viewModelStrength);
            TextViewBindingAdapter.setText(this.sizeText, viewModelStrengthJavaLangInteger);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The opacity controls display radius.
            SeekBarBindingAdapter.setProgress(this.opacitySeekBar, viewModelRadius);
            TextViewBindingAdapter.setText(this.opacityText, viewModelRadiusJavaLangInteger);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The hardness controls display size.
            SeekBarBindingAdapter.setProgress(this.hardnessSeekBar, viewModelSize);
            TextViewBindingAdapter.setText(this.hardnessText, viewModelSizeJavaLangInteger);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x40 already matches every mask.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, the constructor's 0x40 included, means executeBindings has work
            // to do.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 selects the model and id 3 the presenter; an unknown id returns false.
        if (variableId == 8) {
            setModel((BlurSettingsUpdater) variable);
            return true;
        }
        if (variableId == 3) {
            setPresenter((FocusBorderActivity.FocusBorderZoomHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, holding the model, is the only observed field.
        switch (localFieldId) {
            case 0:
                return onChangeField(fieldId);
        }
        return false;
    }

    /**
     * Converts a property id to a bit: 0 to 0x1, 2 to 0x4, 5 to 0x8, 6 to 0x10, 7 to 0x20. A true
     * return lets the library schedule a rebind; other ids return false and change nothing.
     */
    public final boolean onChangeField(int fieldId) {
        // Id 0 sets the same bit as a new model, so every model-driven view refreshes.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(BlurSettingsUpdater ViewModel) {
        // Switches observation from the old model to the new one; passing null only removes the
        // listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 appears in every model mask, so all model values are read again.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 8 changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setPresenter(FocusBorderActivity.FocusBorderZoomHandler Presenter) {
        // The presenter is not observed; bit 0x2 just makes the next pass retarget the seven click
        // handlers.
        this.mPresenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Attached to both the undo icon and its label; forwards to resetAndToggleZoom.
     */
    public static class UndoClickListener implements android.view.View.OnClickListener {
        public FocusBorderActivity.FocusBorderZoomHandler presenter;

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.resetAndToggleZoom();
        }
    }

    /**
     * Routes the header back button to the activity's own back handling.
     */
    public static class BackClickListener implements android.view.View.OnClickListener {
        public FocusBorderActivity.FocusBorderZoomHandler presenter;

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.activity.onBackPressed();
        }
    }

    /**
     * Forwards zoom-button taps to toggleZoomMode.
     */
    public static class ZoomClickListener implements android.view.View.OnClickListener {
        public FocusBorderActivity.FocusBorderZoomHandler presenter;

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.toggleZoomMode();
        }
    }

    public static class DoneClickListener implements android.view.View.OnClickListener {
        public FocusBorderActivity.FocusBorderZoomHandler presenter;

        @Override
        public void onClick(android.view.View arg0) {
            FocusBorderActivity.FocusBorderZoomHandler handler = this.presenter;
            // The bitmap is published through a static field before finishing, because
            // RESULT_OK sends no Intent with data.
            ImageHolder.maskImage = handler.activity.binding.borderEraseView.getFinalBitmap();
            // Setting the result code before finish lets the caller receive it.
            handler.activity.setResult(Activity.RESULT_OK);
            handler.activity.finish();
        }
    }

    /**
     * Puts the border canvas in eraser mode and highlights the erase icon with the accent colour,
     * using SRC_IN so the icon's shape stays and only its colour changes.
     */
    public static class EraseClickListener implements android.view.View.OnClickListener {
        public FocusBorderActivity.FocusBorderZoomHandler presenter;

        @Override
        public void onClick(android.view.View arg0) {
            FocusBorderActivity.FocusBorderZoomHandler handler = this.presenter;
            handler.activity.binding.borderEraseView.setEraserMode();
            FocusBorderActivity activity = handler.activity;
            activity.binding.eraseButton.setColorFilter(activity.getResources().getColor(R.color.colorAccent),
                    PorterDuff.Mode.SRC_IN);
            // A transparent colour of 0 restores the undo icon's own appearance.
            handler.activity.binding.undoButton.setColorFilter(0);
            // leave zoom mode when switching to erasing
            if (handler.activity.binding.borderEraseView.getZoomMode()) {
                handler.toggleZoomMode();
            }
        }
    }
}
