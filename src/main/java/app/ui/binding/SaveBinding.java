/*
 * Holds the save screen's views and its two binding variables, a SaveActivity.ContextHolder and a
 * SaveState. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and keeps image views and labels in final fields. Concrete subclasses implement
 * setSaveActions and setState, which decide how a new value reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.SaveState;
import com.zalmera.drippingeffect.view.SaveActivity;

public abstract class SaveBinding extends ViewDataBinding {

    public final TextView blendPhotoLabel;
    public final TextView emojiBackgroundLabel;
    public final TextView autoBlurLabel;
    public final TextView stickerMakerLabel;
    public final ImageView saveButton;
    public final ImageView shareButton;
    public final ImageView previewImage;
    public final ImageView backButton;
    public final ImageView blendPhotoIcon;
    public final ImageView homeButton;
    public final ImageView emojiBackgroundIcon;
    public final ImageView rateButton;
    public final ImageView autoBlurIcon;
    public final ImageView stickerMakerIcon;
    /**
     * Both variables start as null until the abstract setters below are called.
     */
    public SaveActivity.ContextHolder mSaveActions;
    public SaveState mState;

    /**
     * The binding component is taken as a plain Object and passed on unchanged; localFieldCount
     * sets how many observable fields the base class tracks.
     */
    public SaveBinding(Object bindingComponent, View root,
                                   int localFieldCount,
                                   ConstraintLayout previewCl,
                                   ConstraintLayout rateCl,
                                   ConstraintLayout moreApps,
                                   ConstraintLayout healCl,
                                   ImageView saveButton,
                                   ImageView shareButton,
                                   ImageView previewImage,
                                   ImageView backButton,
                                   ImageView blendPhotoIcon,
                                   ImageView homeButton,
                                   ImageView emojiBackgroundIcon,
                                   ImageView rateButton,
                                   ImageView autoBlurIcon,
                                   ImageView stickerMakerIcon,
                                   RelativeLayout shareRl,
                                   TextView blendPhotoLabel, TextView emojiBackgroundLabel,
                                   TextView textView3, TextView autoBlurLabel,
                                   TextView stickerMakerLabel) {
        // The superclass constructor has to run before the view fields are assigned.
        super(bindingComponent,
                root, localFieldCount);
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.previewImage = previewImage;
        this.backButton = backButton;
        this.blendPhotoIcon = blendPhotoIcon;
        this.homeButton = homeButton;
        this.emojiBackgroundIcon = emojiBackgroundIcon;
        this.rateButton = rateButton;
        this.autoBlurIcon = autoBlurIcon;
        this.stickerMakerIcon = stickerMakerIcon;
        this.blendPhotoLabel = blendPhotoLabel;
        this.emojiBackgroundLabel = emojiBackgroundLabel;
        this.autoBlurLabel = autoBlurLabel;
        this.stickerMakerLabel = stickerMakerLabel;
    }

    /**
     * Implementations store the actions object and decide when a rebind follows.
     */
    public abstract void setSaveActions(SaveActivity.ContextHolder saveActions);

    /**
     * Takes the SaveState that subclasses bind into the views.
     */
    public abstract void setState(SaveState state);
}
