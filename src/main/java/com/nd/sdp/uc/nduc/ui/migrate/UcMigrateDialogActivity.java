package com.nd.sdp.uc.nduc.ui.migrate;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.nd.sdp.uc.nduc.PageManager;

/**
 * 询问是否迁移微信帐号的对话框页面；启动参数 "Message"、"PositiveButtonText"、
 * "NegativeButtonText"。结果经 {@link PageManager} 交回：确定为 RESULT_OK。
 */
public class UcMigrateDialogActivity extends AppCompatActivity {

    private int mResultCode = Activity.RESULT_CANCELED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra("Message"))
                .setCancelable(false)
                .setPositiveButton(getIntent().getStringExtra("PositiveButtonText"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mResultCode = Activity.RESULT_OK;
                        finish();
                    }
                })
                .setNegativeButton(getIntent().getStringExtra("NegativeButtonText"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void finish() {
        PageManager.getInstance().onActivityResult(getClass().getName(), mResultCode, null);
        super.finish();
    }
}
