/*
 * Declares the view holder for the border-erasing screen, holding the border eraser canvas, the
 * header and footer buttons, three seek bars with their value texts and a helper view. Two
 * variables sit beside them: a BlurSettingsUpdater model and a FocusBorderZoomHandler presenter.
 * FocusBorderActivityBindingImpl supplies the views from the mapped layout and implements the
 * setters, which store a variable and schedule a rebind that copies values and click handlers into
 * these views.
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
import com.zalmera.drippingeffect.custom.EraserBorderView;
import com.zalmera.drippingeffect.custom.FocusTempView;
import com.zalmera.drippingeffect.view.FocusBorderActivity;

public abstract class FocusBorderActivityBinding extends ViewDataBinding {
    public final EraserBorderView borderEraseView;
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
     * Assigning this directly marks nothing dirty; setModel is the route that re-registers
     * listening and refreshes the views.
     */
    public BlurSettingsUpdater mViewModel;
    /**
     * Read by executeBindings to retarget the click listeners after setPresenter.
     */
    public FocusBorderActivity.FocusBorderZoomHandler mPresenter;

    /**
     * The implementation passes views already cast, in precisely this order; since many parameters
     * share a type, a swapped argument compiles but binds the wrong view.
     */
    public FocusBorderActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clFooter, ConstraintLayout clHeader, ConstraintLayout clOpacity, EraserBorderView borderEraseView, ImageView doneButton, ImageView backButton, ImageView previewImage, ImageView undoButton, ImageView eraseButton, ImageView zoomButton, SeekBar sizeSeekBar, SeekBar opacitySeekBar, SeekBar hardnessSeekBar, LinearLayout seekLayout, FocusTempView tempView, TextView undoLabel, TextView eraseLabel, TextView tvHardness, TextView tvOpacity, TextView sizeText, TextView opacityText, TextView hardnessText, TextView tvSize, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.borderEraseView = borderEraseView;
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
     * The implementation observes the model in slot 0 and flags every model-driven view for
     * refresh.
     */
    public abstract void setModel(BlurSettingsUpdater model);

    /**
     * The implementation keeps the handler and flags only the listener bit.
     */
    public abstract void setPresenter(FocusBorderActivity.FocusBorderZoomHandler Presenter);
}
