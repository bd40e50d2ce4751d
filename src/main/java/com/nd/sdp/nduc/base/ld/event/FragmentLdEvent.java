/*
 * Creates a fragment from its class and shows it in the activity, either by adding or by
 * replacing. The event is set up with chained with* calls after create, and the inner executor
 * reads those fields when it runs. It instantiates the class, merges an optional view-model class
 * into the arguments bundle, then picks the switch method by type. Nothing happens when no
 * fragment class is set or the class cannot be instantiated.
 */
package com.nd.sdp.nduc.base.ld.event;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.helper.BundleHelper;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Fragment ld 事件
 * <p>
 * 提供添加和替换两种切换 Fragment 的处理
 */
public class FragmentLdEvent extends LdEvent {

    public static final int SWITCH_TYPE_ADDING = 1;

    public static final int SWITCH_TYPE_REPLACING = 2;

    private static final String TAG = FragmentLdEvent.class.getSimpleName();

    private Class<? extends BaseMvvmFragment<? extends BaseViewModel>> mFragmentClass;

    private Class<? extends BaseViewModel> mViewModelClass;

    private Bundle mBundle;

    /**
     * Defaults to adding. execute accepts only SWITCH_TYPE_ADDING and SWITCH_TYPE_REPLACING.
     */
    private int mSwitchType = SWITCH_TYPE_ADDING;

    private FragmentLdEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static FragmentLdEvent create() {
        return new FragmentLdEvent();
    }

    public FragmentLdEvent withBundle(Bundle bundle) {
        this.mBundle = bundle;
        return this;
    }

    public FragmentLdEvent withFragmentClass(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass) {
        this.mFragmentClass = fragmentClass;
        return this;
    }

    public FragmentLdEvent withViewModelClass(Class<? extends BaseViewModel> viewModelClass) {
        this.mViewModelClass = viewModelClass;
        return this;
    }

    public FragmentLdEvent withSwitchType(int switchType) {
        this.mSwitchType = switchType;
        return this;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {
        private Executor() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            if (mFragmentClass == null) {
                Logger.w(TAG, "fragmentClass 不能为空！");
                return;
            }
            BaseMvvmFragment fragment = null;
            try {
                // newInstance needs an accessible no-argument constructor. If it fails, the stack
                // trace is printed and fragment stays null, which ends execution at the check
                // below.
                fragment = mFragmentClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            if (fragment == null) {
                Logger.w(TAG, "fragment is null!");
                return;
            }
            // Setting a view-model class forces a bundle to exist, so the class reaches the
            // fragment even when no bundle was given. The helper's result is stored back into
            // mBundle, so a later run of the same event reuses it.
            if (mViewModelClass != null) {
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                BundleHelper bundleHelper = BundleHelper.createByBundle(mBundle);
                bundleHelper.withViewModelClass(mViewModelClass);
                mBundle = bundleHelper.build();
            }
            if (mBundle != null) {
                fragment.setArguments(mBundle);
            }
            if (mSwitchType == SWITCH_TYPE_ADDING) {
                activity.switchFragmentByAdding(fragment);
            } else if (mSwitchType == SWITCH_TYPE_REPLACING) {
                activity.switchFragmentByReplacing(fragment);
            } else {
                // Any other switch type throws here, after the fragment has already been created
                // and given its arguments.
                throw new IllegalArgumentException("切换类型错误！");
            }

        }
    }
}
