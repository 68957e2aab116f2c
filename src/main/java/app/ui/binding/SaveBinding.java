package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.OverlayState;
import com.zalmera.drippingeffect.view.SaveActivity;

/**
 * Base binding for the save screen. It keeps references to its image and text views, and concrete
 * subclasses implement how the save actions and state are bound.
 */
public abstract class SaveBinding extends ViewDataBinding {

    public final TextView mTextA;
    public final TextView mTextB;
    public final TextView mTextC;
    public final TextView mTextD;
    public final ImageView mImageA;
    public final ImageView mImageB;
    public final ImageView mImageC;
    public final ImageView mImageD;
    public final ImageView mImageE;
    public final ImageView mImageF;
    public final ImageView mImageG;
    public final ImageView mImageH;
    public final ImageView mImageI;
    public final ImageView mImageJ;
    public SaveActivity.ContextHolder mSaveActions;
    public OverlayState mState;

    /**
     * The parameter order is fixed by the subclass's super call. Reordering the parameters here
     * silently swaps which view each field refers to, because views of the same type can be
     * swapped without a compile error.
     */
    public SaveBinding(Object bindingComponent, View root,
                                   int localFieldCount,
                                   ConstraintLayout previewCl,
                                   ConstraintLayout rateCl,
                                   ConstraintLayout moreApps,
                                   ConstraintLayout healCl,
                                   ImageView imgDismiss,
                                   ImageView facebook,
                                   ImageView imgDownLoad,
                                   ImageView imgHeal,
                                   ImageView imgPreview,
                                   ImageView imgShare,
                                   ImageView rate,
                                   ImageView star,
                                   ImageView imgRate,
                                   ImageView imgMoreApps,
                                   RelativeLayout shareRl,
                                   TextView textView16, TextView textView18, TextView textView3,
                                   TextView textView6, TextView textView7) {
        super(bindingComponent,
                root, localFieldCount);
        // mImageA through mImageJ follow the order of the ImageView parameters, and mTextA through
        // mTextD hold textView16, 18, 6 and 7 in that order.
        mImageA = imgDismiss;
        mImageB = facebook;
        mImageC = imgDownLoad;
        mImageD = imgHeal;
        mImageE = imgPreview;
        mImageF = imgShare;
        mImageG = rate;
        mImageH = star;
        mImageI = imgRate;
        mImageJ = imgMoreApps;
        mTextA = textView16;
        mTextB = textView18;
        mTextC = textView6;
        mTextD = textView7;
    }

    /**
     * Implementations store the value in mSaveActions and rebind the views that depend on it.
     */
    public abstract void setSaveActions(SaveActivity.ContextHolder saveActions);

    public abstract void setState(OverlayState state);
}
