/*
 * Declares the erase screen binding's view references and its two variables, which the concrete
 * binding fills from the array mapBindings produces. The constructor receives the mapped views in
 * a fixed parameter order, so the subclass must pass array slots in that same order. The two
 * setters are left to the subclass, which stores the variable and marks it dirty.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.drippingeffect.custom.EraserView;
import com.zalmera.drippingeffect.custom.TempView;
import com.zalmera.drippingeffect.view.EraseActivity;

import app.ui.listener.BlurSettings;

public abstract class EraseActivityBindingBase extends ViewDataBinding {
    /**
     * Written by setTempState and read by executeBindings; when null, the bound numbers fall back
     * to 0.
     */
    public BlurSettings mTempState;
    /**
     * Written by setEraseState; every click listener reaches the activity through this handler.
     */
    public EraseActivity.EraseZoomHandler mEraseState;
    public final EraserView eraserView;
    public final ImageView saveButton;
    public final ImageView backButton;
    public final ImageView previewImage;
    public final ImageView eraseModeButton;
    public final ImageView restoreModeButton;
    public final ImageView zoomButton;
    public final SeekBar sizeSeekBar;
    public final SeekBar hardnessSeekBar;
    public final SeekBar opacitySeekBar;
    public final TextView eraseModeLabel;
    public final TextView restoreModeLabel;
    public final TextView sizeValue;
    public final TextView hardnessValue;
    public final TextView opacityValue;

    public EraseActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clFooter, ConstraintLayout clHeader, ConstraintLayout clOpacity
        , EraserView eraseView, ImageView saveButton, ImageView backButton
        , ImageView previewImage, ImageView eraseModeButton, ImageView restoreModeButton
        , ImageView zoomButton, SeekBar sizeSeekBar, SeekBar hardnessSeekBar
        , SeekBar opacitySeekBar, LinearLayout seekLayout, TempView tempView
        , TextView eraseModeLabel, TextView restoreModeLabel, TextView tvHardness
        , TextView tvOpacity, TextView sizeValue, TextView hardnessValue
        , TextView opacityValue, TextView tvSize, TextView tvTitle) {
        // _localFieldCount tells the base class how many observable slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.eraserView = eraseView;
        this.saveButton = saveButton;
        this.backButton = backButton;
        this.previewImage = previewImage;
        this.eraseModeButton = eraseModeButton;
        this.restoreModeButton = restoreModeButton;
        this.zoomButton = zoomButton;
        this.sizeSeekBar = sizeSeekBar;
        this.hardnessSeekBar = hardnessSeekBar;
        this.opacitySeekBar = opacitySeekBar;
        this.eraseModeLabel = eraseModeLabel;
        this.restoreModeLabel = restoreModeLabel;
        this.sizeValue = sizeValue;
        this.hardnessValue = hardnessValue;
        this.opacityValue = opacityValue;
    }

    /**
     * The implementation also registers the object for property changes, so later edits to it
     * rebind the views.
     */
    public abstract void setTempState(BlurSettings tempState);

    public abstract void setEraseState(EraseActivity.EraseZoomHandler eraseState);
}
