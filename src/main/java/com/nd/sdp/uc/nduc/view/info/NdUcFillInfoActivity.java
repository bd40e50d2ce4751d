/*
 * Hosts the fill-info screen: onCreate sets the container layout and shows a fragment built from
 * the intent's default_org_id extra, so that org id flows from the launching intent into the
 * fragment's arguments and then into its view model. Pressing back ends the screen with
 * RESULT_CANCELED.
 */
package com.nd.sdp.uc.nduc.view.info;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

public class NdUcFillInfoActivity extends NdUcBaseMvvmActivity {
    public NdUcFillInfoActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return null;
    }

    @Override
    protected ViewModel getViewModel() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
        switchFragment(
                getFirstFragment()
        );
    }

    private BaseMvvmFragment getFirstFragment() {
        // A missing default_org_id extra yields 0, which is passed on unchanged.
        long defaultOrgId = getIntent().getLongExtra("default_org_id", 0L);

        return NdUcFillInfoFragment.newInstance(defaultOrgId);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
