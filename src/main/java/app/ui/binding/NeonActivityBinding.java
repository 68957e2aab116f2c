/*
 * Connects the neon editing screen's views to a NeonActivity.NeonControls handler through Android
 * data binding. The constructor maps the inflated layout into a 42-slot array, passes most views
 * to NeonBindingBase and keeps six itself. setHandler and invalidateAll set bits in mDirtyFlags
 * and request a rebind; executeBindings later reads and clears those bits. On each pass where bit
 * 1 or 2 is set, it points one reused listener per action at the current handler and attaches the
 * listeners to fifteen views. Each nested listener reaches back through its handler to the
 * activity, its binding and the MotionView to switch panels, toggle movement modes, render
 * patterns or open other screens.
 */
package app.ui.binding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.EmojiAdapter;
import app.editor.ImageHolder;
import com.google.android.gms.ads.AdView;
import com.zalmera.drippingeffect.custom.MotionView;
import com.zalmera.drippingeffect.view.FocusActivity;
import com.zalmera.drippingeffect.view.NeonActivity;
import com.zalmera.drippingeffect.view.SaveActivity;
import com.zalmera.editor.EditorPage;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Holds the reused click listeners; executeBindings is the only place in this class that creates
 * them or changes which handler they call.
 */
@SuppressWarnings("unchecked")
public class NeonActivityBinding extends NeonBindingBase  {

    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slots 0 to 15 of the mapped array hold the root and the fifteen clickable views; slots 16 to
     * 41 hold the views found by ID through this table.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final TextView gridLabel;
    public final TextView thirdPanelLabel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    /**
     * Bit 1 marks a handler change and bit 2 a full invalidation; executeBindings only acts when
     * one of them is set. The starting value of -1 never reaches executeBindings, because the
     * constructor's invalidateAll overwrites it with 2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Cached between passes so the same listener instances stay attached; each one holds the
     * handler from the latest pass that had one.
     */
    public BackPressListener backListener;
    public NextPatternListener nextPatternListener;
    public ShowNeonPanelListener neonPanelListener;
    public ShowFourthPanelListener fourthPanelListener;
    public ShowThirdPanelListener thirdPanelListener;
    public ShowSecondPanelListener secondPanelListener;
    public ApplyListener applyListener;
    public OpenFocusListener focusListener;
    public ShowBlurPanelListener blurPanelListener;
    public LockListener lockListener;

    /**
     * mapBindings walks the inflated tree and fills an array of 42 slots, indexes 0 to 41, which
     * the private constructor then casts view by view.
     */
    public NeonActivityBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 42, includedLayouts, sViewsWithIds));
    }

    private NeonActivityBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Each cast must match the view type the layout has at that slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, view, 0, (AdView) objects[41],
                (ConstraintLayout) objects[32],
                (ConstraintLayout) objects[36],
                (ConstraintLayout) objects[26],
                (ConstraintLayout) objects[18],
                (ConstraintLayout) objects[39],
                (ConstraintLayout) objects[28],
                (ConstraintLayout) objects[34],
                (ConstraintLayout) objects[30],
                (ConstraintLayout) objects[25],
                (ConstraintLayout) objects[16],
                (ImageView) objects[22],
                (ProgressBar) objects[40],
                (ImageView) objects[1],
                (ImageView) objects[21],
                (ImageView) objects[10],
                (ImageView) objects[3],
                (ImageView) objects[6],
                (Button) objects[2],
                (ImageView) objects[20],
                (ImageView) objects[8],
                (ImageView) objects[4],
                (ImageView) objects[9],
                (ImageView) objects[7],
                (ImageView) objects[5],
                (MotionView) objects[23],
                (RelativeLayout) objects[19],
                (RecyclerView) objects[33],
                (RecyclerView) objects[27],
                (RecyclerView) objects[29],
                (RecyclerView) objects[35],
                (RecyclerView) objects[31],
                (SeekBar) objects[38],
                (StickerView) objects[24],
                (TextView) objects[37],
                (TextView) objects[17]);
        // Clears the tags that let mapBindings place these views, once each view has been
        // assigned.
        this.ivEffect2.setTag(null);
        this.ivEffect4.setTag(null);
        this.ivEffect5.setTag(null);
        this.ivEffect6.setTag(null);
        this.applyButton.setTag(null);
        this.ivTool2.setTag(null);
        this.ivTool3.setTag(null);
        this.ivTool4.setTag(null);
        this.ivTool5.setTag(null);
        this.ivTool6.setTag(null);
        // Slot 0 is the layout root.
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.gridLabel = (TextView) objects[11];
        this.gridLabel.setTag(null);
        this.thirdPanelLabel = (TextView) objects[12];
        this.thirdPanelLabel.setTag(null);
        this.titleText = (TextView) objects[13];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) objects[14];
        this.subtitleText.setTag(null);
        this.hintText = (TextView) objects[15];
        this.hintText.setTag(null);
        // Registers this binding on the root view under the library's dataBinding tag, so the
        // binding can be looked up from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts with flag 2 so the first pass attaches the listeners, or detaches them if no
        // handler has been set by then.
        invalidateAll();
    }

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // IDs map to slots 16 to 41; slots 0 to 15 are taken by the root and the fifteen views
        // that get click listeners.
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.header, 16);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.tvTitle, 17);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clParent, 18);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.rl_parent, 19);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.ivOriginal, 20);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.ivBackground, 21);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.imgNeonBg, 22);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.motionView, 23);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.stickerView, 24);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.footer, 25);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clNeonBgTools, 26);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.rvNeonBg, 27);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clShapeTools, 28);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.rvShape, 29);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clWingTools, 30);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.rvWing, 31);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clBackgroundTools, 32);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.rvBackground, 33);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clStickerTools, 34);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.rvSticker, 35);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clBlurTools, 36);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.tv_blur, 37);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.sbBlur, 38);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clProgress, 39);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.indeterminateBar, 40);
        sViewsWithIds.put(com.zalmera.drippingeffect.R.id.adView, 41);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a setHandler call that lands during this
        // pass sets a fresh bit and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every listener in this pass is pointed at the same handler even if
        // setHandler runs meanwhile.
        NeonActivity.NeonControls neonControls = this.handler;
        LockListener lockListenerLocal = null;
        OpenFocusListener focusListenerLocal = null;
        BackPressListener backListenerLocal = null;
        ApplyListener applyListenerLocal = null;
        ShowFourthPanelListener fourthPanelListenerLocal = null;
        ShowThirdPanelListener thirdPanelListenerLocal = null;
        ShowSecondPanelListener secondPanelListenerLocal = null;
        NextPatternListener nextPatternListenerLocal = null;
        ShowNeonPanelListener neonPanelListenerLocal = null;

        // When the handler is null the block below is skipped: the cached listener objects keep
        // their previous handler, but these locals stay null, so the next block detaches every
        // click listener.
        ShowBlurPanelListener blurPanelListenerLocal = null;
        // Listeners are created once and re-pointed at the current handler
        if ((dirtyFlags & 3L) != 0L && neonControls != null) {
            backListenerLocal = this.backListener;
            if (backListenerLocal == null) {
                backListenerLocal = new BackPressListener();
                this.backListener = backListenerLocal;
            }
            backListenerLocal.activity = neonControls;
            nextPatternListenerLocal = this.nextPatternListener;
            if (nextPatternListenerLocal == null) {
                nextPatternListenerLocal = new NextPatternListener();
                this.nextPatternListener = nextPatternListenerLocal;
            }
            nextPatternListenerLocal.activity = neonControls;
            neonPanelListenerLocal = this.neonPanelListener;
            if (neonPanelListenerLocal == null) {
                neonPanelListenerLocal = new ShowNeonPanelListener();
                this.neonPanelListener = neonPanelListenerLocal;
            }
            neonPanelListenerLocal.activity = neonControls;
            fourthPanelListenerLocal = this.fourthPanelListener;
            if (fourthPanelListenerLocal == null) {
                fourthPanelListenerLocal = new ShowFourthPanelListener();
                this.fourthPanelListener = fourthPanelListenerLocal;
            }
            fourthPanelListenerLocal.activity = neonControls;
            thirdPanelListenerLocal = this.thirdPanelListener;
            if (thirdPanelListenerLocal == null) {
                thirdPanelListenerLocal = new ShowThirdPanelListener();
                this.thirdPanelListener = thirdPanelListenerLocal;
            }
            thirdPanelListenerLocal.activity = neonControls;
            secondPanelListenerLocal = this.secondPanelListener;
            if (secondPanelListenerLocal == null) {
                secondPanelListenerLocal = new ShowSecondPanelListener();
                this.secondPanelListener = secondPanelListenerLocal;
            }
            secondPanelListenerLocal.activity = neonControls;
            applyListenerLocal = this.applyListener;
            if (applyListenerLocal == null) {
                applyListenerLocal = new ApplyListener();
                this.applyListener = applyListenerLocal;
            }
            applyListenerLocal.activity = neonControls;
            focusListenerLocal = this.focusListener;
            if (focusListenerLocal == null) {
                focusListenerLocal = new OpenFocusListener();
                this.focusListener = focusListenerLocal;
            }
            focusListenerLocal.activity = neonControls;
            blurPanelListenerLocal = this.blurPanelListener;
            if (blurPanelListenerLocal == null) {
                blurPanelListenerLocal = new ShowBlurPanelListener();
                this.blurPanelListener = blurPanelListenerLocal;
            }
            blurPanelListenerLocal.activity = neonControls;
            lockListenerLocal = this.lockListener;
            if (lockListenerLocal == null) {
                lockListenerLocal = new LockListener();
                this.lockListener = lockListenerLocal;
            }
            lockListenerLocal.activity = neonControls;
        }
        // Some listeners serve two views, for example the neon panel listener on ivEffect6 and
        // gridLabel. Each view's action must stay the same across both.
        if ((dirtyFlags & 3L) != 0L) {
            // Example: setHandler on a clean binding gives flags 1, and 1 & 3 = 1; invalidateAll
            // gives 2, and 2 & 3 = 2. Both reach this point and reattach all fifteen listeners.
            this.ivEffect2.setOnClickListener(backListenerLocal);
            this.ivEffect4.setOnClickListener(blurPanelListenerLocal);
            this.ivEffect5.setOnClickListener(focusListenerLocal);
            this.ivEffect6.setOnClickListener(neonPanelListenerLocal);
            this.applyButton.setOnClickListener(applyListenerLocal);
            this.ivTool2.setOnClickListener(secondPanelListenerLocal);
            this.ivTool3.setOnClickListener(nextPatternListenerLocal);
            this.ivTool4.setOnClickListener(fourthPanelListenerLocal);
            this.ivTool5.setOnClickListener(thirdPanelListenerLocal);
            this.ivTool6.setOnClickListener(lockListenerLocal);
            this.gridLabel.setOnClickListener(neonPanelListenerLocal);
            this.thirdPanelLabel.setOnClickListener(thirdPanelListenerLocal);
            this.titleText.setOnClickListener(secondPanelListenerLocal);
            this.subtitleText.setOnClickListener(fourthPanelListenerLocal);
            this.hintText.setOnClickListener(blurPanelListenerLocal);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // setHandler or invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, which drops a pending bit 1; that loses nothing, since
            // bit 2 leads executeBindings through the same steps.
            this.mDirtyFlags = 2L;
        }
        // Schedules a later executeBindings pass instead of running it now.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted. Its value is cast to NeonControls, so a value of another
        // type throws; any other id returns false, so the caller knows it was not handled.
        if (variableId == 1) {
            setHandler((NeonActivity.NeonControls) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked here, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void setHandler(NeonActivity.NeonControls handler) {
        // The handler is stored before the flag is set, so a pass that sees bit 1 also sees the
        // new handler.
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells property-change callbacks registered on this binding that property 1 changed, then
        // schedules the rebind that reattaches the listeners.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public static class ApplyListener implements View.OnClickListener {
        public NeonActivity.NeonControls activity;

        // Stamps the logo, captures the canvas and hands the bitmap to the editor
        @Override
        public void onClick(View view) {
            NeonActivity.NeonControls controls = this.activity;
            // The logo is added as a sticker before the capture so it is drawn into the saved
            // image.
            Drawable drawable = ContextCompat.getDrawable(controls.context, com.zalmera.drippingeffect.R.drawable.logo);
            controls.neonActivity.binding.stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawable));
            // Clears the current sticker selection so no sticker appears selected in the captured
            // bitmap.
            controls.neonActivity.binding.stickerView.clearSelection();
            NeonActivity neonActivity = controls.neonActivity;
            // Builds rlParent's drawing cache, a bitmap of the view as it currently looks.
            neonActivity.binding.rlParent.setDrawingCacheEnabled(true);
            neonActivity.binding.rlParent.buildDrawingCache();
            // Copied as a mutable ARGB_8888 bitmap because the cache belongs to the view and is
            // released when caching is turned off on the next line.
            Bitmap bitmap = neonActivity.binding.rlParent.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            neonActivity.binding.rlParent.setDrawingCacheEnabled(false);
            // The bitmap and the SaveActivity class are handed on through these static fields, so
            // both must be set before the editor starts.
            ImageHolder.bitmap = bitmap;
            ImageHolder.nextActivity = SaveActivity.class;
            // Request code 499 lets onActivityResult tell this return apart from the focus
            // screen's code 100.
            controls.neonActivity.startActivityForResult(new Intent(controls.context, EditorPage.class), 499);
        }
    }


    /**
     * Shows the next neon pattern in ivEffect1. A click that arrives while busy only shows a toast.
     */
    public static class NextPatternListener implements View.OnClickListener{
        public NeonActivity.NeonControls activity;
        @Override
        public void onClick(View view) {
            NeonActivity.NeonControls controls = activity;
            NeonActivity neonActivity = controls.neonActivity;
            // The busy flag keeps overlapping renders from starting. nextPattern runs synchronously
            // on the click thread.
            if (!neonActivity.busy) {
                // The flag is set before rendering and cleared after. If nextPattern throws, the
                // reset below is skipped and the flag stays true, so every later click only shows
                // the toast.
                neonActivity.busy = true;
                NeonActivity current = controls.neonActivity;
                current.binding.ivEffect1.setImageBitmap(current.emojiPattern.nextPattern());
                controls.neonActivity.busy = false;
            } else {
                Toast.makeText(controls.context, "Wait", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static class BackPressListener implements View.OnClickListener {
        public NeonActivity.NeonControls activity;
        @Override
        public void onClick(View view) {
            // Routes the on-screen back icon through the same onBackPressed path as the system
            // back key.
            activity.neonActivity.onBackPressed();
        }
    }

    public static class LockListener implements View.OnClickListener {
        public NeonActivity.NeonControls activity;
        @Override
        public void onClick(View view) {
            NeonActivity.NeonControls controls = activity;
            NeonActivity neonActivity = controls.neonActivity;
            // Toggles between two modes. Example: with userMoveEnabled true, a click sets it
            // false, tints ivTool6 white and lets the MotionView move in a spiral; the next click
            // sets it true, tints the icon with colorAccent and hands movement to the user.
            if (neonActivity.userMoveEnabled) {
                neonActivity.userMoveEnabled = false;
                neonActivity.binding.ivTool6.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                controls.neonActivity.binding.motionView.setSpiralMovement(true);
                // Background movement is turned off in both branches; only spiral and user
                // movement swap.
                controls.neonActivity.binding.motionView.setBackgroundMovement(false);
                controls.neonActivity.binding.motionView.setUserMovement(false);
            } else {
                neonActivity.userMoveEnabled = true;
                neonActivity.binding.ivTool6.setColorFilter(
                        controls.context.getResources().getColor(com.zalmera.drippingeffect.R.color.colorAccent),
                        PorterDuff.Mode.SRC_IN);
                controls.neonActivity.binding.motionView.setSpiralMovement(false);
                controls.neonActivity.binding.motionView.setBackgroundMovement(false);
                controls.neonActivity.binding.motionView.setUserMovement(true);
            }
        }
    }

    public static class ShowThirdPanelListener implements View.OnClickListener {
        public NeonActivity.NeonControls activity;
        @Override
        public void onClick(View view) {
            NeonActivity.NeonControls controls = activity;
            // Every panel listener first returns the MotionView to spiral movement with background
            // and user movement off, then marks its tool, hides the tool panels and shows its own
            // panel last, so the panel just shown is not hidden again by hideToolPanels.
            controls.neonActivity.binding.motionView.setSpiralMovement(true);
            controls.neonActivity.binding.motionView.setBackgroundMovement(false);
            controls.neonActivity.binding.motionView.setUserMovement(false);
            // Marks ivTool5 whichever of its two views, ivTool5 or thirdPanelLabel, was clicked.
            controls.selectTool(controls.neonActivity.binding.ivTool5);
            controls.hideToolPanels();
            controls.neonActivity.binding.clColor.setVisibility(View.VISIBLE);
        }
    }

    public static class ShowFourthPanelListener implements View.OnClickListener {
        public NeonActivity.NeonControls activity;
        @Override
        public void onClick(View view) {
            NeonActivity.NeonControls controls = activity;
            controls.neonActivity.binding.motionView.setSpiralMovement(true);
            controls.neonActivity.binding.motionView.setBackgroundMovement(false);
            controls.neonActivity.binding.motionView.setUserMovement(false);
            // Marks ivTool4 whether ivTool4 or subtitleText was clicked; clTop is the panel shown.
            controls.selectTool(controls.neonActivity.binding.ivTool4);
            controls.hideToolPanels();
            controls.neonActivity.binding.clTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the neon panel. It also hides ivTool6 and shows ivTool3 depending on the options
     * selection.
     */
    public static class ShowNeonPanelListener implements View.OnClickListener {
        public NeonActivity.NeonControls activity;
        @Override
        public void onClick(View view) {
            NeonActivity.NeonControls controls = activity;
            controls.neonActivity.binding.motionView.setSpiralMovement(true);
            controls.neonActivity.binding.motionView.setBackgroundMovement(false);
            controls.neonActivity.binding.motionView.setUserMovement(false);
            // Marks ivEffect6 even when the click came from gridLabel.
            controls.selectTool(controls.neonActivity.binding.ivEffect6);
            controls.hideToolPanels();
            controls.neonActivity.binding.clBottom.setVisibility(View.VISIBLE);
            // GONE removes ivTool6 from the layout; no code in this file makes it visible again.
            controls.neonActivity.binding.ivTool6.setVisibility(View.GONE);
            // Throws if rvEffects has no adapter or an adapter other than EmojiAdapter.
            int selected = ((EmojiAdapter) controls.neonActivity.binding.rvEffects.getAdapter()).selectedPosition;
            // Nothing to act on while the first option is selected
            controls.neonActivity.binding.ivTool3.setVisibility(selected == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public static class ShowSecondPanelListener implements View.OnClickListener {
        public NeonActivity.NeonControls activity;
        @Override
        public void onClick(View view) {
            NeonActivity.NeonControls controls = activity;
            controls.neonActivity.binding.motionView.setSpiralMovement(true);
            controls.neonActivity.binding.motionView.setBackgroundMovement(false);
            controls.neonActivity.binding.motionView.setUserMovement(false);
            // Marks ivTool2 for clicks on either ivTool2 or titleText, then shows clText.
            controls.selectTool(controls.neonActivity.binding.ivTool2);
            controls.hideToolPanels();
            controls.neonActivity.binding.clText.setVisibility(View.VISIBLE);
        }
    }

    public static class OpenFocusListener implements View.OnClickListener {
        public NeonActivity.NeonControls activity;
        @Override
        public void onClick(View view) {
            NeonActivity.NeonControls controls = activity;
            // Request code 100 identifies the focus screen's result; no other state changes before
            // it opens.
            controls.neonActivity.startActivityForResult(new Intent(controls.context, FocusActivity.class), 100);
        }
    }

    /**
     * Opens the blur panel and marks ivEffect4 as the selected tool.
     */
    public static class ShowBlurPanelListener implements View.OnClickListener {
        public NeonActivity.NeonControls activity;
        @Override
        public void onClick(View view) {
            NeonActivity.NeonControls controls = activity;
            controls.neonActivity.binding.motionView.setSpiralMovement(true);
            controls.neonActivity.binding.motionView.setBackgroundMovement(false);
            controls.neonActivity.binding.motionView.setUserMovement(false);
            controls.selectTool(controls.neonActivity.binding.ivEffect4);
            controls.hideToolPanels();
            // blurPanel is the panel shown here, whether the click came from ivEffect4 or
            // hintText.
            controls.neonActivity.binding.blurPanel.setVisibility(View.VISIBLE);
        }
    }
}
