package com.nd.sdp.uc.nduc.view.container;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * 无界面的背景页，只承载 {@link DialogActivityViewModel} 弹出的对话框（如被强制注销的提示）。
 */
public class NdUcDialogActivity extends NdUcBaseMvvmActivity<DialogActivityViewModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setToolBarVisibility(android.view.View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The dialog decides when this page closes.
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return DialogActivityViewModel.class;
    }
}
