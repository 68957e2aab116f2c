/*
 * Declares the abstract binding for the spiral editing screen. It holds final references to its ad
 * view, its panels, its tab and action buttons, its lists, a seek bar and the MotionView and
 * StickerView canvases. It also holds an activity variable of type
 * SpiralActivity.ControlsController. A subclass finds the views and passes them to the
 * constructor, which copies them into the fields once. Assigning activity is left to the subclass
 * through setActivity.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalmera.drippingeffect.custom.MotionView;
import com.zalmera.drippingeffect.view.SpiralActivity;
import com.xiaopo.flying.sticker.StickerView;

public abstract class SpiralBinding extends ViewDataBinding {

    /**
     * Banner ad view from the screen's layout, exposed so callers can load or control it directly.
     */
    public final AdView adView;
    public final ConstraintLayout blurPanel;
    public final ConstraintLayout progressLayout;
    public final ConstraintLayout shapePanel;
    public final ConstraintLayout spiralPanel;
    public final ConstraintLayout stickerPanel;
    public final ConstraintLayout wingPanel;
    /**
     * Every view field is final, so each one keeps the exact view passed in at construction for
     * the binding's lifetime.
     */
    public final ImageView ivBack;
    public final ImageView blurImage;
    public final ImageView blurTabButton;
    public final ImageView focusButton;
    public final Button btnDone;
    public final ImageView photoImage;
    public final ImageView shapeTabButton;
    public final ImageView spiralTabButton;
    public final ImageView stickerTabButton;
    public final ImageView wingTabButton;
    public final ImageView lockButton;
    /**
     * The MotionView and StickerView fields are the custom drawing surfaces of the screen, exposed
     * for direct use.
     */
    public final MotionView motionView;
    public final RelativeLayout rlContainer;
    public final RecyclerView presetList;
    public final RecyclerView spiralList;
    public final RecyclerView stickerList;
    public final RecyclerView wingList;
    /**
     * The single seek bar of the layout; which value it adjusts is decided by code outside this
     * class.
     */
    public final SeekBar seekBar;
    public final StickerView stickerView;
    /**
     * Bound variable. Nothing in this class writes it; a subclass's setActivity is expected to
     * store it.
     */
    public SpiralActivity.ControlsController activity;

    /**
     * Receives views already located by the subclass. Each argument is copied into the field of
     * the same role, so argument order must match the subclass's call exactly.
     */
    public SpiralBinding(Object componentObject,
                            View view,
                            int localFieldCount,
                            AdView adView,
                            ConstraintLayout clTop,
                            ConstraintLayout blurPanel,
                            ConstraintLayout clSave,
                            ConstraintLayout progressLayout,
                            ConstraintLayout shapePanel,
                            ConstraintLayout spiralPanel,
                            ConstraintLayout stickerPanel,
                            ConstraintLayout wingPanel,
                            ConstraintLayout clShare,
                            ConstraintLayout clMain,
                            ProgressBar progressBar,
                            ImageView ivBack,
                            ImageView blurImage,
                            ImageView blurTabButton,
                            ImageView focusButton,
                            Button btnDone,
                            ImageView photoImage,
                            ImageView shapeTabButton,
                            ImageView spiralTabButton,
                            ImageView stickerTabButton,
                            ImageView wingTabButton,
                            ImageView lockButton,
                            MotionView motionView,
                            RelativeLayout rlContainer,
                            RecyclerView rvMain,
                            RecyclerView presetList,
                            RecyclerView spiralList,
                            RecyclerView stickerList,
                            RecyclerView wingList,
                            SeekBar seekBar,
                            StickerView stickerView,
                            TextView tvBottomLeft,
                            TextView tvBottomRight) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observable field
        // registrations from it.
        super(componentObject, view, localFieldCount);

        this.adView = adView;
        this.blurPanel = blurPanel;
        this.progressLayout = progressLayout;
        this.shapePanel = shapePanel;
        this.spiralPanel = spiralPanel;
        this.stickerPanel = stickerPanel;
        this.wingPanel = wingPanel;
        this.ivBack = ivBack;
        this.blurImage = blurImage;
        this.blurTabButton = blurTabButton;
        this.focusButton = focusButton;
        this.btnDone = btnDone;
        this.photoImage = photoImage;
        this.shapeTabButton = shapeTabButton;
        this.spiralTabButton = spiralTabButton;
        this.stickerTabButton = stickerTabButton;
        this.wingTabButton = wingTabButton;
        this.lockButton = lockButton;
        this.motionView = motionView;
        this.rlContainer = rlContainer;
        this.presetList = presetList;
        this.spiralList = spiralList;
        this.stickerList = stickerList;
        this.wingList = wingList;
        this.seekBar = seekBar;
        this.stickerView = stickerView;
    }

    /**
     * Subclasses implement this to store the controller and schedule a rebind of whatever depends
     * on it.
     */
    public abstract void setActivity(SpiralActivity.ControlsController activity);
}
