package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.drippingeffect.view.HomeActivity;

/**
 * Base for the home screen binding. Of the views passed in, only the five containers and one logo
 * are kept.
 */
public abstract class HomeActivityBinding extends ViewDataBinding {

    public final ImageView imageLogo;

    public final ConstraintLayout containerA;
    public final ConstraintLayout containerB;
    public final ConstraintLayout containerC;
    public final ConstraintLayout containerD;
    public final ConstraintLayout containerE;

    public HomeActivity.HomeActions viewModel;

    /**
     * container, ivBlurLogo, ivNeoLogo, ivOverlayLogo, ivSplashLogo, ivStyleLogo, ivTextLogo and
     * hello are accepted but not stored.
     */
    public HomeActivityBinding(Object bindingComponent, View view, int localFieldCount,
                               ConstraintLayout container, ConstraintLayout cl1,
                               ConstraintLayout cl2, ConstraintLayout cl3, ConstraintLayout cl4,
                               ConstraintLayout cl5, ImageView ivBlurLogo, ImageView ivLogo,
                               ImageView ivNeoLogo, ImageView ivOverlayLogo,
                               ImageView ivSplashLogo, ImageView ivStyleLogo,
                               ImageView ivTextLogo, TextView hello) {
        super(bindingComponent, view, localFieldCount);


        this.containerA = cl1;
        this.containerB = cl2;
        this.containerC = cl3;
        this.containerD = cl4;
        this.containerE = cl5;

        this.imageLogo = ivLogo;
    }


    /**
     * Implementations store the actions and schedule a rebind.
     */
    public abstract void setViewModel(HomeActivity.HomeActions viewModel);
}
