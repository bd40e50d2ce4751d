package com.nd.sdp.uc.nduc.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.model.AgreementModel;
import com.nd.sdp.uc.nduc.model.agreement.AMUpdate;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;

/**
 * 用户协议更新后的提示框：同意则记下协议的更新时间，不同意则注销。
 */
public class UcAgreementDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence msg = AMUpdate.sAgreementMsg != null ? AMUpdate.sAgreementMsg : AgreementModel.sAgreementMsg;
        final long updateTime = AMUpdate.sAgreementMsg != null ? AMUpdate.sUpdateTime : AgreementModel.sUpdateTime;
        if (msg == null) {
            finish();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.nduc_agreement)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.nduc_agreement_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferencesConfig.getInstance(getApplicationContext()).setAgreementLastUpdateTime(updateTime);
                        finish();
                    }
                })
                .setNegativeButton(R.string.nduc_agreement_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UcComponentUtils.sendLogoutEvent(getApplicationContext());
                        finish();
                    }
                })
                .create();
        dialog.show();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
        AMUpdate.sAgreementMsg = null;
        AgreementModel.sAgreementMsg = null;
    }
}
