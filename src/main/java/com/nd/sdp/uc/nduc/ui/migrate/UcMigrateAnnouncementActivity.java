package com.nd.sdp.uc.nduc.ui.migrate;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.PageManager;

/**
 * 帐号迁移公告页：用户确认后以 RESULT_OK 经 {@link PageManager} 交回，继续登录。
 */
public class UcMigrateAnnouncementActivity extends AppCompatActivity {

    private int mResultCode = Activity.RESULT_CANCELED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.nduc_tip)
                .setMessage(R.string.uc_component_migrate_announcement)
                .setCancelable(false)
                .setPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mResultCode = Activity.RESULT_OK;
                        finish();
                    }
                })
                .setNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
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
