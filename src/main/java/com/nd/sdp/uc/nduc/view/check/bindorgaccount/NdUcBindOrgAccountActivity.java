/*
 * Container activity for binding an organisation account. It sets a container layout, presumably
 * for the flow's fragments. Its view model is built from the launching intent's extras. Pressing
 * back reports a cancelled result to the caller.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBindOrgAccountViewModel;

/**
 * 绑定机构账号：容器Activity
 */

public class NdUcBindOrgAccountActivity extends NdUcBaseMvvmActivity<NdUcBindOrgAccountViewModel> {

    public NdUcBindOrgAccountActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
    }

    /**
     * 根据Intent中的参数创建ViewModel
     */
    @Override
    protected ViewModel getViewModel() {
        // Both the intent and its extras are required. If either is missing, creation fails with
        // IllegalArgumentException instead of producing a view model with no parameters.
        Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalArgumentException("Intent is null!!!");
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null!!!");
        }
        return new NdUcBindOrgAccountViewModel(bundle);
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        // Names the same view model type that getViewModel constructs.
        return NdUcBindOrgAccountViewModel.class;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so a back press always ends the activity with
        // RESULT_CANCELED rather than popping any fragment back stack.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }


}
