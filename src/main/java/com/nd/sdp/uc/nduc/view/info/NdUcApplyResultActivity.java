/*
 * Hosts the application-result fragment in a container layout, always in the applying mode, with
 * the apply id and default org id read from the launching intent. The activity keeps no view model
 * of its own, so both view-model hooks return null.
 */
package com.nd.sdp.uc.nduc.view.info;

import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

public class NdUcApplyResultActivity extends NdUcBaseMvvmActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nduc_activity_container);
        switchFragment(getFirstFragment());
    }

    private BaseMvvmFragment getFirstFragment() {
        Intent intent = getIntent();
        String appId = "";
        long defaultOrgId = 0L;
        if (intent != null) {
            // Without an intent the defaults above are kept; an intent lacking the extras yields
            // null for the apply id and 0 for the org id.
            appId = intent.getStringExtra("apply_id");
            defaultOrgId = intent.getLongExtra("default_org_id", defaultOrgId);
        }
        return NdUcApplicationResultNameFragment.newInstance(NdUcApplicationResultNameViewModel.ACTION_ID_SIMPLE_LOGIN_APPLYING, appId, defaultOrgId);
    }

    @Override
    protected ViewModel getViewModel() {
        return null;
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return null;
    }
}
