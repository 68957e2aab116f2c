/*
 * Declares the view holder for the focus-erasing screen. It keeps final references to the eraser
 * canvas, the header and footer buttons, three seek bars with their value texts and a helper view,
 * plus two mutable bound variables. FocusActivityBindingImpl fills these fields from the mapped
 * layout and implements the two setters, which store a variable and schedule a rebind that copies
 * model values into the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.BlurSettingsUpdater;
import com.zalmera.drippingeffect.custom.EraserSpiralView;
import com.zalmera.drippingeffect.custom.FocusTempView;
import com.zalmera.drippingeffect.view.FocusActivity;

public abstract class FocusActivityBinding extends ViewDataBinding {
    public final EraserSpiralView eraseView;
    public final ImageView doneButton;
    public final ImageView backButton;
    public final ImageView previewImage;
    public final ImageView undoButton;
    public final ImageView eraseButton;
    public final ImageView zoomButton;
    public final SeekBar sizeSeekBar;
    public final SeekBar opacitySeekBar;
    public final SeekBar hardnessSeekBar;
    public final FocusTempView tempView;
    public final TextView undoLabel;
    public final TextView eraseLabel;
    public final TextView sizeText;
    public final TextView opacityText;
    public final TextView hardnessText;
    /**
     * Replace this through setModel, which also moves property listening to the new object;
     * assigning the field directly marks nothing dirty, so the views would not refresh.
     */
    public BlurSettingsUpdater mViewModel;
    /**
     * Handler the click listeners call into; setPresenter is the path that makes those listeners
     * pick up a new value.
     */
    public FocusActivity.FocusZoomHandler mPresenter;

    /**
     * Views arrive already cast and must come in exactly this parameter order: many share a type,
     * so a swap would still compile yet bind the wrong view.
     */
    public FocusActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clFooter, ConstraintLayout clHeader, ConstraintLayout clOpacity, EraserSpiralView eraseView, ImageView doneButton, ImageView backButton, ImageView previewImage, ImageView undoButton, ImageView eraseButton, ImageView zoomButton, SeekBar sizeSeekBar, SeekBar opacitySeekBar, SeekBar hardnessSeekBar, LinearLayout seekLayout, FocusTempView tempView, TextView undoLabel, TextView eraseLabel, TextView tvHardness, TextView tvOpacity, TextView sizeText, TextView opacityText, TextView hardnessText, TextView tvSize, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.eraseView = eraseView;
        this.doneButton = doneButton;
        this.backButton = backButton;
        this.previewImage = previewImage;
        this.undoButton = undoButton;
        this.eraseButton = eraseButton;
        this.zoomButton = zoomButton;
        this.sizeSeekBar = sizeSeekBar;
        this.opacitySeekBar = opacitySeekBar;
        this.hardnessSeekBar = hardnessSeekBar;
        this.tempView = tempView;
        this.undoLabel = undoLabel;
        this.eraseLabel = eraseLabel;
        this.sizeText = sizeText;
        this.opacityText = opacityText;
        this.hardnessText = hardnessText;
    }

    /**
     * The implementation registers the model as observable slot 0 and marks every model-driven
     * view for refresh.
     */
    public abstract void setModel(BlurSettingsUpdater model);

    /**
     * The implementation stores the handler and marks only the click-listener bit dirty.
     */
    public abstract void setPresenter(FocusActivity.FocusZoomHandler Presenter);
}
