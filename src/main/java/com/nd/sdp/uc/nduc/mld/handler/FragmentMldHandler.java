/*
 * Switches the activity to a fragment when execute runs, using either a fragment class to
 * instantiate or a ready instance. Optional arguments are gathered into a Bundle, and a ViewModel
 * class, when given, is written into that Bundle through BundleHelper. The fragment is then added
 * or swapped in according to the switch type.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.IntRange;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 切换Fragment的事件处理器
 */

public class FragmentMldHandler extends MldHandler {

    private final static String TAG = FragmentMldHandler.class.getSimpleName();

    /**
     * Values for withSwitchType. Adding is the default, and execute throws for any other value.
     */
    public final static int SWITCH_TYPE_ADDING = 1;

    public final static int SWITCH_TYPE_REPLACING = 2;

    @IntDef({SWITCH_TYPE_ADDING, SWITCH_TYPE_REPLACING})
    @IntRange(from = SWITCH_TYPE_ADDING, to = SWITCH_TYPE_REPLACING)
    @interface SwitchType {}

    private BaseMvvmFragment mFragment;
    /**
     * Preferred over mFragment when both are set; it is instantiated through its public
     * no-argument constructor.
     */
    private Class<? extends BaseMvvmFragment<? extends BaseViewModel>> mFragmentClass;
    private Class<? extends BaseViewModel> mViewModelClass;
    /**
     * Fragment arguments. When a ViewModel class is set, execute replaces this field with
     * BundleHelper's result.
     */
    private Bundle mBundle;
    private @SwitchType
    int mSwitchType = SWITCH_TYPE_ADDING;

    private FragmentMldHandler() {
    }

    public static FragmentMldHandler create() {
        return new FragmentMldHandler();
    }

    /**
     * 直接使用Fragment实例
     *
     * @param fragment Fragment实例
     * @return
     */
    public FragmentMldHandler withFragment(BaseMvvmFragment fragment) {
        mFragment = fragment;
        return this;
    }

    /**
     * 扩展使用的Bundle数据
     *
     * @param bundle
     * @return
     */
    public FragmentMldHandler withBundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    /**
     * 直接使用Fragment的class类型
     *
     * @param fragmentClass Fragment的class类型
     * @return
     */
    public FragmentMldHandler withFragmentClass(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass) {
        mFragmentClass = fragmentClass;
        return this;
    }

    /**
     * 使用ViewModel的classl类型
     * 同时将会设置参数
     *
     * @param viewModelClass ViewModel的class类型
     * @return
     */
    public FragmentMldHandler withViewModelClass(Class<? extends BaseViewModel> viewModelClass) {
        mViewModelClass = viewModelClass;
        return this;
    }

    /**
     * 切换Fragment的类型，请使用SWITCH_TYPE_ADDING和SWITCH_TYPE_REPLACING
     *
     * @param switchType
     * @return
     */
    public FragmentMldHandler withSwitchType(@SwitchType int switchType) {
        mSwitchType = switchType;
        return this;
    }

    @Override
    public void execute(NdUcBaseMvvmActivity activity) {
        BaseMvvmFragment fragment = null;

        // A class is instantiated fresh on each execute. If newInstance fails, the error is only
        // printed, fragment stays null, and the mFragment instance is not tried instead.
        if (mFragmentClass != null) {
            try {
                fragment = mFragmentClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        } else if (mFragment != null) {
            fragment = mFragment;
        }

        // With nothing to show, a warning is logged and the activity is left unchanged.
        if (fragment == null) {
            Logger.w(TAG, "fragment is null!");
            return;
        }

        // An empty Bundle is created when needed so the ViewModel class has somewhere to go. The
        // result is stored back into mBundle, so a later execute starts from it.
        if (mViewModelClass!=null) {
            if (mBundle == null) {
                mBundle = new Bundle();
            }
            BundleHelper readBundleHelper = BundleHelper.createByBundle(mBundle);

            readBundleHelper.withViewModelClass(mViewModelClass);

            mBundle = readBundleHelper.build();
        }

        // Without a bundle or a ViewModel class, setArguments is not called and the fragment keeps
        // whatever arguments it already had.
        if (mBundle != null) {
            fragment.setArguments(mBundle);
        }

        // Any value other than the two constants throws IllegalArgumentException after the
        // arguments have been set.
        if (mSwitchType == SWITCH_TYPE_ADDING) {
            activity.switchFragmentByAdding(fragment);
        } else if (mSwitchType == SWITCH_TYPE_REPLACING) {
            activity.switchFragmentByReplacing(fragment);
        } else {
            throw new IllegalArgumentException("切换类型错误！");
        }
    }
}
