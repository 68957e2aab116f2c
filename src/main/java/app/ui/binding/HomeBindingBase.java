/*
 * Holds typed references to the home screen's views so activity code can reach each button, image
 * and container directly. It also declares the setter a concrete binding implements to receive the
 * HomeActivity.HomeActions handler. The constructor only stores the views it is given and
 * registers the help layout's binding as contained.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.drippingeffect.view.HomeActivity;

public abstract class HomeBindingBase extends ViewDataBinding {
   /**
    * Null until setHandler stores a handler; HomeBindingImpl.executeBindings reads it to build
    * every click listener.
    */
   public HomeActivity.HomeActions mHandler;
   public final ConstraintLayout clSplash;
   public final FrameLayout flNativeLayout;
   public final ImageView imgHomeBg;
   public final ImageView fifthOptionButton;
   public final ImageView secondOptionButton;
   public final ImageView firstOptionButton;
   public final ImageView helpButton;
   public final ImageView fourthOptionButton;
   public final ImageView sixthOptionButton;
   public final ImageView thirdOptionButton;
   public final ImageView tutorialButton;
   public final HelpLayoutBinding layoutHelp;

   public HomeBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clSplash, FrameLayout flNativeLayout, ImageView imgHomeBg, ImageView fifthOptionButton, ImageView secondOptionButton, ImageView firstOptionButton, ImageView helpButton, ImageView fourthOptionButton, ImageView sixthOptionButton, ImageView thirdOptionButton, ImageView tutorialButton, HelpLayoutBinding layoutHelp) {
      super(bindingComponent, root, localFieldCount);
      this.clSplash = clSplash;
      this.flNativeLayout = flNativeLayout;
      this.imgHomeBg = imgHomeBg;
      this.fifthOptionButton = fifthOptionButton;
      this.secondOptionButton = secondOptionButton;
      this.firstOptionButton = firstOptionButton;
      this.helpButton = helpButton;
      this.fourthOptionButton = fourthOptionButton;
      this.sixthOptionButton = sixthOptionButton;
      this.thirdOptionButton = thirdOptionButton;
      this.tutorialButton = tutorialButton;
      this.layoutHelp = layoutHelp;
      // Linking layoutHelp as a contained binding makes its rebind requests go through this
      // binding, which then binds it during its own pass.
      this.setContainedBinding(layoutHelp);
   }

   public abstract void setHandler(HomeActivity.HomeActions handler);
}
