/*
 * Connects the save screen's views to two bound variables: a SaveActivity.ContextHolder of actions
 * and an observable SaveState. The setters and the observer callback OR bits into dirtyFlags and
 * then request a rebind. executeBindings takes and clears those bits under the lock and applies
 * only the affected parts. When the actions bits are set, one cached listener per action is
 * pointed at the holder and attached to the matching buttons and labels. When the state bits are
 * set, the state's image is wrapped in a BitmapDrawable and shown in previewImage.
 */
package app.ui.binding;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.SaveState;
import app.util.AppHelper;
import app.ui.listener.SaveExitClickListener;
import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.view.SaveActivity;

/**
 * Binding for the save screen. It wires the save actions to click listeners and shows the state's
 * image in previewImage.
 */
public class SaveBindingImpl
extends SaveBinding {
    /**
     * No included layouts, so mapBindings gets null for the include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no binding expression to their slots in the
     * bindings array. The static block fills slots 15 to 20.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each listener below is created the first time executeBindings runs with a non-null actions
     * holder. Later rebinds reuse the same instance and only reassign its activity field, so views
     * keep the same listener object.
     */
    public AutoBlurClickListener autoBlurListener;
    // Bit 1: state changed, bit 2: save actions changed, bit 4: full rebind
    public long dirtyFlags;
    public BackClickListener backListener;
    public BlendClickListener blendListener;
    public EmojiClickListener emojiListener;
    public HomeConfirmListener homeListener;
    public RateClickListener rateListener;
    /**
     * Slot 0 of the bindings array, the layout's root.
     */
    public final ConstraintLayout rootLayout;
    public SaveClickListener saveListener;
    public ShareClickListener shareListener;
    public StickerClickListener stickerListener;

    static {
        // These six container and header views sit in slots 15 to 20 of the 21-slot array that the
        // private constructor hands to super.
        sViewsWithIds.put(R.id.cl_header, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.constraintLayout, 17);
        sViewsWithIds.put(R.id.rlWithLogo, 18);
        sViewsWithIds.put(R.id.clSaveShare, 19);
        sViewsWithIds.put(R.id.footerLayout, 20);
    }

    public SaveBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a 21-element array. Slots 0 to 14 come from views
        // marked for binding, and slots 15 to 20 come from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    private SaveBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observable local fields. It matches the single registration slot
        // 0 that setState uses for the SaveState.
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[20], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[7], (ImageView) bindings[2], (ImageView) bindings[9], (ImageView) bindings[3], (ImageView) bindings[13], (ImageView) bindings[11], (RelativeLayout) bindings[18], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[16], (TextView) bindings[14], (TextView) bindings[12]);
        // -1 sets every bit, but invalidateAll() at the end of the constructor replaces this with the
        // full-rebind bit 4.
        this.dirtyFlags = -1L;
        // Clears the tags that view mapping used to locate these views, so those values don't
        // remain on the views.
        this.saveButton.setTag(null);
        this.shareButton.setTag(null);
        this.previewImage.setTag(null);
        this.backButton.setTag(null);
        this.blendPhotoIcon.setTag(null);
        this.homeButton.setTag(null);
        this.emojiBackgroundIcon.setTag(null);
        this.rateButton.setTag(null);
        this.autoBlurIcon.setTag(null);
        this.stickerMakerIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.blendPhotoLabel.setTag(null);
        this.emojiBackgroundLabel.setTag(null);
        this.autoBlurLabel.setTag(null);
        this.stickerMakerLabel.setTag(null);
        // Stores this binding on the root view under the library's dataBinding id, so the binding
        // can later be looked up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the full-rebind bit and schedules the first executeBindings. Both listeners and
        // preview are therefore applied on the first pass.
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 marks the state dirty (bit 1) and returns true. Any other id returns false
     * and leaves the flags alone.
     */
    public final boolean onModelChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = 1 | this.dirtyFlags;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Flags are read and cleared in one locked step. A setter running during the rest of this
        // method sets fresh bits, which cause another pass instead of being wiped.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SaveActivity.ContextHolder saveActions = this.mSaveActions;
        SaveState saveState = this.mState;
        // 6 is bits 2 and 4, so listeners are rebuilt when the actions changed or on a full
        // rebind. After only setState, dirty is 1 and 1 & 6 is 0, so the listeners are left
        // untouched.
        long actionsDirty = 6L & dirty;
        ShareClickListener shareClickListener;
        RateClickListener rateClickListener;
        AutoBlurClickListener autoBlurClickListener;
        StickerClickListener stickerClickListener;
        BlendClickListener blendClickListener;
        BackClickListener backClickListener;
        EmojiClickListener emojiClickListener;
        HomeConfirmListener homeConfirmListener;
        SaveClickListener saveClickListener;
        // If the actions bits are set but the holder is null, the else branch produces null
        // listeners. The block below then removes every click listener from the views.
        if (actionsDirty != 0L && saveActions != null) {
            shareClickListener = this.shareListener;
            if (shareClickListener == null) {
                shareClickListener = new ShareClickListener();
                this.shareListener = shareClickListener;
            }
            // Reassigning activity on every pass makes a reused listener act on the current holder
            // rather than an earlier one.
            shareClickListener.activity = saveActions;
            rateClickListener = this.rateListener;
            if (rateClickListener == null) {
                rateClickListener = new RateClickListener();
                this.rateListener = rateClickListener;
            }
            rateClickListener.activity = saveActions;
            autoBlurClickListener = this.autoBlurListener;
            if (autoBlurClickListener == null) {
                autoBlurClickListener = new AutoBlurClickListener();
                this.autoBlurListener = autoBlurClickListener;
            }
            autoBlurClickListener.activity = saveActions;
            stickerClickListener = this.stickerListener;
            if (stickerClickListener == null) {
                stickerClickListener = new StickerClickListener();
                this.stickerListener = stickerClickListener;
            }
            stickerClickListener.activity = saveActions;
            blendClickListener = this.blendListener;
            if (blendClickListener == null) {
                blendClickListener = new BlendClickListener();
                this.blendListener = blendClickListener;
            }
            blendClickListener.activity = saveActions;
            backClickListener = this.backListener;
            if (backClickListener == null) {
                backClickListener = new BackClickListener();
                this.backListener = backClickListener;
            }
            backClickListener.activity = saveActions;
            emojiClickListener = this.emojiListener;
            if (emojiClickListener == null) {
                emojiClickListener = new EmojiClickListener();
                this.emojiListener = emojiClickListener;
            }
            emojiClickListener.activity = saveActions;
            homeConfirmListener = this.homeListener;
            if (homeConfirmListener == null) {
                homeConfirmListener = new HomeConfirmListener();
                this.homeListener = homeConfirmListener;
            }
            homeConfirmListener.activity = saveActions;
            saveClickListener = this.saveListener;
            if (saveClickListener == null) {
                saveClickListener = new SaveClickListener();
                this.saveListener = saveClickListener;
            }
            saveClickListener.activity = saveActions;
        } else {
            saveClickListener = null;
            shareClickListener = null;
            rateClickListener = null;
            homeConfirmListener = null;
            autoBlurClickListener = null;
            stickerClickListener = null;
            blendClickListener = null;
            backClickListener = null;
            emojiClickListener = null;
        }
        // 5 is bits 1 and 4: state changed or full rebind. After invalidateAll, dirty is 4, so 4 &
        // 6 and 4 & 5 are both nonzero and everything is applied.
        long stateDirty = dirty & 5L;
        // A new drawable is built on every state pass. A null state yields null, which clears
        // previewImage.
        BitmapDrawable bitmapDrawable = stateDirty != 0L && saveState != null
                ? new BitmapDrawable(saveState.context.getResources(), saveState.image) : null;
        // Each label shares its icon's listener.
        if (actionsDirty != 0L) {
            this.saveButton.setOnClickListener(saveClickListener);
            this.shareButton.setOnClickListener(shareClickListener);
            this.backButton.setOnClickListener(backClickListener);
            this.blendPhotoIcon.setOnClickListener(blendClickListener);
            this.homeButton.setOnClickListener(homeConfirmListener);
            this.emojiBackgroundIcon.setOnClickListener(emojiClickListener);
            this.rateButton.setOnClickListener(rateClickListener);
            this.autoBlurIcon.setOnClickListener(autoBlurClickListener);
            this.stickerMakerIcon.setOnClickListener(stickerClickListener);
            this.blendPhotoLabel.setOnClickListener(blendClickListener);
            this.emojiBackgroundLabel.setOnClickListener(emojiClickListener);
            this.autoBlurLabel.setOnClickListener(autoBlurClickListener);
            this.stickerMakerLabel.setOnClickListener(stickerClickListener);
        }
        if (stateDirty != 0L) {
            this.previewImage.setImageDrawable(bitmapDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR. Bit 4 alone is enough because it falls inside both the
            // actions mask 6 and the state mask 5.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3 and 4 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false. A value of the wrong type throws ClassCastException at the cast.
        if (variableId == 3) {
            setSaveActions((SaveActivity.ContextHolder) variable);
            return true;
        }
        if (variableId == 4) {
            setState((SaveState) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the SaveState, is observed here. Events from any other field are
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        return this.onModelChange(fieldId);
    }

    @Override
    public void setSaveActions(SaveActivity.ContextHolder contextHolder) {
        // The field is written before the bit is raised, so the scheduled executeBindings reads
        // the new holder.
        this.mSaveActions = contextHolder;
        synchronized (this) {
            this.dirtyFlags = 2 | this.dirtyFlags;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setState(SaveState saveState) {
        // Moves the observer for local field 0 from the previous state to this one. Changes on the
        // new state then arrive through onFieldChange, and a null state leaves nothing observed.
        this.updateRegistration(0, saveState);
        this.mState = saveState;
        synchronized (this) {
            this.dirtyFlags = 1 | this.dirtyFlags;
        }
        // Notifies callbacks registered on this binding itself that variable 4 changed, separately
        // from scheduling the view update.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Every listener holds the ContextHolder assigned in executeBindings and dereferences it and
     * its owner without checks. It is only attached to views on a pass where the holder was
     * non-null.
     */
    public static class AutoBlurClickListener
    implements View.OnClickListener {
        public SaveActivity.ContextHolder activity;

        @Override
        public void onClick(View view) {
            // The feature name string is handed to the owner's dialog. The blend, emoji and
            // sticker listeners follow the same pattern with their own names.
            this.activity.owner.showAppDialog("Auto Blur");
        }
    }

    public static class BackClickListener
    implements View.OnClickListener {
        public SaveActivity.ContextHolder activity;

        @Override
        public void onClick(View view) {
            // Delegates to the owner's back handling, the same path as the system back key.
            this.activity.owner.onBackPressed();
        }
    }

    public static class BlendClickListener
    implements View.OnClickListener {
        public SaveActivity.ContextHolder activity;

        @Override
        public void onClick(View view) {
            this.activity.owner.showAppDialog("Blend Photo");
        }
    }

    public static class EmojiClickListener
    implements View.OnClickListener {
        public SaveActivity.ContextHolder activity;

        @Override
        public void onClick(View view) {
            this.activity.owner.showAppDialog("Emoji Background");
        }
    }

    public static class HomeConfirmListener
    implements View.OnClickListener {
        public SaveActivity.ContextHolder activity;

        @Override
        public void onClick(View view) {
            // Asks for confirmation before leaving. "No" has no handler and just dismisses, while
            // "Yes" runs SaveExitClickListener with this holder.
            SaveActivity.ContextHolder contextHolder = this.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(contextHolder.context);
            // Not cancelable, so back or an outside tap can't dismiss it. The user must pick a
            // button.
            builder.setCancelable(false);
            // Title and message go through Html.fromHtml so the font color markup renders as
            // colored text.
            Spanned title = Html.fromHtml("<font color='#2196F3'>HEY!</font>");
            builder.setTitle(title);
            Spanned message = Html.fromHtml("<font color='#FFFFFF'>Do you want to go to home page?</font>");
            builder.setMessage(message);
            builder.setNegativeButton("No", null);
            SaveExitClickListener exitListener = new SaveExitClickListener(contextHolder);
            builder.setPositiveButton("Yes", exitListener);
            Dialog dialog = builder.create();
            dialog.show();
            // The window background is replaced with the app's backgroundColor resource right
            // after the dialog is shown.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(contextHolder.owner.getResources().getColor(R.color.backgroundColor)));
            // The interstitial is requested as soon as the dialog appears, whichever button is
            // later pressed.
            contextHolder.owner.showInterstitialAd();
        }
    }

    public static class RateClickListener
    implements View.OnClickListener {
        public SaveActivity.ContextHolder activity;

        @Override
        public void onClick(View view) {
            // Opens the owner's rating dialog.
            this.activity.owner.showRatingDialog();
        }
    }

    public static class SaveClickListener
    implements View.OnClickListener {
        public SaveActivity.ContextHolder activity;

        @Override
        public void onClick(View view) {
            SaveActivity.ContextHolder contextHolder = this.activity;
            // Save once; afterwards only report that the image is already saved
            if (!contextHolder.owner.binding.mState.saved) {
                // Creating the inner SaveImageTask needs the owner as its enclosing instance. The
                // task is handed the shared AppHelper.saveImage.
                contextHolder.owner.new SaveImageTask(contextHolder.context, AppHelper.saveImage).execute();
            } else {
                Toast toast = Toast.makeText(contextHolder.context, "Image saved!", Toast.LENGTH_SHORT);
                // Centers the toast on screen instead of its default position.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    public static class ShareClickListener
    implements View.OnClickListener {
        public SaveActivity.ContextHolder activity;

        @Override
        public void onClick(View view) {
            // Shares the same AppHelper.saveImage that the save task writes, passing an empty
            // string as the second argument.
            this.activity.owner.shareImage(AppHelper.saveImage, "");
        }
    }

    public static class StickerClickListener
    implements View.OnClickListener {
        public SaveActivity.ContextHolder activity;

        @Override
        public void onClick(View view) {
            this.activity.owner.showAppDialog("Sticker Maker");
        }
    }

}
