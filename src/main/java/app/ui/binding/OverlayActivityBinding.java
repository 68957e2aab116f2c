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

/**
 * Base for the overlay screen binding. A subclass supplies the mapped views and implements
 * setViewModel.
 */
public abstract class OverlayActivityBinding extends ViewDataBinding {
    public final AdView adView;

    public final ConstraintLayout containerBottom;
    public final ConstraintLayout containerLeft;
    public final ConstraintLayout containerMiddle;
    public final ConstraintLayout containerRight;
    public final ConstraintLayout containerTop;

    public final ImageView imageBack;
    public final ImageView imageBackground;
    public final ImageView imageFilter;
    public final ImageView imageOriginal;
    public final ImageView imageOverlay;
    public final ImageView imageShare;

    public final RecyclerView recyclerBottom;
    public final RecyclerView recyclerMiddle;
    public final RecyclerView recyclerTop;

    public final Button actionButton;
    public final MoveView motionView;
    public final StickerView stickerView;

    public final SeekBar seekBar;

    public OverlayActivity.OverlayControls viewModel;


    /**
     * tvTitle, parent, seekbarProgress and seekbarTitle are accepted to match the subclass call
     * but are not kept in fields.
     */
    public OverlayActivityBinding(Object bindingComponent, View view, int localFieldCount,
                                  AdView adView,
                                  ConstraintLayout containerTop, ConstraintLayout containerBottom,
                                  ConstraintLayout containerMiddle, ConstraintLayout containerLeft,
                                  ConstraintLayout containerRight, ConstraintLayout tvTitle,
                                  ConstraintLayout parent, MoveView motionView,
                                  ImageView imageBackground, ImageView imageOriginal,
                                  ImageView imageOverlay, Button actionButton,
                                  ImageView imageFilter, ImageView imageShare,
                                  ImageView imageBack, RecyclerView recyclerTop,
                                  RecyclerView recyclerMiddle, RecyclerView recyclerBottom,
                                  SeekBar seekBar, StickerView stickerView,
                                  TextView seekbarProgress, TextView seekbarTitle) {
        // Every final field below must be assigned exactly once here, or compilation fails.
        super(bindingComponent, view, localFieldCount);

        this.adView = adView;

        this.containerTop = containerTop;
        this.containerBottom = containerBottom;
        this.containerMiddle = containerMiddle;
        this.containerLeft = containerLeft;
        this.containerRight = containerRight;

        this.motionView = motionView;
        this.imageBackground = imageBackground;
        this.imageOriginal = imageOriginal;
        this.imageOverlay = imageOverlay;
        this.actionButton = actionButton;

        this.imageFilter = imageFilter;
        this.imageShare = imageShare;
        this.imageBack = imageBack;

        this.recyclerTop = recyclerTop;
        this.recyclerMiddle = recyclerMiddle;
        this.recyclerBottom = recyclerBottom;

        this.seekBar = seekBar;
        this.stickerView = stickerView;

    }

    /**
     * viewModel is non-final so that implementations can store the new value here and rebind.
     */
    public abstract void setViewModel(OverlayActivity.OverlayControls viewModel);
}
