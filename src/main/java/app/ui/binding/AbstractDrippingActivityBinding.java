/*
 * Holds the views of the dripping-effect screen for Android data binding: an ad banner, layouts,
 * five tool tab buttons, the drip, final and user images, a ShapeView, a RecyclerView and a
 * StickerView. Each view field is final and is set once in the constructor from positional
 * arguments, so a concrete subclass must locate the views and pass them in the declared order. The
 * subclass also implements setActivity to accept the screen's DrippingActivity.ToolTabStyler, and
 * the public activity field is declared here to hold it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalmera.drippingeffect.custom.ShapeView;
import com.zalmera.drippingeffect.view.DrippingActivity;
import com.xiaopo.flying.sticker.StickerView;

public abstract class AbstractDrippingActivityBinding extends ViewDataBinding {

    @NonNull
    public final AdView adView;
    @NonNull
    public final ConstraintLayout dripLayout;
    /**
     * Assigned from the clParent constructor argument; the field and parameter names differ, so
     * search for clParent when tracing where this view comes from.
     */
    @NonNull
    public final ConstraintLayout rootParent;
    @NonNull
    public final ConstraintLayout progressLayout;
    @NonNull
    public final ImageView dripTabButton;
    @NonNull
    public final ImageView gradientTabButton;
    @NonNull
    public final ImageView colorTabButton;
    @NonNull
    public final ImageView shapeTabButton;
    @NonNull
    public final ImageView stickerTabButton;
    @NonNull
    public final ImageView dripImage;
    @NonNull
    public final ImageView finalDripImage;
    @NonNull
    public final ShapeView shapeView;
    @NonNull
    public final ImageView userImage;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView eraseButton;
    @NonNull
    public final RecyclerView rvDripAct;
    @NonNull
    public final StickerView stickerView;

    /**
     * Starts null and this class never assigns it, so any code that reads it must handle null
     * until a subclass stores a styler.
     */
    @Nullable
    public DrippingActivity.ToolTabStyler activity;

    /**
     * Parameters are positional and many share a type (ImageView, ConstraintLayout). Swapping two
     * of the same type still compiles but wires the wrong view to a field. shapeView must be a
     * ShapeView and rvDripAct a RecyclerView.
     */
    public AbstractDrippingActivityBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull AdView adView,
            @NonNull ConstraintLayout dripLayout,
            @NonNull ConstraintLayout clBorderTools,
            @NonNull ConstraintLayout clColorTools,
            @NonNull ConstraintLayout clParent,
            @NonNull ConstraintLayout progressLayout,
            @NonNull ConstraintLayout clShadowTools,
            @NonNull ImageView dripTabButton,
            @NonNull ImageView gradientTabButton,
            @NonNull ImageView colorTabButton,
            @NonNull ImageView shapeTabButton,
            @NonNull ImageView stickerTabButton,
            @NonNull ImageView dripImage,
            @NonNull ImageView finalDripImage,
            @NonNull ShapeView shapeView,
            @NonNull ImageView userImage,
            @NonNull ProgressBar progressBar,
            @NonNull ImageView backButton,
            @NonNull ImageView eraseButton,
            @NonNull Button applyButton,
            @NonNull RecyclerView rvDripAct,
            @NonNull StickerView stickerView,
            @NonNull TextView tvTitle) {
        // ViewDataBinding keeps the binding component, root view and local field count; the count
        // is the number of observable fields the subclass will track.
        super(bindingComponent, root, localFieldCount);

        this.adView = adView;
        this.dripLayout = dripLayout;
        this.rootParent = clParent;
        this.progressLayout = progressLayout;
        this.dripTabButton = dripTabButton;
        this.gradientTabButton = gradientTabButton;
        this.colorTabButton = colorTabButton;
        this.shapeTabButton = shapeTabButton;
        this.stickerTabButton = stickerTabButton;
        this.dripImage = dripImage;
        this.finalDripImage = finalDripImage;
        this.shapeView = shapeView;
        this.userImage = userImage;
        this.backButton = backButton;
        this.eraseButton = eraseButton;
        this.applyButton = applyButton;
        this.rvDripAct = rvDripAct;
        this.stickerView = stickerView;
    }

    /**
     * Declared abstract, so the concrete binding decides how the styler is stored and when its
     * views are rebound to it.
     */
    public abstract void setActivity(@Nullable DrippingActivity.ToolTabStyler activity);
}
