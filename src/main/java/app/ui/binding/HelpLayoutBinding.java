package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.drippingeffect.view.HomeActivity;

/**
 * Base for the home screen's help layout binding. Of the views passed in, only the five rows and
 * the close button are kept.
 */
public abstract class HelpLayoutBinding extends ViewDataBinding {

    public final ImageView closeButton;

    public final ConstraintLayout feedbackRow;
    public final ConstraintLayout shareAppRow;
    public final ConstraintLayout developerPageRow;
    public final ConstraintLayout privacyPolicyRow;
    public final ConstraintLayout rateRow;

    public HomeActivity.HomeActions viewModel;

    /**
     * container, ivBlurLogo, ivNeoLogo, ivOverlayLogo, ivSplashLogo, ivStyleLogo, ivTextLogo and
     * hello are accepted but not stored.
     */
    public HelpLayoutBinding(Object bindingComponent, View view, int localFieldCount,
                               ConstraintLayout container, ConstraintLayout feedbackRow,
                               ConstraintLayout shareAppRow, ConstraintLayout developerPageRow,
                               ConstraintLayout privacyPolicyRow, ConstraintLayout rateRow,
                               ImageView ivBlurLogo, ImageView closeButton,
                               ImageView ivNeoLogo, ImageView ivOverlayLogo,
                               ImageView ivSplashLogo, ImageView ivStyleLogo,
                               ImageView ivTextLogo, TextView hello) {
        super(bindingComponent, view, localFieldCount);


        this.feedbackRow = feedbackRow;
        this.shareAppRow = shareAppRow;
        this.developerPageRow = developerPageRow;
        this.privacyPolicyRow = privacyPolicyRow;
        this.rateRow = rateRow;

        this.closeButton = closeButton;
    }


    /**
     * Implementations store the actions and schedule a rebind.
     */
    public abstract void setViewModel(HomeActivity.HomeActions viewModel);
}
