/*
 * Binds the border-editing layout to a BorderActivity.TabHighlighter: the constructor locates the
 * layout's views, executeBindings wires their click listeners, and nested listener classes turn
 * clicks into tab switches, a focus-border screen launch, back navigation or a save flow. Views
 * are found once through ViewDataBinding.mapBindings into a 42-slot array, with slots 14 to 41
 * matched by resource id and the rest by binding tags that the constructor then clears.
 * setActivity records the styler and sets dirty bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings reacts to either bit on the next rebind. dirtyFlags is read and written only
 * under the object's lock.
 */
package app.ui.binding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.view.BorderActivity;
import com.zalmera.drippingeffect.view.FocusBorderActivity;
import com.zalmera.drippingeffect.view.SaveActivity;
import com.zalmera.editor.EditorPage;
import com.xiaopo.flying.sticker.StickerView;
import app.editor.ImageHolder;

public class BorderActivityBinding extends BaseBorderActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each id-located view to its slot in the bindings array; the slot number here must match
     * the cast used for it in the private constructor, for example R.id.adView at 41 becomes
     * (AdView) bindings[41].
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.header, 14);
        viewsWithIds.put(R.id.tvTitle, 15);
        viewsWithIds.put(R.id.clParent, 16);
        viewsWithIds.put(R.id.rl_parent, 17);
        viewsWithIds.put(R.id.ivOriginal, 18);
        viewsWithIds.put(R.id.ivBackground, 19);
        viewsWithIds.put(R.id.imgBorder, 20);
        viewsWithIds.put(R.id.stickerView, 21);
        viewsWithIds.put(R.id.footer, 22);
        viewsWithIds.put(R.id.clBorderTools, 23);
        viewsWithIds.put(R.id.rvColor, 24);
        viewsWithIds.put(R.id.tvBorderSize, 25);
        viewsWithIds.put(R.id.sbBorder, 26);
        viewsWithIds.put(R.id.tvRadiusProgress, 27);
        viewsWithIds.put(R.id.clShadowTools, 28);
        viewsWithIds.put(R.id.rvShadowColor, 29);
        viewsWithIds.put(R.id.tvShadowSize, 30);
        viewsWithIds.put(R.id.sbShadow, 31);
        viewsWithIds.put(R.id.tvShadowProgress, 32);
        viewsWithIds.put(R.id.clColorTools, 33);
        viewsWithIds.put(R.id.clStickerTools, 34);
        viewsWithIds.put(R.id.rvSticker, 35);
        viewsWithIds.put(R.id.clBlurTools, 36);
        viewsWithIds.put(R.id.tv_blur, 37);
        viewsWithIds.put(R.id.sbBlur, 38);
        viewsWithIds.put(R.id.clProgress, 39);
        viewsWithIds.put(R.id.indeterminateBar, 40);
        viewsWithIds.put(R.id.adView, 41);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView stickerLabel;
    @NonNull
    public final TextView colorLabel;
    @NonNull
    public final TextView blurLabel;
    @NonNull
    public final TextView shadowLabel;
    @NonNull
    public final TextView borderLabel;

    // listeners
    @Nullable
    public BorderTabListener borderTabListener;
    /**
     * Like the listener field above and those below, created on the first binding pass with a
     * non-null activity and reused afterwards, with only its activity reference replaced.
     */
    @Nullable
    public FocusBorderListener focusBorderListener;
    @Nullable
    public BackPressedListener backPressedListener;
    @Nullable
    public ColorTabListener colorTabListener;
    @Nullable
    public SaveClickListener saveListener;
    @Nullable
    public ShadowTabListener shadowTabListener;
    @Nullable
    public StickerTabListener stickerTabListener;
    @Nullable
    public BlurTabListener blurTabListener;

    // state
    public long dirtyFlags = -1L;

    public BorderActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 42 slots, one past the highest index 41 used in viewsWithIds, and fills them
        // before delegating to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, includes, viewsWithIds));
    }

    private BorderActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Argument order must follow BaseBorderActivityBinding's constructor exactly; slots 0 and
        // 9 to 13 are not passed here because this class keeps them as its own fields below.
        super(bindingComponent, root, 0,
              (AdView) bindings[41], (ConstraintLayout) bindings[36],
              (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[33],
              (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[39],
              (ConstraintLayout) bindings[28], (ConstraintLayout) bindings[34],
              (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[14],
              (ImageView) bindings[20], (ProgressBar) bindings[40],
              (ImageView) bindings[1], (ImageView) bindings[19],
              (ImageView) bindings[8], (ImageView) bindings[4],
              (ImageView) bindings[6], (ImageView) bindings[3],
              (Button) bindings[2], (ImageView) bindings[18],
              (ImageView) bindings[5], (ImageView) bindings[7],
              (RelativeLayout) bindings[17], (RecyclerView) bindings[24],
              (RecyclerView) bindings[29], (RecyclerView) bindings[35],
              (SeekBar) bindings[38], (SeekBar) bindings[26],
              (SeekBar) bindings[31], (StickerView) bindings[21],
              (TextView) bindings[37], (TextView) bindings[25],
              (TextView) bindings[27], (TextView) bindings[32],
              (TextView) bindings[30], (TextView) bindings[15]);

        // Views found by binding tag still carry that tag after mapBindings; setting it to null
        // clears it now that each view is held in a field.
        this.backButton.setTag(null);
        this.shadowTabButton.setTag(null);
        this.borderTabButton.setTag(null);
        this.colorTabButton.setTag(null);
        this.focusBorderButton.setTag(null);
        this.saveButton.setTag(null);
        this.stickerTabButton.setTag(null);
        this.blurTabButton.setTag(null);
        // Slot 0 holds the layout's top ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stickerLabel = (TextView) bindings[10];
        this.stickerLabel.setTag(null);
        this.colorLabel = (TextView) bindings[11];
        this.colorLabel.setTag(null);
        this.blurLabel = (TextView) bindings[12];
        this.blurLabel.setTag(null);
        this.shadowLabel = (TextView) bindings[13];
        this.shadowLabel.setTag(null);
        this.borderLabel = (TextView) bindings[9];
        this.borderLabel.setTag(null);

        // Stores this binding on the root view under the library's dataBinding tag id, which is
        // where the data binding library looks when it needs the existing binding for a view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the invalidate-all bit and requests the first rebind, so the listeners are wired,
        // or left cleared, once a pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a rebind is owed; the field starts at -1, so a binding reports
            // pending work even before the constructor reaches invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x2 alone is enough to make executeBindings rewire
            // every listener, since it tests the mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setActivity(@Nullable BorderActivity.TabHighlighter activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 0x1 marks the activity variable as changed; the OR keeps any bit already
            // pending.
            dirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for this variable.
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than running it, so several setter calls before the
        // next pass share one rebind.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            // The cast throws ClassCastException if a caller passes another type under id 1; any
            // other id returns false so the caller can treat it as unknown.
            setActivity((BorderActivity.TabHighlighter) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no fields to bind
        return false;
    }

    @Override
    public void executeBindings() {
        long localFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setActivity arriving during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            localFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        BorderActivity.TabHighlighter act = activity;
        BorderTabListener cLickBorderTab = null;
        FocusBorderListener cLickFocusBorder = null;
        BackPressedListener cBackPressed = null;
        ColorTabListener cLickColorTab = null;
        SaveClickListener cLickSave = null;
        ShadowTabListener cLickShadowTab = null;
        StickerTabListener cLickStickerTab = null;
        BlurTabListener cLickBlurTab = null;

        // Listener objects are built only when first needed, and each pass overwrites their
        // activity reference; with a null activity all of them stay null.
        if ((localFlags & 0x3L) != 0 && act != null) {
            // click listeners
            cLickBorderTab = borderTabListener != null ? borderTabListener : (borderTabListener = new BorderTabListener());
            cLickBorderTab.activity = act;

            cLickFocusBorder = focusBorderListener != null ? focusBorderListener : (focusBorderListener = new FocusBorderListener());
            cLickFocusBorder.activity = act;

            cBackPressed = backPressedListener != null ? backPressedListener : (backPressedListener = new BackPressedListener());
            cBackPressed.activity = act;

            cLickColorTab = colorTabListener != null ? colorTabListener : (colorTabListener = new ColorTabListener());
            cLickColorTab.activity = act;

            cLickSave = saveListener != null ? saveListener : (saveListener = new SaveClickListener());
            cLickSave.activity = act;

            cLickShadowTab = shadowTabListener != null ? shadowTabListener : (shadowTabListener = new ShadowTabListener());
            cLickShadowTab.activity = act;

            cLickStickerTab = stickerTabListener != null ? stickerTabListener : (stickerTabListener = new StickerTabListener());
            cLickStickerTab.activity = act;

            cLickBlurTab = blurTabListener != null ? blurTabListener : (blurTabListener = new BlurTabListener());
            cLickBlurTab.activity = act;
        }

        // Runs on either bit; when act is null every argument below is null, which detaches the
        // listeners, so no click reaches a listener whose activity is null.
        if ((localFlags & 0x3L) != 0) {
            // backButton
            backButton.setOnClickListener(cBackPressed);
            // shadowTabButton
            shadowTabButton.setOnClickListener(cLickShadowTab);
            // borderTabButton
            borderTabButton.setOnClickListener(cLickBorderTab);
            // colorTabButton
            colorTabButton.setOnClickListener(cLickColorTab);
            // focusBorderButton
            focusBorderButton.setOnClickListener(cLickFocusBorder);
            // saveButton
            saveButton.setOnClickListener(cLickSave);
            // stickerTabButton
            stickerTabButton.setOnClickListener(cLickStickerTab);
            // blurTabButton
            blurTabButton.setOnClickListener(cLickBlurTab);

            // Each tab label shares its button's listener, so tapping the text does the same as
            // tapping the icon.
            stickerLabel.setOnClickListener(cLickStickerTab);
            colorLabel.setOnClickListener(cLickColorTab);
            blurLabel.setOnClickListener(cLickBlurTab);
            shadowLabel.setOnClickListener(cLickShadowTab);
            borderLabel.setOnClickListener(cLickBorderTab);
        }
    }

    /**
     * Border tab: turns border color mode off and shadow color mode on before showing the border
     * panel. The glow and sticker tabs set the opposite pair.
     */
    public static class BorderTabListener implements View.OnClickListener {
        @Nullable
        public BorderActivity.TabHighlighter activity;

        @Override
        public void onClick(View v) {
            // activity is dereferenced without a check; executeBindings attaches this and every
            // other listener only while the activity is non-null.
            BorderActivity.TabHighlighter a = activity;
            a.borderActivity.borderColorMode = false;
            a.borderActivity.shadowColorMode = true;

            // The highlight and hideTabs run first and the panel is made visible last, so the
            // border panel ends up shown even if hideTabs hides every panel.
            a.highlightTab(a.borderActivity.binding.borderTabButton);
            a.hideTabs();
            a.borderActivity.binding.borderPanel.setVisibility(View.VISIBLE);
        }
    }

    public static class FocusBorderListener implements View.OnClickListener {
        @Nullable
        public BorderActivity.TabHighlighter activity;

        @Override
        public void onClick(View v) {
            BorderActivity.TabHighlighter a = activity;
            // Request code 100 identifies the focus-border result when it returns to
            // borderActivity.
            a.borderActivity.startActivityForResult(
                    new Intent(a.context, FocusBorderActivity.class), 100);
        }
    }

    public static class BackPressedListener implements View.OnClickListener {
        @Nullable
        public BorderActivity.TabHighlighter activity;

        @Override
        public void onClick(View v) {
            BorderActivity.TabHighlighter a = activity;
            // Delegates to the activity's own back handling rather than finishing the screen here.
            a.borderActivity.onBackPressed();
        }
    }

    public static class ColorTabListener implements View.OnClickListener {
        @Nullable
        public BorderActivity.TabHighlighter activity;

        @Override
        public void onClick(View v) {
            BorderActivity.TabHighlighter a = activity;
            // Leaves borderColorMode and shadowColorMode as they were, unlike the border, shadow
            // and sticker tabs.
            a.highlightTab(a.borderActivity.binding.colorTabButton);
            a.hideTabs();
            a.borderActivity.binding.colorPanel.setVisibility(View.VISIBLE);
        }
    }

    public static class SaveClickListener implements View.OnClickListener {
        @Nullable
        public BorderActivity.TabHighlighter activity;

        @Override
        public void onClick(View v) {
            BorderActivity.TabHighlighter a = activity;
            // Adding the logo sticker and clearing the selection both happen before drawingView is
            // captured, so the capture reflects the sticker view after both changes.
            Drawable drawable = ContextCompat.getDrawable(a.context, R.drawable.logo);
            a.borderActivity.binding.stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawable));
            a.borderActivity.binding.stickerView.clearSelection();

            BorderActivity ba = a.borderActivity;
            ba.binding.drawingView.setDrawingCacheEnabled(true);
            ba.binding.drawingView.buildDrawingCache();
            // The cache is used without a null check, so drawingView must be laid out with a
            // nonzero size when Save is tapped.
            Bitmap bmap = ba.binding.drawingView.getDrawingCache();
            // The copy must be taken before the cache is disabled on the next line, because
            // disabling destroys the cached bitmap; the copy is a mutable ARGB_8888 bitmap.
            Bitmap bitmap = bmap.copy(Bitmap.Config.ARGB_8888, true);
            ba.binding.drawingView.setDrawingCacheEnabled(false);

            // The bitmap and the follow-up screen travel through static ImageHolder fields rather
            // than the Intent, and the next save overwrites both.
            ImageHolder.bitmap = bitmap;
            ImageHolder.nextActivity = SaveActivity.class;

            // Request code 499 identifies the editor result when it returns to borderActivity.
            a.borderActivity.startActivityForResult(
                    new Intent(a.context, EditorPage.class), 499);
        }
    }

    public static class ShadowTabListener implements View.OnClickListener {
        @Nullable
        public BorderActivity.TabHighlighter activity;

        @Override
        public void onClick(View v) {
            BorderActivity.TabHighlighter a = activity;
            a.borderActivity.borderColorMode = true;
            a.borderActivity.shadowColorMode = false;

            a.highlightTab(a.borderActivity.binding.shadowTabButton);
            a.hideTabs();
            a.borderActivity.binding.shadowPanel.setVisibility(View.VISIBLE);
        }
    }

    public static class StickerTabListener implements View.OnClickListener {
        @Nullable
        public BorderActivity.TabHighlighter activity;

        @Override
        public void onClick(View v) {
            BorderActivity.TabHighlighter a = activity;
            a.borderActivity.borderColorMode = true;
            a.borderActivity.shadowColorMode = false;

            a.highlightTab(a.borderActivity.binding.stickerTabButton);
            a.hideTabs();
            a.borderActivity.binding.stickerPanel.setVisibility(View.VISIBLE);
        }
    }

    public static class BlurTabListener implements View.OnClickListener {
        @Nullable
        public BorderActivity.TabHighlighter activity;

        @Override
        public void onClick(View v) {
            BorderActivity.TabHighlighter a = activity;
            // Like the color tab, leaves both color-mode flags unchanged.
            a.highlightTab(a.borderActivity.binding.blurTabButton);
            a.hideTabs();
            a.borderActivity.binding.blurPanel.setVisibility(View.VISIBLE);
        }
    }
}
