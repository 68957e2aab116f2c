package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.view.HomeActivity;

/**
 * Binds the home screen's layout to HomeActivity.HomeActions. Its six listeners are reused across
 * rebinds in the same way as on the overlay screen.
 */
public class HomeBinding extends HomeActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions get slots 7–14. Slots 0–6 are the root and the six
        // clickable views.
        sViewsWithIds.put(R.id.cl_header, 7);
        sViewsWithIds.put(R.id.iv_help, 8);
        sViewsWithIds.put(R.id.iv_rate, 9);
        sViewsWithIds.put(R.id.iv_invite, 10);
        sViewsWithIds.put(R.id.iv_policy, 11);
        sViewsWithIds.put(R.id.iv_more, 12);
        sViewsWithIds.put(R.id.imageView, 13);
        sViewsWithIds.put(R.id.textView, 14);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listener instances, reused between rebinds
    public app.ui.binding.HomeBinding.MoreClickListener mOpacityLib;
    public app.ui.binding.HomeBinding.HelpClickListener mBackLibDripping;
    public app.ui.binding.HomeBinding.PolicyClickListener mShapeLib;
    public app.ui.binding.HomeBinding.RateClickListener mColorLib;
    public app.ui.binding.HomeBinding.InviteClickListener mSaveLib;
    public app.ui.binding.HomeBinding.DismissHelpListener mStickerLib;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // The array length of 15 must stay one more than the highest slot (14).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed by their binding position.
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[13]
                , (ImageView) bindings[1]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (ImageView) bindings[12]
                , (ImageView) bindings[11]
                , (ImageView) bindings[9]
                , (TextView) bindings[14]
        );
        // Tags on the views that carry bindings are cleared after lookup, and the root is cleared
        // just below.
        this.containerA.setTag(null);
        this.containerB.setTag(null);
        this.containerC.setTag(null);
        this.containerD.setTag(null);
        this.containerE.setTag(null);
        this.imageLogo.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(HomeActivity.HomeActions ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Setting the view model marks flag 0 and rebinds. A null value detaches all six click
        // handlers.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((HomeActivity.HomeActions) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeActivity.HomeActions viewModel = this.viewModel;
        app.ui.binding.HomeBinding.DismissHelpListener viewModelOpenPrivacyPolicyLib = null;
        app.ui.binding.HomeBinding.MoreClickListener viewModelSafeDrawingLib = null;
        app.ui.binding.HomeBinding.HelpClickListener viewModelOpenDeveloperPageLib = null;
        app.ui.binding.HomeBinding.PolicyClickListener viewModelRateAppLib = null;
        app.ui.binding.HomeBinding.RateClickListener viewModelShareAppLib = null;
        app.ui.binding.HomeBinding.InviteClickListener viewModelOpenSelfieLib = null;

        // The field and local names here don't match the listener types they hold, so go by the
        // class. For example, mOpacityLib holds a MoreClickListener.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelSafeDrawingLib = mOpacityLib;
            if (viewModelSafeDrawingLib == null) {
                viewModelSafeDrawingLib = new MoreClickListener();
                mOpacityLib = viewModelSafeDrawingLib;
            }
            viewModelSafeDrawingLib.actions = viewModel;
            viewModelOpenDeveloperPageLib = mBackLibDripping;
            if (viewModelOpenDeveloperPageLib == null) {
                viewModelOpenDeveloperPageLib = new HelpClickListener();
                mBackLibDripping = viewModelOpenDeveloperPageLib;
            }
            viewModelOpenDeveloperPageLib.actions = viewModel;
            viewModelRateAppLib = mShapeLib;
            if (viewModelRateAppLib == null) {
                viewModelRateAppLib = new PolicyClickListener();
                mShapeLib = viewModelRateAppLib;
            }
            viewModelRateAppLib.actions = viewModel;
            viewModelShareAppLib = mColorLib;
            if (viewModelShareAppLib == null) {
                viewModelShareAppLib = new RateClickListener();
                mColorLib = viewModelShareAppLib;
            }
            viewModelShareAppLib.actions = viewModel;
            viewModelOpenSelfieLib = mSaveLib;
            if (viewModelOpenSelfieLib == null) {
                viewModelOpenSelfieLib = new InviteClickListener();
                mSaveLib = viewModelOpenSelfieLib;
            }
            viewModelOpenSelfieLib.actions = viewModel;
            viewModelOpenPrivacyPolicyLib = mStickerLib;
            if (viewModelOpenPrivacyPolicyLib == null) {
                viewModelOpenPrivacyPolicyLib = new DismissHelpListener();
                mStickerLib = viewModelOpenPrivacyPolicyLib;
            }
            viewModelOpenPrivacyPolicyLib.actions = viewModel;
        }

        // containerA sends feedback and containerB shares the app. containerC opens the developer
        // page, containerD opens the privacy policy, and containerE rates the app. imageLogo hides
        // the help layout.
        if ((dirtyFlags & 0x3L) != 0) {
            this.containerA.setOnClickListener(viewModelSafeDrawingLib);
            this.containerB.setOnClickListener(viewModelOpenSelfieLib);
            this.containerC.setOnClickListener(viewModelRateAppLib);
            this.containerD.setOnClickListener(viewModelOpenDeveloperPageLib);
            this.containerE.setOnClickListener(viewModelShareAppLib);
            this.imageLogo.setOnClickListener(viewModelOpenPrivacyPolicyLib);
        }
    }
    // Listener Stub Implementations
    public static class DismissHelpListener implements android.view.View.OnClickListener{
        public HomeActivity.HomeActions actions;

        @Override
        public void onClick(View arg0) {
            // INVISIBLE hides the help container but keeps its space in the layout, unlike GONE.
            actions.activity.binding.layoutHelp.getRoot().setVisibility(View.INVISIBLE);
        }
    }
    public static class InviteClickListener implements android.view.View.OnClickListener{
        public HomeActivity.HomeActions actions;

        @Override
        public void onClick(View arg0) {
            actions.shareApp();
        }
    }
    public static class RateClickListener implements android.view.View.OnClickListener{
        public HomeActivity.HomeActions actions;

        @Override
        public void onClick(View arg0) {
            actions.rateApp();
        }
    }
    /**
     * Despite the class name, this listener calls openDeveloperPage.
     */
    public static class PolicyClickListener implements android.view.View.OnClickListener{
        public HomeActivity.HomeActions actions;

        @Override
        public void onClick(View arg0) {
            actions.openDeveloperPage();
        }
    }
    /**
     * Despite the class name, this listener calls openPrivacyPolicy.
     */
    public static class HelpClickListener implements android.view.View.OnClickListener{
        public HomeActivity.HomeActions actions;

        @Override
        public void onClick(View arg0) {
            actions.openPrivacyPolicy();
        }
    }
    public static class MoreClickListener implements android.view.View.OnClickListener{
        public HomeActivity.HomeActions actions;

        @Override
        public void onClick(View arg0) {
            // Goes through a static helper that takes the activity, not through a method on
            // HomeActions.
            HomeActivity.sendFeedbackEmail(actions.activity);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
