/*
 * Base for enroll dialogs built on BaseEleDialogFragment. In onCreate it sets a normal dialog
 * style with R.style.CommonsDialog before the superclass runs, so the style is in place before the
 * dialog is built. createView inflates the subclass layout into the inherited mRootView, the
 * animation style is 0, and the page delegate comes from EnrollLaunchUtil.
 */
package com.nd.hy.android.enroll.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseEnrollDialogFragment extends BaseEleDialogFragment {

    /**
     * Evaluated on this base class, so every subclass shares the value "BaseEnrollDialogFragment"
     * unless it declares its own TAG.
     */
    public static final String TAG = BaseEnrollDialogFragment.class.getSimpleName();

    /**
     * The guarded print never runs because Boolean.FALSE unboxes to false.
     */
    public BaseEnrollDialogFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Final: subclasses cannot override onResume, which only delegates to the superclass.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return EnrollLaunchUtil.getLazyFragmentPageDelegate(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle is called before super.onCreate so the style is set before the dialog is
        // created later in the lifecycle.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonsDialog);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getAnimStyle() {
        // No animation style resource id is supplied to the base class.
        return 0;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent, so the layout root's layout params are not resolved against
        // a container; the view is kept in mRootView and also returned.
        mRootView = layoutInflater.inflate(getLayoutId(), null);
        return mRootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

}
