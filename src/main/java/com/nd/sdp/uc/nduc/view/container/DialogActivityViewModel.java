/*
 * Shows a logout confirmation dialog as soon as the screen is created. Confirming signs out
 * third-party accounts, sends a logout event and closes the screen.
 */
package com.nd.sdp.uc.nduc.view.container;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

/**
 * 用于替换背景Activity的ViewModel，统一处理一些业务逻辑，如：第三方注销
 */
public class DialogActivityViewModel extends BaseViewModel {
    private static final String TAG = DialogActivityViewModel.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //显示注销弹出框
        showDialog(DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_logout_dialog_title)
                .withMsg(R.string.nduc_logout_dialog_msg)
                .withPositiveButton(R.string.nduc_logout_dialog_positive_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The steps run in this order: third-party accounts first, then the logout
                        // event, and finish last. No negative button is configured in this builder
                        // chain.
                        UcComponentUtils.logoutThirdAccounts(getContext());
                        UcComponentUtils.sendLogoutEvent(getContext(), false);
                        finish();
                    }
                })
                .build());
    }
}
