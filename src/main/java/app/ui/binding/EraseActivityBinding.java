/*
 * Binds the erase screen's layout to two variables: a BlurSettings object whose properties drive
 * three seek bars, their value labels and a preview image, and an EraseActivity.EraseZoomHandler
 * that the click listeners use to reach the activity. BlurSettings is observed, so its property
 * changes arrive through onFieldChange, which sets one dirty bit per property. Setting either
 * variable sets that variable's own bit. executeBindings copies and clears the bits, recomputes
 * only the values whose bits are set and pushes them into the views. The listeners switch eraser
 * modes, toggle zoom, save the mask and finish, or go back.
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

import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.custom.EraserView;
import com.zalmera.drippingeffect.custom.TempView;
import com.zalmera.drippingeffect.view.EraseActivity;

import app.editor.ImageHolder;
import app.ui.listener.BlurSettings;

/**
 * View references and the two variable fields are declared in EraseActivityBindingBase.
 */
public class EraseActivityBinding extends EraseActivityBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 15 to 24 hold views with no binding expression; slots 0 to 14 hold the root and the
     * bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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

    public final ConstraintLayout rootLayout;
    /**
     * Created on the first pass with a non-null eraseState and reused afterwards; only their
     * presenter field is repointed.
     */
    public RestoreModeClickListener restoreModeListener;
    public SaveClickListener saveListener;
    public ZoomClickListener zoomListener;
    public EditorBackClickListener backListener;
    public EraseModeClickListener eraseModeListener;
    /**
     * Bits: 0x1 means tempState was replaced or all its properties changed; 0x2 means eraseState
     * was replaced; 0x4, 0x8, 0x10 and 0x20 stand for tempState field ids 2, 5, 6 and 7; 0x40
     * means full invalidation. The initial -1 is overwritten by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1;

    public EraseActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 25 slots: the root, fourteen bound views and the ten ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private EraseActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is used for tempState.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[24]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[21]
                , (EraserView) bindings[18]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[13]
                , (ImageView) bindings[11]
                , (ImageView) bindings[3]
                , (SeekBar) bindings[9]
                , (SeekBar) bindings[7]
                , (SeekBar) bindings[5]
                , (LinearLayout) bindings[19]
                , (TempView) bindings[17]
                , (TextView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[23]
                , (TextView) bindings[22]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[20]
                , (TextView) bindings[16]
        );
        this.saveButton.setTag(null);
        this.backButton.setTag(null);
        this.previewImage.setTag(null);
        this.eraseModeButton.setTag(null);
        this.restoreModeButton.setTag(null);
        this.zoomButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sizeSeekBar.setTag(null);
        this.hardnessSeekBar.setTag(null);
        this.opacitySeekBar.setTag(null);
        this.eraseModeLabel.setTag(null);
        this.restoreModeLabel.setTag(null);
        this.sizeValue.setTag(null);
        this.hardnessValue.setTag(null);
        this.opacityValue.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Requests the first pass so the views show tempState values, or zeros, right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings, so a full pass recomputes every
            // value.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTempState(BlurSettings TempState) {
        // Moves the property-change registration in local slot 0 from the old object to the new
        // one, so changes to this BlurSettings reach onFieldChange with localFieldId 0.
        updateRegistration(0, TempState);
        this.mTempState = TempState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Ids 8 and 3 match the ids setVariable checks.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setEraseState(EraseActivity.EraseZoomHandler EraseState) {
        this.mEraseState = EraseState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 8) {
            setTempState((BlurSettings) variable);
            return true;
        }
        if (variableId == 3) {
            setEraseState((EraseActivity.EraseZoomHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, tempState, is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTempState(fieldId);
        }
        return false;
    }
    // marks the dirty bit of the tempState property that changed
    public final boolean onChangeTempState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means changes arriving during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String tempStateStrengthString = null;
        // Numbers start at 0 and the drawable at null, so a null tempState shows 0 in each label
        // and clears the preview.
        int tempStateStrength = 0;
        BlurSettings tempState = this.mTempState;
        EraseActivity.EraseZoomHandler eraseState = this.mEraseState;
        BitmapDrawable previewDrawable = null;
        String tempStateRadiusString = null;
        String tempStateSizeString = null;
        int tempStateSize = 0;
        int tempStateRadius = 0;

        // 0x7d is every tempState bit plus 0x40; a change to eraseState alone skips all the reads
        // below.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                    if (tempState != null) {
                        // read tempState.strength
                        tempStateStrength = tempState.strength;
                    }
                tempStateStrengthString = Integer.toString(tempStateStrength);
            }
            if ((dirtyFlags & 0x45L) != 0) {
                        // A new BitmapDrawable is built on each matching pass, created with the
                        // context's resources so it scales to the screen density.
                        if (tempState != null) {
                            // read tempState.bitmap
                            previewDrawable = new BitmapDrawable(tempState.context.getResources() , tempState.bitmap);
                        }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (tempState != null) {
                        // read tempState.radius
                        tempStateRadius = tempState.radius;
                    }
                tempStateRadiusString = Integer.toString(tempStateRadius);
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (tempState != null) {
                        // read tempState.size
                        tempStateSize = tempState.size;
                    }
                tempStateSizeString = Integer.toString(tempStateSize);
            }
        }
        EraseModeClickListener eraseMode = null;
        RestoreModeClickListener restoreMode = null;
        SaveClickListener save = null;
        ZoomClickListener zoom = null;
        EditorBackClickListener back = null;

        // 0x42 matches a replaced eraseState or a full invalidation.
        if ((dirtyFlags & 0x42L) != 0) {
            if (eraseState != null) {
                if (restoreModeListener == null) {
                    restoreModeListener = new RestoreModeClickListener();
                }
                restoreModeListener.presenter = eraseState;
                restoreMode = restoreModeListener;
                if (saveListener == null) {
                    saveListener = new SaveClickListener();
                }
                saveListener.presenter = eraseState;
                save = saveListener;
                if (zoomListener == null) {
                    zoomListener = new ZoomClickListener();
                }
                zoomListener.presenter = eraseState;
                zoom = zoomListener;
                if (backListener == null) {
                    backListener = new EditorBackClickListener();
                }
                backListener.presenter = eraseState;
                back = backListener;
                if (eraseModeListener == null) {
                    eraseModeListener = new EraseModeClickListener();
                }
                eraseModeListener.presenter = eraseState;
                eraseMode = eraseModeListener;
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // With a null eraseState these calls pass null and detach the listeners.
            this.saveButton.setOnClickListener(save);
            this.backButton.setOnClickListener(back);
            this.eraseModeButton.setOnClickListener(eraseMode);
            this.restoreModeButton.setOnClickListener(restoreMode);
            this.zoomButton.setOnClickListener(zoom);
            // The mode labels share their mode button's listener.
            this.eraseModeLabel.setOnClickListener(eraseMode);
            this.restoreModeLabel.setOnClickListener(restoreMode);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.previewImage.setImageDrawable(previewDrawable);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // strength drives sizeSeekBar and sizeValue, radius drives the hardness pair, and size
            // drives the opacity pair.
            SeekBarBindingAdapter.setProgress(this.sizeSeekBar, tempStateStrength);
            TextViewBindingAdapter.setText(this.sizeValue, tempStateStrengthString);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            SeekBarBindingAdapter.setProgress(this.hardnessSeekBar, tempStateRadius);
            TextViewBindingAdapter.setText(this.hardnessValue, tempStateRadiusString);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            SeekBarBindingAdapter.setProgress(this.opacitySeekBar, tempStateSize);
            TextViewBindingAdapter.setText(this.opacityValue, tempStateSizeString);
        }
    }
    /**
     * Puts the eraser view in draw mode and tints this button with colorAccent through SRC_IN
     * while setting the restore button's filter to color 0, so only the chosen mode shows the
     * accent; toggleZoomMode runs only while getZoomMode() is true.
     */
    public static class EraseModeClickListener implements android.view.View.OnClickListener{
        public EraseActivity.EraseZoomHandler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            presenter.activity.binding.eraserView.setDrawMode();
            presenter.activity.binding.eraseModeButton.setColorFilter(presenter.activity.getResources().getColor(R.color.colorAccent) , PorterDuff.Mode.SRC_IN);
            presenter.activity.binding.restoreModeButton.setColorFilter(0);
            if(presenter.activity.binding.eraserView.getZoomMode())
                    presenter.toggleZoomMode();
        }
    }
    public static class SaveClickListener implements android.view.View.OnClickListener{
        public EraseActivity.EraseZoomHandler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            EraseActivity.EraseZoomHandler handler = presenter;
            // The mask goes into the static ImageHolder.maskImage before finish, so it is set by
            // the time the launching screen receives RESULT_OK for request 201.
            ImageHolder.maskImage = handler.activity.binding.eraserView.getFinalBitmap();
            handler.activity.setResult(Activity.RESULT_OK);
            handler.activity.finish();
        }
    }
    /**
     * Same steps as EraseModeClickListener, but it calls setEraseMode and swaps which button gets
     * the tint.
     */
    public static class RestoreModeClickListener implements android.view.View.OnClickListener{
        public EraseActivity.EraseZoomHandler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            presenter.activity.binding.eraserView.setEraseMode();
            presenter.activity.binding.restoreModeButton.setColorFilter(presenter.activity.getResources().getColor(R.color.colorAccent) , PorterDuff.Mode.SRC_IN);
            presenter.activity.binding.eraseModeButton.setColorFilter(0);
            if(presenter.activity.binding.eraserView.getZoomMode())
                    presenter.toggleZoomMode();
        }
    }
    public static class ZoomClickListener implements android.view.View.OnClickListener{
        public EraseActivity.EraseZoomHandler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            presenter.toggleZoomMode();
        }
    }
    /**
     * Calls onBackPressed, so this button behaves like the system back key.
     */
    public static class EditorBackClickListener implements android.view.View.OnClickListener{
        public EraseActivity.EraseZoomHandler presenter;
        @Override
        public void onClick(android.view.View arg0) {
            presenter.activity.onBackPressed();
        }
    }
}
