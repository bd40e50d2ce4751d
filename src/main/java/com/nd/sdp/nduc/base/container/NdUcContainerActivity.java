/*
 * Activity that hosts ContainerViewModel, which chooses the fragment to show, and sets the
 * container layout after the base onCreate has run.
 */
package com.nd.sdp.nduc.base.container;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;

public class NdUcContainerActivity extends NdUcBaseMvvmActivity<ContainerViewModel> {

    public NdUcContainerActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return ContainerViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_base_activity_container);
    }
}
