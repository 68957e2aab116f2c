/*
 * Binds the help layout's six clickable views to a HomeActions object. The constructor maps the
 * layout's views into slots, passes them to the base constructor, clears their tags and marks
 * everything dirty. setViewModel or setVariable stores the actions and raises flag 0.
 * executeBindings then snapshots and clears the flags and, on either flag, installs or removes the
 * click handlers. Each handler is a small listener class that holds the actions and forwards its
 * click to one of their methods or, for feedback and closing, to the activity they carry.
 */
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
 * Binds the home screen's help layout to HomeActivity.HomeActions. Its six listeners are reused
 * across rebinds in the same way as on the overlay screen.
 */
public class HelpLayoutBindingImpl extends HelpLayoutBinding  {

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
    public FeedbackClickListener mFeedbackListener;
    /**
     * Each listener field is created on the first bind with non-null actions and kept afterwards,
     * even when the actions become null.
     */
    public PrivacyPolicyClickListener mPrivacyPolicyListener;
    public DeveloperPageClickListener mDeveloperPageListener;
    public RateClickListener mRateListener;
    public ShareAppClickListener mShareAppListener;
    public DismissHelpListener mDismissHelpListener;

    public HelpLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length of 15 must stay one more than the highest slot (14).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed by their binding position.
    private HelpLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to parameter: 1 is closeButton, 2 feedbackRow, 3 rateRow, 4 shareAppRow, 5
        // privacyPolicyRow, 6 developerPageRow and 7 container; 8 to 14 are the logos and hello.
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
        this.feedbackRow.setTag(null);
        this.shareAppRow.setTag(null);
        this.developerPageRow.setTag(null);
        this.privacyPolicyRow.setTag(null);
        this.rateRow.setTag(null);
        this.closeButton.setTag(null);
        // Slot 0 is the root layout, the only non-clickable view this class keeps.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root so the runtime can find it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only flag 1 is raised, and executeBindings treats it like flag 0. It replaces the
            // all-ones start value, which the field initializer set just after the base
            // constructor ran.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised flag, from invalidateAll or setViewModel, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(HomeActivity.HomeActions ViewModel) {
        // The field is written before the lock is taken; only the flag change is synchronized.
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
        // 3 is the only variable id accepted; other ids return false, and a value of another type
        // fails the cast.
        if (variableId == 3) {
            setViewModel((HomeActivity.HomeActions) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a flag raised during this pass
        // schedules a new pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass binds to the same actions even if setViewModel runs in the
        // meantime.
        HomeActivity.HomeActions viewModel = this.viewModel;
        DismissHelpListener dismissHelp = null;
        FeedbackClickListener feedback = null;
        PrivacyPolicyClickListener privacyPolicy = null;
        DeveloperPageClickListener developerPage = null;
        RateClickListener rate = null;
        ShareAppClickListener shareApp = null;

        // With flags raised and actions present, each of the six listeners is fetched or created
        // once and pointed at the current actions, so a second setViewModel reuses the same
        // objects.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            feedback = mFeedbackListener;
            if (feedback == null) {
                feedback = new FeedbackClickListener();
                mFeedbackListener = feedback;
            }
            feedback.actions = viewModel;
            privacyPolicy = mPrivacyPolicyListener;
            if (privacyPolicy == null) {
                privacyPolicy = new PrivacyPolicyClickListener();
                mPrivacyPolicyListener = privacyPolicy;
            }
            privacyPolicy.actions = viewModel;
            developerPage = mDeveloperPageListener;
            if (developerPage == null) {
                developerPage = new DeveloperPageClickListener();
                mDeveloperPageListener = developerPage;
            }
            developerPage.actions = viewModel;
            rate = mRateListener;
            if (rate == null) {
                rate = new RateClickListener();
                mRateListener = rate;
            }
            rate.actions = viewModel;
            shareApp = mShareAppListener;
            if (shareApp == null) {
                shareApp = new ShareAppClickListener();
                mShareAppListener = shareApp;
            }
            shareApp.actions = viewModel;
            dismissHelp = mDismissHelpListener;
            if (dismissHelp == null) {
                dismissHelp = new DismissHelpListener();
                mDismissHelpListener = dismissHelp;
            }
            dismissHelp.actions = viewModel;
        }

        // Handlers are set on every dirty pass. With null actions the locals stay null, so this
        // clears the handlers while the listener fields keep their last actions.
        if ((dirtyFlags & 0x3L) != 0) {
            this.feedbackRow.setOnClickListener(feedback);
            this.shareAppRow.setOnClickListener(shareApp);
            this.developerPageRow.setOnClickListener(developerPage);
            this.privacyPolicyRow.setOnClickListener(privacyPolicy);
            this.rateRow.setOnClickListener(rate);
            this.closeButton.setOnClickListener(dismissHelp);
        }
    }
    // Listener Stub Implementations
    public static class DismissHelpListener implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings before the listener is attached to any view.
         */
        public HomeActivity.HomeActions actions;

        /**
         * Reaches through the actions to the activity's binding to hide the help layout's root.
         */
        @Override
        public void onClick(View arg0) {
            // INVISIBLE hides the help container but keeps its space in the layout, unlike GONE.
            actions.activity.binding.layoutHelp.getRoot().setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Forwards clicks on shareAppRow to HomeActions.shareApp.
     */
    public static class ShareAppClickListener implements android.view.View.OnClickListener{
        public HomeActivity.HomeActions actions;

        @Override
        public void onClick(View arg0) {
            actions.shareApp();
        }
    }
    /**
     * Forwards clicks on rateRow to HomeActions.rateApp.
     */
    public static class RateClickListener implements android.view.View.OnClickListener{
        public HomeActivity.HomeActions actions;

        @Override
        public void onClick(View arg0) {
            actions.rateApp();
        }
    }
    /**
     * Forwards clicks on developerPageRow to HomeActions.openDeveloperPage.
     */
    public static class DeveloperPageClickListener implements android.view.View.OnClickListener{
        public HomeActivity.HomeActions actions;

        @Override
        public void onClick(View arg0) {
            actions.openDeveloperPage();
        }
    }
    /**
     * Forwards clicks on privacyPolicyRow to HomeActions.openPrivacyPolicy.
     */
    public static class PrivacyPolicyClickListener implements android.view.View.OnClickListener{
        public HomeActivity.HomeActions actions;

        @Override
        public void onClick(View arg0) {
            actions.openPrivacyPolicy();
        }
    }
    /**
     * Bound to feedbackRow.
     */
    public static class FeedbackClickListener implements android.view.View.OnClickListener{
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
