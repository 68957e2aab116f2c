/*
 * Binds the spiral editing screen's layout to a SpiralActivity.ControlsController and routes each
 * toolbar click to that controller. The constructor pulls 40 views out of the inflated tree
 * through mapBindings, passes most of them to the SpiralBinding superclass, keeps the root and
 * five tab labels itself, and then marks everything dirty. setActivity or setVariable raises a
 * dirty bit and schedules a rebind. executeBindings then creates each listener once, points it at
 * the current controller and attaches it to the buttons and labels. The nested listeners reach
 * back through controller.activity.binding to switch motion-view modes, tint the chosen tab,
 * reveal its panel, toggle the size lock, or start other screens.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalmera.drippingeffect.custom.MotionView;
import com.zalmera.drippingeffect.view.FocusActivity;
import com.zalmera.drippingeffect.view.SaveActivity;
import com.zalmera.drippingeffect.view.SpiralActivity;
import com.zalmera.editor.EditorPage;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

import app.editor.ImageHolder;

public class ActivitySpiralBinding
  extends SpiralBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids that carry no binding tag to their slots in the bindings array. Slots 15 to 39
   * are filled from here, while slots 0 to 14 are the tagged views the constructor reads directly.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Listener instances are created lazily in executeBindings and kept in these fields, so later
   * rebinds retarget the same objects instead of allocating new ones.
   */
  public SpiralTabListener spiralTabListener;
  public WingTabListener wingTabListener;
  public FocusListener focusListener;
  public LockListener lockListener;
  public BackListener backListener;
  public ShapeTabListener shapeTabListener;
  public SaveListener saveListener;
  public BlurTabListener blurTabListener;
  public StickerTabListener stickerTabListener;
  // bit 0: activity variable changed, bit 1: full rebind requested
  public long dirtyFlags = -1L;
  /**
   * Slot 0, the layout root, is kept here rather than passed to the superclass.
   */
  public final ConstraintLayout rootLayout;
  /**
   * The labels take slots 10 to 14 and are held only so executeBindings can attach click listeners
   * to them.
   */
  public final TextView spiralLabel;
  public final TextView wingLabel;
  public final TextView shapeLabel;
  public final TextView stickerLabel;
  public final TextView blurLabel;
  
  /**
   * Runs once when the class loads. The second number in each pair is the array index the
   * constructor casts from, so renumbering an entry here needs the matching cast changed too.
   */
  static
  {
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.header, 15);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.tvTitle, 16);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clParent, 17);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.rl_parent, 18);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.ivOriginal, 19);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.ivBackground, 20);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.motionView, 21);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.stickerView, 22);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.footer, 23);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clSpiralTools, 24);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.rvSpiral, 25);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clShapeTools, 26);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.rvShape, 27);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clWingTools, 28);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.rvWing, 29);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clBackgroundTools, 30);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.rvBackground, 31);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clStickerTools, 32);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.rvSticker, 33);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clBlurTools, 34);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.tv_blur, 35);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.sbBlur, 36);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.clProgress, 37);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.indeterminateBar, 38);
    sViewsWithIds.put(com.zalmera.drippingeffect.R.id.adView, 39);
  }
  
  public ActivitySpiralBinding(DataBindingComponent bindingComponent, View view)
  {
    // mapBindings walks the view tree and fills a 40-slot array, which the private constructor
    // then unpacks.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 40, sIncludes, sViewsWithIds));
  }
  
  private ActivitySpiralBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // The argument order must match the SpiralBinding constructor's parameter order. Each cast
    // throws ClassCastException if the layout puts a different view type at that slot.
    super(bindingComponent, view, 0, (AdView)bindings[39], (ConstraintLayout)bindings[30], (ConstraintLayout)bindings[34],
        (ConstraintLayout)bindings[17], (ConstraintLayout)bindings[37], (ConstraintLayout)bindings[26],
        (ConstraintLayout)bindings[24], (ConstraintLayout)bindings[32], (ConstraintLayout)bindings[28],
        (ConstraintLayout)bindings[23], (ConstraintLayout)bindings[15], (ProgressBar)bindings[38], (ImageView)bindings[1],
        (ImageView)bindings[20], (ImageView)bindings[9], (ImageView)bindings[3], (Button)bindings[2], (ImageView)bindings[19],
        (ImageView)bindings[7], (ImageView)bindings[5], (ImageView)bindings[8], (ImageView)bindings[6], (ImageView)bindings[4],
        (MotionView)bindings[21], (RelativeLayout)bindings[18], (RecyclerView)bindings[31], (RecyclerView)bindings[27],
        (RecyclerView)bindings[25], (RecyclerView)bindings[33], (RecyclerView)bindings[29], (SeekBar)bindings[36],
        (StickerView)bindings[22], (TextView)bindings[35], (TextView)bindings[16]);
    // Each tagged view has its tag cleared once it has been captured in a field.
    ivBack.setTag(null);
    blurTabButton.setTag(null);
    focusButton.setTag(null);
    btnDone.setTag(null);
    shapeTabButton.setTag(null);
    spiralTabButton.setTag(null);
    stickerTabButton.setTag(null);
    wingTabButton.setTag(null);
    lockButton.setTag(null);
    rootLayout = (ConstraintLayout)bindings[0];
    rootLayout.setTag(null);
    spiralLabel = (TextView)bindings[10];
    spiralLabel.setTag(null);
    wingLabel = (TextView)bindings[11];
    wingLabel.setTag(null);
    shapeLabel = (TextView)bindings[12];
    shapeLabel.setTag(null);
    stickerLabel = (TextView)bindings[13];
    stickerLabel.setTag(null);
    blurLabel = (TextView)bindings[14];
    blurLabel.setTag(null);
    // Stores this binding on the root view under the library's dataBinding id, so the binding can
    // later be looked up from that view.
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Sets bit 1 and schedules the first executeBindings. While no controller is set, that pass
    // leaves every click listener null.
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    // Copying and zeroing the flags under the lock means a setActivity that lands during this pass
    // raises a fresh bit and triggers another rebind, so the change is not lost.
    synchronized (this)
    {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Read once into a local, so every listener wired in this pass gets the same controller.
    SpiralActivity.ControlsController controller = activity;
    BlurTabListener blurTabListener = null;
    // Masks bits 0 and 1, so either a new controller or invalidateAll leads to rewiring. For
    // example, after invalidateAll dirtyFlags is 2, and 2 & 3 = 2, so the wiring below runs.
    long activityDirty = dirtyFlags & 3L;
    FocusListener focusListener;
    BackListener backListener;
    ShapeTabListener shapeTabListener;
    SaveListener saveListener;
    StickerTabListener stickerTabListener;
    LockListener lockListener;
    WingTabListener wingTabListener;
    SpiralTabListener spiralTabListener;
    // With a controller present, each listener is created on first use, stored in its field and
    // retargeted at the controller. Later passes reuse those same instances.
    if (activityDirty != 0L && controller != null)
    {
      spiralTabListener = this.spiralTabListener;
      if (spiralTabListener == null)
      {
        spiralTabListener = new SpiralTabListener();
        this.spiralTabListener = spiralTabListener;
      }
      spiralTabListener.controller = controller;
      wingTabListener = this.wingTabListener;
      if (wingTabListener == null)
      {
        wingTabListener = new WingTabListener();
        this.wingTabListener = wingTabListener;
      }
      wingTabListener.controller = controller;
      focusListener = this.focusListener;
      if (focusListener == null)
      {
        focusListener = new FocusListener();
        this.focusListener = focusListener;
      }
      focusListener.controller = controller;
      lockListener = this.lockListener;
      if (lockListener == null)
      {
        lockListener = new LockListener();
        this.lockListener = lockListener;
      }
      lockListener.controller = controller;
      backListener = this.backListener;
      if (backListener == null)
      {
        backListener = new BackListener();
        this.backListener = backListener;
      }
      backListener.controller = controller;
      shapeTabListener = this.shapeTabListener;
      if (shapeTabListener == null)
      {
        shapeTabListener = new ShapeTabListener();
        this.shapeTabListener = shapeTabListener;
      }
      shapeTabListener.controller = controller;
      saveListener = this.saveListener;
      if (saveListener == null)
      {
        saveListener = new SaveListener();
        this.saveListener = saveListener;
      }
      saveListener.controller = controller;
      blurTabListener = this.blurTabListener;
      if (blurTabListener == null)
      {
        blurTabListener = new BlurTabListener();
        this.blurTabListener = blurTabListener;
      }
      blurTabListener.controller = controller;
      stickerTabListener = this.stickerTabListener;
      if (stickerTabListener == null)
      {
        stickerTabListener = new StickerTabListener();
        this.stickerTabListener = stickerTabListener;
      }
      stickerTabListener.controller = controller;
    }
    else
    {
      // With no controller, these locals stay null, so the setters below detach the click
      // handlers. blurTabListener is already null from its declaration.
      spiralTabListener = null;
      focusListener = null;
      wingTabListener = null;
      backListener = null;
      lockListener = null;
      shapeTabListener = null;
      saveListener = null;
      stickerTabListener = null;
    }
    // Skipped when neither bit is set, which leaves the currently attached listeners in place.
    if (activityDirty != 0L)
    {
      // Each tab label shares its tab button's listener.
      ivBack.setOnClickListener(backListener);
      blurTabButton.setOnClickListener(blurTabListener);
      focusButton.setOnClickListener(focusListener);
      btnDone.setOnClickListener(saveListener);
      shapeTabButton.setOnClickListener(shapeTabListener);
      spiralTabButton.setOnClickListener(spiralTabListener);
      stickerTabButton.setOnClickListener(stickerTabListener);
      wingTabButton.setOnClickListener(wingTabListener);
      lockButton.setOnClickListener(lockListener);
      spiralLabel.setOnClickListener(spiralTabListener);
      wingLabel.setOnClickListener(wingTabListener);
      shapeLabel.setOnClickListener(shapeTabListener);
      stickerLabel.setOnClickListener(stickerTabListener);
      blurLabel.setOnClickListener(blurTabListener);
    }
  }
  
  @Override
  public void setActivity(SpiralActivity.ControlsController controller)
  {
    // The controller goes into the superclass field, and bit 0 is raised under the lock. The
    // listeners only change when executeBindings later runs, not during this call.
    activity = controller;
    synchronized (this)
    {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Id 1 is the only variable this layout accepts. Any other id returns false, so the caller
    // knows it was not handled. A non-null value of another type throws ClassCastException at the
    // cast.
    if (variableId == 1)
    {
      setActivity((SpiralActivity.ControlsController) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable fields are tracked (the superclass was given 0 local fields), so no change is
    // ever reported.
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // True while any dirty bit is set, meaning an executeBindings pass is still due.
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, which replaces a pending bit 0 with bit 1. Both fall inside the
      // 3L mask, so executeBindings rewires the listeners either way.
      dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  /**
   * Puts the motion view into spiral movement only, tints stickerTabButton, hides the icons and
   * shows stickerPanel.
   */
  public static class StickerTabListener
    implements View.OnClickListener
  {
    /**
     * Set by executeBindings before this listener is attached to any view.
     */
    public SpiralActivity.ControlsController controller;
    
    @Override
    public void onClick(View view)
    {
      SpiralActivity.ControlsController controller = this.controller;
      // Exactly one movement mode ends up on: spiral movement is enabled, and background and user
      // movement are disabled.
      controller.activity.binding.motionView.setSpiralMovement(true);
      controller.activity.binding.motionView.setBackgroundMovement(false);
      controller.activity.binding.motionView.setUserMovement(false);
      // tintControls receives this tab's own button; the other tab listeners pass theirs in the
      // same position.
      controller.tintControls(controller.activity.binding.stickerTabButton);
      controller.hideIcons();
      // The panel is shown only after hideIcons has run.
      controller.activity.binding.stickerPanel.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Same sequence as StickerTabListener, but it tints blurTabButton and shows blurPanel.
   */
  public static class BlurTabListener
    implements View.OnClickListener
  {
    public SpiralActivity.ControlsController controller;
    
    @Override
    public void onClick(View view)
    {
      SpiralActivity.ControlsController controller = this.controller;
      // Uses the same mode switch as the sticker tab, so tapping any tab returns the motion view
      // to spiral movement even if LockListener had enabled user movement.
      controller.activity.binding.motionView.setSpiralMovement(true);
      controller.activity.binding.motionView.setBackgroundMovement(false);
      controller.activity.binding.motionView.setUserMovement(false);
      controller.tintControls(controller.activity.binding.blurTabButton);
      controller.hideIcons();
      controller.activity.binding.blurPanel.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Bound to btnDone. Stamps the logo sticker onto the sticker view, captures the container into a
   * bitmap, hands it over through ImageHolder's static fields and opens EditorPage with request
   * code 499, naming SaveActivity as the screen to follow.
   */
  public static class SaveListener
    implements View.OnClickListener
  {
    public SpiralActivity.ControlsController controller;
    
    @Override
    public void onClick(View view)
    {
      SpiralActivity.ControlsController controller = this.controller;
      Drawable drawable = ContextCompat.getDrawable(controller.context, com.zalmera.drippingeffect.R.drawable.logo);
      // The logo is added before the capture below, so it appears in the saved bitmap. The
      // selection is cleared first, so no sticker is selected while the container is drawn.
      controller.activity.binding.stickerView.addSticker(new DrawableSticker(drawable));
      controller.activity.binding.stickerView.clearSelection();
      SpiralActivity activity = controller.activity;
      // render the edited layout into a bitmap for the editor screen
      activity.binding.rlContainer.setDrawingCacheEnabled(true);
      activity.binding.rlContainer.buildDrawingCache();
      // The cache bitmap belongs to the view, and disabling the cache on the next line destroys
      // it, so a mutable ARGB_8888 copy is taken first.
      Bitmap bitmap = activity.binding.rlContainer.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
      activity.binding.rlContainer.setDrawingCacheEnabled(false);
      // ImageHolder's static fields carry the bitmap and the follow-up screen across the activity
      // start, so they must be set before startActivityForResult.
      ImageHolder.bitmap = bitmap;
      ImageHolder.nextActivity = SaveActivity.class;
      controller.activity.startActivityForResult(new Intent(controller.context, EditorPage.class), 499);
    }
  }
  
  /**
   * Same sequence as the other tool listeners, tinting shapeTabButton and showing shapePanel.
   */
  public static class ShapeTabListener
    implements View.OnClickListener
  {
    public SpiralActivity.ControlsController controller;
    
    @Override
    public void onClick(View view)
    {
      SpiralActivity.ControlsController controller = this.controller;
      controller.activity.binding.motionView.setSpiralMovement(true);
      controller.activity.binding.motionView.setBackgroundMovement(false);
      controller.activity.binding.motionView.setUserMovement(false);
      controller.tintControls(controller.activity.binding.shapeTabButton);
      controller.hideIcons();
      controller.activity.binding.shapePanel.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Bound to ivBack. It delegates to the activity's onBackPressed, so the screen's own back
   * handling runs.
   */
  public static class BackListener
    implements View.OnClickListener
  {
    public SpiralActivity.ControlsController controller;
    
    @Override
    public void onClick(View view)
    {
      controller.activity.onBackPressed();
    }
  }
  
  /**
   * Bound to lockButton. It toggles sizeLocked, switching the motion view between spiral movement
   * with a white icon and user movement with an accent-tinted icon.
   */
  public static class LockListener
    implements View.OnClickListener
  {
    public SpiralActivity.ControlsController controller;
    
    @Override
    public void onClick(View view)
    {
      SpiralActivity.ControlsController controller = this.controller;
      SpiralActivity activity = controller.activity;
      // sizeLocked flips on every tap, and each branch sets the matching icon tint and motion mode
      // so the three stay in step. Starting unlocked, the first tap locks, tints the icon with the
      // accent colour and enables only user movement. The second tap restores the white icon and
      // spiral movement.
      if (activity.sizeLocked)
      {
        activity.sizeLocked = false;
        // SRC_IN recolours the icon's opaque pixels with white.
        activity.binding.lockButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        controller.activity.binding.motionView.setSpiralMovement(true);
        controller.activity.binding.motionView.setBackgroundMovement(false);
        controller.activity.binding.motionView.setUserMovement(false);
      }
      else
      {
        activity.sizeLocked = true;
        // The accent colour is read from the controller's context resources and applied with
        // SRC_IN, the same as the white tint in the other branch.
        activity.binding.lockButton.setColorFilter(controller.context.getResources().getColor(com.zalmera.drippingeffect.R.color.colorAccent),
            PorterDuff.Mode.SRC_IN);
        controller.activity.binding.motionView.setSpiralMovement(false);
        controller.activity.binding.motionView.setBackgroundMovement(false);
        controller.activity.binding.motionView.setUserMovement(true);
      }
    }
  }
  
  /**
   * Bound to focusButton. It opens FocusActivity with request code 100.
   */
  public static class FocusListener
    implements View.OnClickListener
  {
    public SpiralActivity.ControlsController controller;
    
    @Override
    public void onClick(View view)
    {
      SpiralActivity.ControlsController controller = this.controller;
      // Request code 100 is what the activity's result callback receives when FocusActivity
      // finishes. SaveListener uses 499, so the two results can be told apart.
      controller.activity.startActivityForResult(new Intent(controller.context, FocusActivity.class), 100);
    }
  }
  
  /**
   * Same sequence as the other tool listeners, tinting wingTabButton and showing wingPanel.
   */
  public static class WingTabListener
    implements View.OnClickListener
  {
    public SpiralActivity.ControlsController controller;
    
    @Override
    public void onClick(View view)
    {
      SpiralActivity.ControlsController controller = this.controller;
      controller.activity.binding.motionView.setSpiralMovement(true);
      controller.activity.binding.motionView.setBackgroundMovement(false);
      controller.activity.binding.motionView.setUserMovement(false);
      controller.tintControls(controller.activity.binding.wingTabButton);
      controller.hideIcons();
      controller.activity.binding.wingPanel.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Tints spiralTabButton and shows spiralPanel. Unlike the other tool listeners, it also hides
   * lockButton.
   */
  public static class SpiralTabListener
    implements View.OnClickListener
  {
    public SpiralActivity.ControlsController controller;
    
    @Override
    public void onClick(View view)
    {
      SpiralActivity.ControlsController controller = this.controller;
      controller.activity.binding.motionView.setSpiralMovement(true);
      controller.activity.binding.motionView.setBackgroundMovement(false);
      controller.activity.binding.motionView.setUserMovement(false);
      controller.tintControls(controller.activity.binding.spiralTabButton);
      controller.hideIcons();
      controller.activity.binding.spiralPanel.setVisibility(View.VISIBLE);
      // GONE, so lockButton also stops taking up layout space.
      controller.activity.binding.lockButton.setVisibility(View.GONE);
    }
  }
}
