/*
 * Concrete binding for the focus-erasing layout: it locates the layout's views once, keeps them in
 * step with a BlurSettingsUpdater model and wires their taps to a FocusZoomHandler. Setters and
 * observed field changes only OR bits into dirtyFlags and request a rebind; executeBindings later
 * takes a snapshot of those bits and touches just the views whose bits are set. The bits are 0x1
 * for a new model or a whole-model change, 0x2 for a new presenter, 0x4 to 0x20 for single model
 * fields and 0x40 for a full refresh. The nested listener classes hold the presenter and route
 * button and label taps to it or to its activity.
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
import com.zalmera.drippingeffect.custom.EraserSpiralView;
import com.zalmera.drippingeffect.custom.FocusTempView;
import com.zalmera.drippingeffect.view.FocusActivity;

public class FocusActivityBindingImpl extends FocusActivityBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each listed view id its fixed index in the array built by mapBindings; the private
     * constructor casts views by these same indices, so both must change together.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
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
     * Listeners are created lazily and reused across rebinds; a new presenter is written into them
     * rather than allocating new objects.
     */
    public EraseClickListener mPresenterEraseEraseAndroidViewViewOnClickListener;
    public DoneClickListener mPresenterDoneDoneWithPointsAndroidViewViewOnClickListener;
    public ZoomClickListener mPresenterZoomToggleZoomModeAndroidViewViewOnClickListener;
    public BackClickListener mPresenterBackActivityOnBackPressedAndroidViewViewOnClickListener;
    public UndoClickListener mPresenterUndoResetAndToggleZoomAndroidViewViewOnClickListener;

    /**
     * The layout root, taken from slot 0 of the mapped views.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Pending-update bits, guarded by synchronized(this). Starts with every bit set, and the
     * constructor's invalidateAll then narrows it to 0x40, which still demands a full first bind.
     */
    public long dirtyFlags = -1;

    /**
     * The mapped array has 25 slots, indices 0 to 24, matching the highest index used in
     * sViewsWithIds.
     */
    public FocusActivityBindingImpl(DataBindingComponent bindings, View root) {
        // the layout's views are mapped once and handed to the constructor below
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 passed to the base reserves one observable slot, which setModel fills with the model.
     */
    private FocusActivityBindingImpl(DataBindingComponent bindings, View root, Object[] views) {

        super(bindings, root, 1, (ConstraintLayout) views[24], (ConstraintLayout) views[15], (ConstraintLayout) views[21], (EraserSpiralView) views[18], (ImageView) views[2], (ImageView) views[1], (ImageView) views[4], (ImageView) views[13], (ImageView) views[11], (ImageView) views[3], (SeekBar) views[9], (SeekBar) views[7], (SeekBar) views[5], (LinearLayout) views[19], (FocusTempView) views[17], (TextView) views[14], (TextView) views[12], (TextView) views[23], (TextView) views[22], (TextView) views[10], (TextView) views[8], (TextView) views[6], (TextView) views[20], (TextView) views[16]);
        // Views that carry binding expressions have their tags cleared once mapping has located
        // them.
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
        // Stores this binding on the root under the library's dataBinding key, so the binding can
        // later be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirtyFlags to 0x40 and asks for the first bind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are updating sets fresh bits for another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass uses one model and one
        // presenter even if a setter runs meanwhile.
        BlurSettingsUpdater viewModel = this.mViewModel;
        FocusActivity.FocusZoomHandler Presenter = this.mPresenter;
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

        // 0x7d is every bit except the presenter bit 0x2, so a presenter-only change never reads
        // the model.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x61 = 0x40 | 0x20 | 0x1: a full refresh, field id 7 or a new model. With a null
            // model the strength stays 0 and its text becomes "0".
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelStrength = viewModel.strength;
                }
                viewModelStrengthJavaLangInteger = Integer.toString(viewModelStrength);
            }
            // 0x45 = 0x40 | 0x4 | 0x1. The drawable wraps the model's bitmap using its context's
            // resources; with no model it stays null, and the preview image is then cleared.
            if (((dirtyFlags & 0x45L) != 0)
                    && (viewModel != null)) {
                viewModelContext = viewModel.context;
                viewModelBitmap = viewModel.bitmap;
                viewModelBitmapResources = new BitmapDrawable(viewModelContext.getResources(), viewModelBitmap);
            }
            // 0x51 = 0x40 | 0x10 | 0x1, so field id 6 or a new model refreshes the radius; a null
            // model yields 0.
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    viewModelRadius = viewModel.radius;
                }
                viewModelRadiusJavaLangInteger = Integer.toString(viewModelRadius);
            }
            // 0x49 = 0x40 | 0x8 | 0x1, so field id 5 or a new model refreshes the size; a null
            // model yields 0.
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    viewModelSize = viewModel.size;
                }
                viewModelSizeJavaLangInteger = Integer.toString(viewModelSize);
            }
        }

        // 0x42 = 0x40 | 0x2. Listeners are only created or retargeted while a presenter exists, so
        // each one that gets attached holds a non-null presenter.
        if (((dirtyFlags & 0x42L) != 0) && (Presenter != null)) {

            if (mPresenterEraseEraseAndroidViewViewOnClickListener == null) {
                mPresenterEraseEraseAndroidViewViewOnClickListener = new EraseClickListener();
            }
            // The erase listener is kept only in its field here and is copied into the local after
            // the other four.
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
        // This block also runs with a null presenter; every local listener is then still null, and
        // all seven views lose their click handlers.
        if ((dirtyFlags & 0x42L) != 0) {

            this.doneButton.setOnClickListener(presenterDoneDoneWithPointsAndroidViewViewOnClickListener);

            this.backButton.setOnClickListener(presenterBackActivityOnBackPressedAndroidViewViewOnClickListener);

            this.undoButton.setOnClickListener(presenterUndoResetAndToggleZoomAndroidViewViewOnClickListener);

            this.eraseButton.setOnClickListener(presenterEraseMbinderAndroidViewViewOnClickListener);

            this.zoomButton.setOnClickListener(presenterZoomToggleZoomModeAndroidViewViewOnClickListener);

            // The labels share their icons' listeners, so tapping the undo or erase caption acts
            // exactly like tapping the icon.
            this.undoLabel.setOnClickListener(presenterUndoResetAndToggleZoomAndroidViewViewOnClickListener);

            this.eraseLabel.setOnClickListener(presenterEraseMbinderAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Example: field id 2 alone sets 0x4, which among the view blocks matches only 0x45,
            // so only the preview image is redrawn.
            this.previewImage.setImageDrawable(viewModelBitmapResources);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The size seek bar and its text show the model's strength value.
            SeekBarBindingAdapter.setProgress(this.sizeSeekBar, viewModelStrength);
            TextViewBindingAdapter.setText(this.sizeText, viewModelStrengthJavaLangInteger);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The opacity controls show the model's radius.
            SeekBarBindingAdapter.setProgress(this.opacitySeekBar, viewModelRadius);
            TextViewBindingAdapter.setText(this.opacityText, viewModelRadiusJavaLangInteger);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The hardness controls show the model's size.
            SeekBarBindingAdapter.setProgress(this.hardnessSeekBar, viewModelSize);
            TextViewBindingAdapter.setText(this.hardnessText, viewModelSizeJavaLangInteger);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing: 0x40 alone matches every mask in executeBindings, so
            // lower bits would add nothing.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the constructor's 0x40, means a bind is still outstanding.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 routes to setModel and id 3 to setPresenter; a value of the wrong type fails the
        // cast, and any other id is rejected with false.
        if (variableId == 8) {
            setModel((BlurSettingsUpdater) variable);
            return true;
        }
        if (variableId == 3) {
            setPresenter((FocusActivity.FocusZoomHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setModel, is observed; other slots are
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeField(fieldId);
        }
        return false;
    }

    /**
     * Maps a changed property id to its dirty bit: 0 to 0x1, 2 to 0x4, 5 to 0x8, 6 to 0x10 and 7
     * to 0x20. Returning true lets the library request a rebind; an unknown id returns false and
     * nothing is redrawn.
     */
    public final boolean onChangeField(int fieldId) {
        // Id 0 sets the same bit as a new model, and 0x1 is in every model mask, so all
        // model-driven views refresh.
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
        // Moves the property listener from the old model to the new one before the field changes;
        // a null model just drops the listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is part of every model mask, so the next pass rereads all model values.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its variable 8 changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setPresenter(FocusActivity.FocusZoomHandler Presenter) {
        // Unlike the model, the presenter is not observed; only bit 0x2 is set, which refreshes
        // the seven click handlers.
        this.mPresenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Serves both the undo icon and the undo label and forwards each tap to the presenter's
     * resetAndToggleZoom.
     */
    public static class UndoClickListener implements android.view.View.OnClickListener {
        public FocusActivity.FocusZoomHandler presenter;

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.resetAndToggleZoom();
        }
    }

    /**
     * Makes the header back button run the activity's own back handling.
     */
    public static class BackClickListener implements android.view.View.OnClickListener {
        public FocusActivity.FocusZoomHandler presenter;

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.activity.onBackPressed();
        }
    }

    /**
     * Forwards a tap on the zoom button to the presenter's toggleZoomMode.
     */
    public static class ZoomClickListener implements android.view.View.OnClickListener {
        public FocusActivity.FocusZoomHandler presenter;

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.toggleZoomMode();
        }
    }

    public static class DoneClickListener implements android.view.View.OnClickListener {
        public FocusActivity.FocusZoomHandler presenter;

        @Override
        public void onClick(android.view.View arg0) {
            FocusActivity.FocusZoomHandler handler = this.presenter;
            // The result bitmap goes into a static field before finish, because RESULT_OK passes
            // no data Intent.
            ImageHolder.maskImage = handler.activity.binding.eraseView.getFinalBitmap();
            // The result code must be set before finish so the launching activity receives it.
            handler.activity.setResult(Activity.RESULT_OK);
            handler.activity.finish();
        }
    }

    /**
     * Switches the eraser canvas into erase mode and marks the choice in the footer: SRC_IN keeps
     * the erase icon's shape but repaints it in the accent colour.
     */
    public static class EraseClickListener implements android.view.View.OnClickListener {
        public FocusActivity.FocusZoomHandler presenter;

        @Override
        public void onClick(android.view.View arg0) {
            FocusActivity.FocusZoomHandler handler = this.presenter;
            handler.activity.binding.eraseView.setEraseMode();
            FocusActivity activity = handler.activity;
            activity.binding.eraseButton.setColorFilter(activity.getResources().getColor(R.color.colorAccent),
                    PorterDuff.Mode.SRC_IN);
            // Colour 0 is fully transparent, which leaves the undo icon drawn in its own colours.
            handler.activity.binding.undoButton.setColorFilter(0);
            // leave zoom mode when switching to erasing
            if (handler.activity.binding.eraseView.getZoomMode()) {
                handler.toggleZoomMode();
            }
        }
    }
}
