package com.nd.sdp.uc.nduc.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;

/**
 * 登录凭证失效（被踢下线或 token 过期）时的提示框，确认后注销并回到登录页。
 */
public class UcInvalidTokenDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.nduc_tip)
                .setMessage(R.string.nduc_invalid_token_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UCManager.getInstance().logoutForce();
                        PreferencesConfig.getInstance(getApplicationContext()).clearWhenLogout();
                        UcComponentUtils.sendLogoutEvent(UcInvalidTokenDialogActivity.this);
                        finish();
                    }
                })
                .show();
    }
}
