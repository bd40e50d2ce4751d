package com.nd.setting.module.log.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.setting.base.BaseActivity;
import com.nd.setting.module.log.model.UploadLogService;

import java.io.File;

/**
 * The log upload page: packs the app's logs and shows where the pack is.
 */
public class UploadLogActivity extends BaseActivity {
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button button = new Button(this);
        button.setText(R.string.setting_upLoad_Log);
        mResult = new TextView(this);
        layout.addView(button);
        layout.addView(mResult);
        setContentView(layout);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadLogService.getInstance().upLoadingFileFromPush(
                        new UploadLogService.OnCollectListener() {
                            @Override
                            public void onCollected(final File zip) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mResult.setText(zip == null
                                                ? getString(R.string.setting_upload_log_empty)
                                                : zip.getAbsolutePath());
                                    }
                                });
                            }
                        }, "user");
            }
        });
    }
}
