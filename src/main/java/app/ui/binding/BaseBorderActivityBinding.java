/*
 * Holds the border screen's views as public final fields, filled once in the constructor from the
 * layout-named parameters, plus a TabHighlighter that subclasses store through setActivity.
 * Several fields are renamed from their parameters, so tracing a view from the layout means
 * following the constructor's assignments. Many neighbouring parameters share a type, so swapping
 * two of them in the subclass's super call still compiles but wires the wrong views.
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
import com.xiaopo.flying.sticker.StickerView;
import com.zalmera.drippingeffect.view.BorderActivity;

/**
 * Base for the border screen binding: the views the screen's code uses, under the names it uses
 * them by. The parameter order is fixed by BorderActivityBinding's super call.
 */
public abstract class BaseBorderActivityBinding extends ViewDataBinding {
    /**
     * Stored as passed; this binding never loads or configures the ad.
     */
    public final AdView adView;
    /**
     * Filled from clBlurTools; the other tool panels likewise drop the cl prefix and the Tools
     * suffix.
     */
    public final ConstraintLayout blurPanel;
    public final ConstraintLayout borderPanel;
    public final ConstraintLayout colorPanel;
    /** The wait overlay shown until the cut-out is ready. */
    public final ConstraintLayout progressLayout;
    /**
     * From clShadowTools; clStickerTools fills stickerPanel next.
     */
    public final ConstraintLayout shadowPanel;
    public final ConstraintLayout stickerPanel;
    /** The cut-out with its border and glow. */
    public final ImageView borderImage;
    public final ImageView backButton;
    /** The blurred copy of the photo. */
    public final ImageView blurImage;
    /**
     * The five tab buttons keep their parameter names unchanged.
     */
    public final ImageView shadowTabButton;
    public final ImageView borderTabButton;
    public final ImageView colorTabButton;
    public final ImageView focusBorderButton;
    /**
     * The only Button among the controls; the tab, focus and back buttons are plain ImageViews.
     */
    public final Button saveButton;
    /** The photo. */
    public final ImageView photoImage;
    public final ImageView stickerTabButton;
    public final ImageView blurTabButton;
    /** The picture frame, fitted to the photo and captured on save. */
    public final RelativeLayout drawingView;
    /**
     * Filled from rvColor, rvShadowColor and rvSticker, in that order.
     */
    public final RecyclerView borderColorList;
    public final RecyclerView shadowColorList;
    public final RecyclerView stickerList;
    /**
     * Filled from sbBlur, sbBorder and sbShadow, in that order.
     */
    public final SeekBar blurSeekBar;
    public final SeekBar borderSeekBar;
    public final SeekBar shadowSeekBar;
    /**
     * stickerView keeps its name; it is the only field of the sticker library's type.
     */
    public final StickerView stickerView;
    /**
     * Filled from tvRadiusProgress, not from tvBorderSize, which is dropped.
     */
    public final TextView borderValueText;
    /**
     * Filled from tvShadowProgress; tvShadowSize is dropped.
     */
    public final TextView shadowValueText;

    /**
     * Null until a subclass stores one through setActivity; unlike the views, this field is not
     * final.
     */
    public BorderActivity.TabHighlighter activity;

    /**
     * clParent, footer, header, the progress bar, tvBlur, tvBorderSize, tvShadowSize and tvTitle
     * are accepted but not stored.
     */
    public BaseBorderActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                     AdView adView, ConstraintLayout clBlurTools,
                                     ConstraintLayout clBorderTools, ConstraintLayout clColorTools,
                                     ConstraintLayout clParent, ConstraintLayout clProgress,
                                     ConstraintLayout clShadowTools, ConstraintLayout clStickerTools,
                                     ConstraintLayout footer, ConstraintLayout header,
                                     ImageView imgBorder, ProgressBar indeterminateBar,
                                     ImageView backButton, ImageView ivBackground,
                                     ImageView shadowTabButton, ImageView borderTabButton,
                                     ImageView colorTabButton, ImageView focusBorderButton,
                                     Button saveButton, ImageView ivOriginal,
                                     ImageView stickerTabButton, ImageView blurTabButton,
                                     RelativeLayout rlParent, RecyclerView rvColor,
                                     RecyclerView rvShadowColor, RecyclerView rvSticker,
                                     SeekBar sbBlur, SeekBar sbBorder, SeekBar sbShadow,
                                     StickerView stickerView, TextView tvBlur,
                                     TextView tvBorderSize, TextView tvRadiusProgress,
                                     TextView tvShadowProgress, TextView tvShadowSize,
                                     TextView tvTitle) {
        // localFieldCount is the number of observable fields the subclass tracks; the views are
        // assigned only after this call returns.
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.blurPanel = clBlurTools;
        this.borderPanel = clBorderTools;
        this.colorPanel = clColorTools;
        this.progressLayout = clProgress;
        this.shadowPanel = clShadowTools;
        this.stickerPanel = clStickerTools;
        // imgBorder becomes borderImage; every ImageView field is assigned from exactly one
        // parameter, and none is assigned twice.
        this.borderImage = imgBorder;
        this.backButton = backButton;
        this.blurImage = ivBackground;
        this.shadowTabButton = shadowTabButton;
        this.borderTabButton = borderTabButton;
        this.colorTabButton = colorTabButton;
        this.focusBorderButton = focusBorderButton;
        this.saveButton = saveButton;
        // ivOriginal and, further down, rlParent are stored under the names photoImage and
        // drawingView.
        this.photoImage = ivOriginal;
        this.stickerTabButton = stickerTabButton;
        this.blurTabButton = blurTabButton;
        this.drawingView = rlParent;
        this.borderColorList = rvColor;
        this.shadowColorList = rvShadowColor;
        this.stickerList = rvSticker;
        this.blurSeekBar = sbBlur;
        this.borderSeekBar = sbBorder;
        this.shadowSeekBar = sbShadow;
        this.stickerView = stickerView;
        // The value labels take the Progress text views; the Size ones are not kept.
        this.borderValueText = tvRadiusProgress;
        this.shadowValueText = tvShadowProgress;
    }

    /**
     * Implementations store the highlighter and schedule a rebind.
     */
    public abstract void setActivity(BorderActivity.TabHighlighter activity);
}
