/*
 * View model used by NdUcContainerActivity. On creation it reads the fragment and view model
 * classes from its bundle and asks the event sender to switch in that fragment.
 */
package com.nd.sdp.nduc.base.container;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.helper.BundleHelper;

public class ContainerViewModel extends BaseViewModel {
    private static final String TAG = ContainerViewModel.class.getSimpleName();

    public ContainerViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The whole bundle travels with the switch, not only the classes read from it.
        Bundle bundle = getBundle();
        BundleHelper bundleHelper = BundleHelper.createByBundle(bundle);
        // 动态切换 Fragment，已经绑定了对应的 ViewModel
        getLdEventSender().switchFragment(bundleHelper.getFragmentClass(),
                bundleHelper.getViewModelClass(),
                bundle,
                1);
    }
}
