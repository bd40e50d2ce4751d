/*
 * Hosts a fragment chosen from its intent extras. generateIntent writes the fragment class, and
 * optionally a view model class, into the bundle and targets this activity. The activity then
 * inflates its container layout with ContainerViewModel as its view model.
 */
package com.nd.sdp.uc.nduc.view.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * 通用容器Activity，可根据传入的Bundle中的类型来决定启动何种Fragment
 */
public class NdUcContainerActivity extends NdUcBaseMvvmActivity<ContainerViewModel> {
    public static Intent generateIntent(Context context, Class fragmentClass, Bundle bundle) {
        // Passes no view model class, so none is written into the extras.
        return generateIntent(context, fragmentClass, null, bundle);
    }

    public static Intent generateIntent(Context context, Class fragmentClass, Class viewModelClass, Bundle bundle) {
        Intent intent = new Intent();

        // Starting an activity from a non-Activity context, such as an application or service
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.setClass(context, NdUcContainerActivity.class);

        BundleHelper bundleHelper = BundleHelper.createByBundle(bundle);
        bundleHelper.withFragmentClass(fragmentClass);
        if (viewModelClass != null) {
            bundleHelper.withViewModelClass(viewModelClass);
        }
        intent.putExtras(bundleHelper.build());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return ContainerViewModel.class;
    }
}
