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

/**
 * Base binding for the spiral screen. It keeps a final reference to each view that the screen code
 * uses. A subclass binds the controller through setActivity.
 */
public abstract class SpiralBinding extends ViewDataBinding {

    public final AdView adView;
    public final ConstraintLayout cl1;
    public final ConstraintLayout cl2;
    public final ConstraintLayout cl3;
    public final ConstraintLayout cl4;
    public final ConstraintLayout cl5;
    public final ConstraintLayout cl6;
    public final ImageView ivBack;
    public final ImageView ivForward;
    public final ImageView ivSave;
    public final ImageView ivShare;
    public final Button btnDone;
    public final ImageView ivUndo;
    public final ImageView ivRedo;
    public final ImageView ivFlip;
    public final ImageView ivRotate;
    public final ImageView ivZoom;
    public final ImageView ivClose;
    public final MotionView motionView;
    public final RelativeLayout rlContainer;
    public final RecyclerView rvStickers;
    public final RecyclerView rvFilters;
    public final RecyclerView rvTools;
    public final RecyclerView rvExtras;
    public final SeekBar seekBar;
    public final StickerView stickerView;
    public SpiralActivity.ControlsController activity;

    /**
     * Arguments are matched to fields only by their position. Many neighbouring parameters share a
     * type, such as the ImageViews, so reordering them still compiles but silently swaps views.
     */
    public SpiralBinding(Object componentObject,
                            View view,
                            int localFieldCount,
                            AdView adView,
                            ConstraintLayout clTop,
                            ConstraintLayout cl1,
                            ConstraintLayout clSave,
                            ConstraintLayout cl2,
                            ConstraintLayout cl3,
                            ConstraintLayout cl4,
                            ConstraintLayout cl5,
                            ConstraintLayout cl6,
                            ConstraintLayout clShare,
                            ConstraintLayout clMain,
                            ProgressBar progressBar,
                            ImageView ivBack,
                            ImageView ivForward,
                            ImageView ivSave,
                            ImageView ivShare,
                            Button btnDone,
                            ImageView ivUndo,
                            ImageView ivRedo,
                            ImageView ivFlip,
                            ImageView ivRotate,
                            ImageView ivZoom,
                            ImageView ivClose,
                            MotionView motionView,
                            RelativeLayout rlContainer,
                            RecyclerView rvMain,
                            RecyclerView rvStickers,
                            RecyclerView rvFilters,
                            RecyclerView rvTools,
                            RecyclerView rvExtras,
                            SeekBar seekBar,
                            StickerView stickerView,
                            TextView tvBottomLeft,
                            TextView tvBottomRight) {
        // localFieldCount is the number of observable locals the subclass tracks. It is passed
        // straight through to ViewDataBinding.
        super(componentObject, view, localFieldCount);

        this.adView = adView;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.cl3 = cl3;
        this.cl4 = cl4;
        this.cl5 = cl5;
        this.cl6 = cl6;
        this.ivBack = ivBack;
        this.ivForward = ivForward;
        this.ivSave = ivSave;
        this.ivShare = ivShare;
        this.btnDone = btnDone;
        this.ivUndo = ivUndo;
        this.ivRedo = ivRedo;
        this.ivFlip = ivFlip;
        this.ivRotate = ivRotate;
        this.ivZoom = ivZoom;
        this.ivClose = ivClose;
        this.motionView = motionView;
        this.rlContainer = rlContainer;
        this.rvStickers = rvStickers;
        this.rvFilters = rvFilters;
        this.rvTools = rvTools;
        this.rvExtras = rvExtras;
        this.seekBar = seekBar;
        this.stickerView = stickerView;
    }

    /**
     * Subclasses store the controller in activity and schedule a rebind, so views only pick up the
     * new controller after the next binding pass.
     */
    public abstract void setActivity(SpiralActivity.ControlsController activity);
}
