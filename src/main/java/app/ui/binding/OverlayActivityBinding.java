/*
 * Declares the abstract binding for the overlay screen. A subclass maps the inflated views and
 * passes them into this constructor, which stores them in final fields. The subclass must also
 * implement setViewModel to accept an OverlayActivity.OverlayControls; viewModel is a plain public
 * field for that object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalmera.drippingeffect.custom.MoveView;
import com.zalmera.drippingeffect.view.OverlayActivity;
import com.xiaopo.flying.sticker.StickerView;

public abstract class OverlayActivityBinding extends ViewDataBinding {
    /**
     * Callers reach the views through these public final fields, so each is assigned once during
     * construction and cannot be swapped later.
     */
    public final AdView adView;

    public final ConstraintLayout opacityPanel;
    public final ConstraintLayout shapePanel;
    public final ConstraintLayout drawingView;
    public final ConstraintLayout stickerPanel;
    public final ConstraintLayout colorPanel;

    public final ImageView stickerToolButton;
    public final ImageView imageBackground;
    public final ImageView opacityToolButton;
    public final ImageView backButton;
    public final ImageView colorToolButton;
    public final ImageView shapeToolButton;

    public final RecyclerView stickerList;
    public final RecyclerView shapeList;
    public final RecyclerView colorList;

    public final Button actionButton;
    public final MoveView motionView;
    public final StickerView stickerView;

    public final SeekBar seekBar;

    /**
     * Not final and not assigned by this class, so it stays null until something sets it.
     */
    public OverlayActivity.OverlayControls viewModel;


    /**
     * Parameters come in a different order from the fields, so a subclass must pass each view in
     * its parameter position. Only the views that have matching fields are stored.
     */
    public OverlayActivityBinding(Object bindingComponent, View view, int localFieldCount,
                                  AdView adView,
                                  ConstraintLayout colorPanel, ConstraintLayout opacityPanel,
                                  ConstraintLayout drawingView, ConstraintLayout shapePanel,
                                  ConstraintLayout stickerPanel, ConstraintLayout tvTitle,
                                  ConstraintLayout parent, MoveView motionView,
                                  ImageView imageBackground, ImageView backButton,
                                  ImageView colorToolButton, Button actionButton,
                                  ImageView opacityToolButton, ImageView shapeToolButton,
                                  ImageView stickerToolButton, RecyclerView colorList,
                                  RecyclerView shapeList, RecyclerView stickerList,
                                  SeekBar seekBar, StickerView stickerView,
                                  TextView seekbarProgress, TextView seekbarTitle) {
        // Passes the binding component, root view and local field count straight to
        // ViewDataBinding.
        super(bindingComponent, view, localFieldCount);

        this.adView = adView;

        this.colorPanel = colorPanel;
        this.opacityPanel = opacityPanel;
        this.drawingView = drawingView;
        this.shapePanel = shapePanel;
        this.stickerPanel = stickerPanel;

        this.motionView = motionView;
        this.imageBackground = imageBackground;
        this.backButton = backButton;
        this.colorToolButton = colorToolButton;
        this.actionButton = actionButton;

        this.opacityToolButton = opacityToolButton;
        this.shapeToolButton = shapeToolButton;
        this.stickerToolButton = stickerToolButton;

        this.colorList = colorList;
        this.shapeList = shapeList;
        this.stickerList = stickerList;

        this.seekBar = seekBar;
        this.stickerView = stickerView;

    }

    /**
     * Each subclass supplies its own way of taking in a new OverlayControls.
     */
    public abstract void setViewModel(OverlayActivity.OverlayControls viewModel);
}
