package com.nd.setting.module.versionhistory;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.setting.base.BaseActivity;

/**
 * The version page: the installed version's name and code.
 */
public class VersionResumeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            text.setText(getString(R.string.setting_version_name_format_in_root_page, info.versionName)
                    + " (" + info.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            text.setText("");
        }
        setContentView(text);
    }
}
