/*
 * Shows a title-less dialog-style screen, asking the user to bind a mobile, that ignores taps
 * outside it. The OK button records RESULT_OK and finishes, while the close button finishes with
 * the default RESULT_CANCELED. finish() reports the recorded code and data to PageManager, keyed
 * by this class's name, before closing. The result is therefore delivered through PageManager and
 * not setResult.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.PageManager;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.commons.util.logger.Logger;

public class UcBindMobileDialogActivity extends AppCompatActivity {

    private static final String TAG = "UcBindMobileDialogActivity";

    /**
     * Default result when the page is closed without pressing OK.
     */
    int mResultCode = Activity.RESULT_CANCELED;
    Intent mResultData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);  // 点击页面区域外不关闭页面
        setContentView(R.layout.uc_component_activity_bind_mobile_dialog);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        Button btnOk = (Button) this.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "send logout success event");

                setPageResult(RESULT_OK, null);
                finish();
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Writes under the activity's lock, which finish() also takes, so the code and data are read
     * together.
     */
    private final void setPageResult(int code, Intent result) {

        synchronized (UcBindMobileDialogActivity.this) {
            mResultCode = code;
            mResultData = result;
        }
    }


    /**
     * Every close path, including back, goes through here, so PageManager always hears exactly the
     * code and data recorded so far.
     */
    @Override
    public void finish() {
        int code;
        Intent data;
        synchronized (UcBindMobileDialogActivity.this) {
            code = mResultCode;
            data = mResultData;
        }
        PageManager.getInstance().onActivityResult(UcBindMobileDialogActivity.this.getClass().getName(), code, data);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
