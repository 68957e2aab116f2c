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

/**
 * Base for the dripping screen binding. A subclass passes every view through the constructor in
 * parameter order; clParent is kept as rootParent.
 */
public abstract class AbstractDrippingActivityBinding extends ViewDataBinding {

    @NonNull
    public final AdView adView;
    @NonNull
    public final ConstraintLayout blurTools;
    @NonNull
    public final ConstraintLayout rootParent;
    @NonNull
    public final ConstraintLayout progressLayout;
    @NonNull
    public final ImageView originalImage;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView borderImage;
    @NonNull
    public final ImageView shadowImage;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView colorImage;
    @NonNull
    public final ImageView shadowTabButton;
    @NonNull
    public final ShapeView borderTabButton;
    @NonNull
    public final ImageView colorTabButton;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final ImageView focusBorderButton;
    @NonNull
    public final ImageView saveButton;
    @NonNull
    public final RecyclerView rvDripAct;
    @NonNull
    public final StickerView stickerView;

    /**
     * Stays null until setActivity is called.
     */
    @Nullable
    public DrippingActivity.ToolTabStyler activity;

    /**
     * Parameters are positional and many share a type (ImageView, ConstraintLayout). Swapping two
     * of the same type still compiles but wires the wrong view to a field. borderTabButton must be
     * a ShapeView and stickerTabButton a RecyclerView.
     */
    public AbstractDrippingActivityBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull AdView adView,
            @NonNull ConstraintLayout blurTools,
            @NonNull ConstraintLayout clBorderTools,
            @NonNull ConstraintLayout clColorTools,
            @NonNull ConstraintLayout clParent,
            @NonNull ConstraintLayout progressLayout,
            @NonNull ConstraintLayout clShadowTools,
            @NonNull ImageView originalImage,
            @NonNull ImageView backgroundImage,
            @NonNull ImageView borderImage,
            @NonNull ImageView shadowImage,
            @NonNull ImageView backButton,
            @NonNull ImageView colorImage,
            @NonNull ImageView shadowTabButton,
            @NonNull ShapeView borderTabButton,
            @NonNull ImageView colorTabButton,
            @NonNull ProgressBar progressBar,
            @NonNull ImageView focusBorderButton,
            @NonNull ImageView saveButton,
            @NonNull Button applyButton,
            @NonNull RecyclerView stickerTabButton,
            @NonNull StickerView stickerView,
            @NonNull TextView tvTitle) {
        // localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking by
        // it.
        super(bindingComponent, root, localFieldCount);

        this.adView = adView;
        this.blurTools = blurTools;
        this.rootParent = clParent;
        this.progressLayout = progressLayout;
        this.originalImage = originalImage;
        this.backgroundImage = backgroundImage;
        this.borderImage = borderImage;
        this.shadowImage = shadowImage;
        this.backButton = backButton;
        this.colorImage = colorImage;
        this.shadowTabButton = shadowTabButton;
        this.borderTabButton = borderTabButton;
        this.colorTabButton = colorTabButton;
        this.focusBorderButton = focusBorderButton;
        this.saveButton = saveButton;
        this.applyButton = applyButton;
        this.rvDripAct = stickerTabButton;
        this.stickerView = stickerView;
    }

    public abstract void setActivity(@Nullable DrippingActivity.ToolTabStyler activity);
}
