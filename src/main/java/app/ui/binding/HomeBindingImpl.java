/*
 * Concrete binding for the home screen: it maps the inflated views into one array, hands them to
 * HomeBindingBase and turns a HomeActivity.HomeActions handler into click listeners. setHandler
 * sets a dirty bit and asks for a rebind. executeBindings later reads and clears the dirty bits
 * under the lock, then attaches one cached listener per action to both the option image and its
 * text label. The listeners are static nested classes holding only the handler, so each acts on
 * the handler from the last bind. The included help layout is invalidated, checked for pending
 * work and executed together with this binding.
 */
package app.ui.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.view.HomeActivity;
import com.zalmera.drippingeffect.view.TutorialActivity;

import app.util.AppHelper;
import app.util.ImagePicker;

public class HomeBindingImpl extends HomeBindingBase {
   /**
    * Nineteen slots cover every mapped view, indexes 0 through 18, and slot 15 is the only
    * included layout.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
   /**
    * Views found by resource id rather than by layout tag, each mapped to its slot in the bindings
    * array.
    */
   public static final SparseIntArray sViewsWithIds;
   /**
    * Each listener is created on the first bind with a non-null handler and reused afterwards;
    * later binds only swap its handler field.
    */
   public HomeBindingImpl.SelectSecondOptionListener mSelectSecondOptionListener;
   public HomeBindingImpl.OpenTutorialListener mOpenTutorialListener;
   public HomeBindingImpl.SelectFourthOptionListener mSelectFourthOptionListener;
   public HomeBindingImpl.SelectFirstOptionListener mSelectFirstOptionListener;
   public HomeBindingImpl.ShowHelpListener mShowHelpListener;
   public HomeBindingImpl.SelectSixthOptionListener mSelectSixthOptionListener;
   public HomeBindingImpl.SelectFifthOptionListener mSelectFifthOptionListener;
   public HomeBindingImpl.SelectThirdOptionListener mSelectThirdOptionListener;
   /**
    * Bit 1 means the help layout changed, bit 2 the handler changed, bit 4 a full invalidation. It
    * starts with every bit set, and the constructor's invalidateAll then replaces it with 4.
    */
   public long mDirtyFlags = -1L;
   /**
    * Root layout plus the six option labels; each label shares its click listener with the
    * matching option image.
    */
   public final ConstraintLayout mboundView0;
   public final TextView mboundView10;
   public final TextView mboundView12;
   public final TextView mboundView14;
   public final TextView mboundView4;
   public final TextView mboundView6;
   public final TextView mboundView8;

   static {
      // Registers layout_help as the only include under the root view (group 0), stored in slot 15
      // of the bindings array.
      ViewDataBinding.IncludedLayouts includes = sIncludes;
      String[] layouts = {"layout_help"};
      int[] indexes = {15};
      int[] layoutIds = {R.layout.layout_help};
      includes.layouts[0] = layouts;
      includes.indexes[0] = indexes;
      includes.layoutIds[0] = layoutIds;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.imgHomeBg, 16);
      sViewsWithIds.put(R.id.flNativeLayout, 17);
      sViewsWithIds.put(R.id.cl_splash, 18);
   }

   public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the view tree once and fills a 19-element array; the private constructor
      // then casts each slot to its view type.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
   }

   // Maps the views once so the result can be handed to the super constructor
   private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot map: 1 help button, 2 tutorial button, 3, 5, 7, 9, 11 and 13 the first through sixth
      // option images, each followed by its label at 4 to 14, 15 the help include and 16 to 18 the
      // id-mapped views. A localFieldCount of 1 reserves one observed field, which is the help
      // binding.
      super(bindingComponent, root, 1, (ConstraintLayout) bindings[18], (FrameLayout) bindings[17], (ImageView) bindings[16], (ImageView) bindings[11], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[9], (ImageView) bindings[13], (ImageView) bindings[7], (ImageView) bindings[2], (HelpLayoutBinding) bindings[15]);
      // These views have no entry in sViewsWithIds, so mapBindings finds them by layout tag; the
      // tags are cleared once the references are held.
      this.fifthOptionButton.setTag(null);
      this.secondOptionButton.setTag(null);
      this.firstOptionButton.setTag(null);
      this.helpButton.setTag(null);
      this.fourthOptionButton.setTag(null);
      this.sixthOptionButton.setTag(null);
      this.thirdOptionButton.setTag(null);
      this.tutorialButton.setTag(null);
      this.mboundView0 = (ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView10 = (TextView) bindings[10];
      this.mboundView10.setTag(null);
      this.mboundView12 = (TextView) bindings[12];
      this.mboundView12.setTag(null);
      this.mboundView14 = (TextView) bindings[14];
      this.mboundView14.setTag(null);
      this.mboundView4 = (TextView) bindings[4];
      this.mboundView4.setTag(null);
      this.mboundView6 = (TextView) bindings[6];
      this.mboundView6.setTag(null);
      this.mboundView8 = (TextView) bindings[8];
      this.mboundView8.setTag(null);
      // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // Makes the first executeBindings wire every listener even if setHandler is never called;
      // with a null handler that pass sets every listener to null.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Flags are copied and cleared under the lock, so a setHandler from another thread during
      // this pass sets a fresh bit and triggers a later pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      HomeActivity.HomeActions handler = this.mHandler;
      // bit 2: handler changed, bit 4: everything invalidated
      long handlerDirty = dirtyFlags & 6L;
      HomeBindingImpl.SelectSecondOptionListener selectSecond = null;
      HomeBindingImpl.OpenTutorialListener openTutorial = null;
      HomeBindingImpl.SelectFourthOptionListener selectFourth = null;
      HomeBindingImpl.SelectFirstOptionListener selectFirst = null;
      HomeBindingImpl.ShowHelpListener showHelp = null;
      HomeBindingImpl.SelectSixthOptionListener selectSixth = null;
      HomeBindingImpl.SelectFifthOptionListener selectFifth = null;
      HomeBindingImpl.SelectThirdOptionListener selectThird = null;
      // With a null handler the locals stay null, so the block below removes every click listener
      // instead of leaving ones bound to an old handler.
      if (handlerDirty != 0L && handler != null) {
         selectSecond = this.mSelectSecondOptionListener;
         if (selectSecond == null) {
            selectSecond = new HomeBindingImpl.SelectSecondOptionListener();
            this.mSelectSecondOptionListener = selectSecond;
         }
         // Reusing the cached listener avoids a new allocation per bind; setting its handler
         // points later clicks at the current handler.
         selectSecond.handler = handler;

         openTutorial = this.mOpenTutorialListener;
         if (openTutorial == null) {
            openTutorial = new HomeBindingImpl.OpenTutorialListener();
            this.mOpenTutorialListener = openTutorial;
         }
         openTutorial.handler = handler;

         selectFourth = this.mSelectFourthOptionListener;
         if (selectFourth == null) {
            selectFourth = new HomeBindingImpl.SelectFourthOptionListener();
            this.mSelectFourthOptionListener = selectFourth;
         }
         selectFourth.handler = handler;

         selectFirst = this.mSelectFirstOptionListener;
         if (selectFirst == null) {
            selectFirst = new HomeBindingImpl.SelectFirstOptionListener();
            this.mSelectFirstOptionListener = selectFirst;
         }
         selectFirst.handler = handler;

         showHelp = this.mShowHelpListener;
         if (showHelp == null) {
            showHelp = new HomeBindingImpl.ShowHelpListener();
            this.mShowHelpListener = showHelp;
         }
         showHelp.handler = handler;

         selectSixth = this.mSelectSixthOptionListener;
         if (selectSixth == null) {
            selectSixth = new HomeBindingImpl.SelectSixthOptionListener();
            this.mSelectSixthOptionListener = selectSixth;
         }
         selectSixth.handler = handler;

         selectFifth = this.mSelectFifthOptionListener;
         if (selectFifth == null) {
            selectFifth = new HomeBindingImpl.SelectFifthOptionListener();
            this.mSelectFifthOptionListener = selectFifth;
         }
         selectFifth.handler = handler;

         selectThird = this.mSelectThirdOptionListener;
         if (selectThird == null) {
            selectThird = new HomeBindingImpl.SelectThirdOptionListener();
            this.mSelectThirdOptionListener = selectThird;
         }
         selectThird.handler = handler;
      }

      // Each option listener goes on both the option image and its label, so a tap on either
      // starts the same selection.
      if (handlerDirty != 0L) {
         this.fifthOptionButton.setOnClickListener(selectFifth);
         this.secondOptionButton.setOnClickListener(selectSecond);
         this.firstOptionButton.setOnClickListener(selectFirst);
         this.helpButton.setOnClickListener(showHelp);
         this.fourthOptionButton.setOnClickListener(selectFourth);
         this.sixthOptionButton.setOnClickListener(selectSixth);
         this.thirdOptionButton.setOnClickListener(selectThird);
         this.tutorialButton.setOnClickListener(openTutorial);
         // Gives the help layout the same handler as its view model, null included.
         this.layoutHelp.setViewModel(handler);
         this.mboundView10.setOnClickListener(selectFourth);
         this.mboundView12.setOnClickListener(selectFifth);
         this.mboundView14.setOnClickListener(selectSixth);
         this.mboundView4.setOnClickListener(selectFirst);
         this.mboundView6.setOnClickListener(selectSecond);
         this.mboundView8.setOnClickListener(selectThird);
      }

      // This always runs, even when nothing here was dirty, because the help layout tracks its own
      // pending state. It binds the help layout directly: its own executePendingBindings would hand
      // back to this binding, which is mid-pass, and only schedule another pass.
      executeBindingsOn(this.layoutHelp);
   }

   @Override
   public void setHandler(HomeActivity.HomeActions handler) {
      // The handler is stored before bit 2 is set, so the pass started by requestRebind reads the
      // new value; notifyPropertyChanged(3) uses the same id that setVariable accepts.
      this.mHandler = handler;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Id 3 is the only variable this layout accepts; a value that is not a HomeActions fails the
      // cast with ClassCastException, while null passes through.
      if (variableId == 3) {
         setHandler((HomeActivity.HomeActions) variable);
         return true;
      }
      return false;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field 0 is the included help binding, the only observed field given the count of 1
      // passed to the super constructor.
      if (localFieldId != 0) {
         return false;
      }
      return this.onChangeLayoutHelp(fieldId);
   }

   public final boolean onChangeLayoutHelp(int fieldId) {
      // Only field id 0 from the help binding sets bit 1; returning true tells the library a
      // rebind is needed, while other ids return false and change nothing.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      // Checked after the lock is released; the help binding can have pending work even when all
      // of this binding's own bits are clear.
      if (this.layoutHelp.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigns 4 instead of OR-ing, dropping bits 1 and 2; bit 4 alone still makes
         // executeBindings rewire everything, since 4 & 6 = 4.
         this.mDirtyFlags = 4L;
      }
      // Invalidating the help binding too makes executeBindingsOn rebind it fully in the next
      // pass.
      this.layoutHelp.invalidateAll();
      this.requestRebind();
   }

   /**
    * Static, so it keeps no reference to the binding; the handler it reads is the one set in the
    * most recent bind.
    */
   public static class OpenTutorialListener implements View.OnClickListener {
      public HomeActivity.HomeActions handler;

      @Override
      public void onClick(View view) {
         HomeActivity.HomeActions handler = this.handler;
         // Starts TutorialActivity from the home activity, with the intent built from the
         // handler's context.
         handler.homeActivity.startActivity(new Intent(handler.context, TutorialActivity.class));
      }
   }

   public static class SelectFirstOptionListener implements View.OnClickListener {
      public HomeActivity.HomeActions handler;

      @Override
      public void onClick(View view) {
         HomeActivity.HomeActions handler = this.handler;
         // Nothing happens unless the permission check passes. When it does, exactly one of the six
         // selection flags is set, and only then does the gallery open.
         if (AppHelper.hasStoragePermission(handler.context, handler.activity, true)) {
            HomeActivity homeActivity = handler.homeActivity;
            homeActivity.firstOptionSelected = true;
            homeActivity.secondOptionSelected = false;
            homeActivity.thirdOptionSelected = false;
            homeActivity.fourthOptionSelected = false;
            homeActivity.fifthOptionSelected = false;
            homeActivity.sixthOptionSelected = false;
            // The flag is set before the gallery opens, so the choice is already recorded when the
            // picker starts.
            ImagePicker.openGallery(handler.activity, "Select image");
         }
      }
   }

   /**
    * The second through sixth option listeners copy the first line for line; each differs only in
    * which of the six flags it sets to true.
    */
   public static class SelectSecondOptionListener implements View.OnClickListener {
      public HomeActivity.HomeActions handler;

      @Override
      public void onClick(View view) {
         HomeActivity.HomeActions handler = this.handler;
         if (AppHelper.hasStoragePermission(handler.context, handler.activity, true)) {
            HomeActivity homeActivity = handler.homeActivity;
            homeActivity.firstOptionSelected = false;
            homeActivity.secondOptionSelected = true;
            homeActivity.thirdOptionSelected = false;
            homeActivity.fourthOptionSelected = false;
            homeActivity.fifthOptionSelected = false;
            homeActivity.sixthOptionSelected = false;
            ImagePicker.openGallery(handler.activity, "Select image");
         }
      }
   }

   public static class SelectThirdOptionListener implements View.OnClickListener {
      public HomeActivity.HomeActions handler;

      @Override
      public void onClick(View view) {
         HomeActivity.HomeActions handler = this.handler;
         if (AppHelper.hasStoragePermission(handler.context, handler.activity, true)) {
            HomeActivity homeActivity = handler.homeActivity;
            homeActivity.firstOptionSelected = false;
            homeActivity.secondOptionSelected = false;
            homeActivity.thirdOptionSelected = true;
            homeActivity.fourthOptionSelected = false;
            homeActivity.fifthOptionSelected = false;
            homeActivity.sixthOptionSelected = false;
            ImagePicker.openGallery(handler.activity, "Select image");
         }
      }
   }

   public static class SelectFourthOptionListener implements View.OnClickListener {
      public HomeActivity.HomeActions handler;

      @Override
      public void onClick(View view) {
         HomeActivity.HomeActions handler = this.handler;
         if (AppHelper.hasStoragePermission(handler.context, handler.activity, true)) {
            HomeActivity homeActivity = handler.homeActivity;
            homeActivity.firstOptionSelected = false;
            homeActivity.secondOptionSelected = false;
            homeActivity.thirdOptionSelected = false;
            homeActivity.fourthOptionSelected = true;
            homeActivity.fifthOptionSelected = false;
            homeActivity.sixthOptionSelected = false;
            ImagePicker.openGallery(handler.activity, "Select image");
         }
      }
   }

   public static class SelectFifthOptionListener implements View.OnClickListener {
      public HomeActivity.HomeActions handler;

      @Override
      public void onClick(View view) {
         HomeActivity.HomeActions handler = this.handler;
         if (AppHelper.hasStoragePermission(handler.context, handler.activity, true)) {
            HomeActivity homeActivity = handler.homeActivity;
            homeActivity.firstOptionSelected = false;
            homeActivity.secondOptionSelected = false;
            homeActivity.thirdOptionSelected = false;
            homeActivity.fourthOptionSelected = false;
            homeActivity.fifthOptionSelected = true;
            homeActivity.sixthOptionSelected = false;
            ImagePicker.openGallery(handler.activity, "Select image");
         }
      }
   }

   public static class SelectSixthOptionListener implements View.OnClickListener {
      public HomeActivity.HomeActions handler;

      @Override
      public void onClick(View view) {
         HomeActivity.HomeActions handler = this.handler;
         if (AppHelper.hasStoragePermission(handler.context, handler.activity, true)) {
            HomeActivity homeActivity = handler.homeActivity;
            homeActivity.firstOptionSelected = false;
            homeActivity.secondOptionSelected = false;
            homeActivity.thirdOptionSelected = false;
            homeActivity.fourthOptionSelected = false;
            homeActivity.fifthOptionSelected = false;
            homeActivity.sixthOptionSelected = true;
            ImagePicker.openGallery(handler.activity, "Select image");
         }
      }
   }

   public static class ShowHelpListener implements View.OnClickListener {
      public HomeActivity.HomeActions handler;

      @Override
      public void onClick(View view) {
         // Shows the help overlay through the activity's binding field rather than through this
         // binding; it never hides it, so repeated taps leave it visible.
         this.handler.homeActivity.binding.layoutHelp.getRoot().setVisibility(View.VISIBLE);
      }
   }
}
