package com.nd.setting.module.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.setting.base.BaseActivity;
import com.nd.setting.guide.ComponentConfig;

import java.util.Locale;

/**
 * The about page: the app's logo, name and version, and the configured about text and copyright.
 */
public class SettingAboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentConfig config = ComponentConfig.INSTANCE;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        if (config.getAboutUsLogo() != 0) {
            ImageView logo = new ImageView(this);
            logo.setImageResource(config.getAboutUsLogo());
            layout.addView(logo);
        }
        layout.addView(text(getApplicationInfo().loadLabel(getPackageManager()) + " " + versionName()));
        if (!TextUtils.isEmpty(config.getAboutUsText())) {
            layout.addView(text(config.getAboutUsText()));
        }
        String copyright = Locale.getDefault().getLanguage().startsWith("zh")
                || TextUtils.isEmpty(config.getAboutUsCopyRightEn())
                ? config.getAboutUsCopyRight() : config.getAboutUsCopyRightEn();
        if (!TextUtils.isEmpty(copyright)) {
            layout.addView(text(copyright));
        }
        setContentView(layout);
        if (TextUtils.isEmpty(getIntent().getStringExtra(
                com.nd.setting.guide.ComponentPageFactory.INTENT_KEY_TITLE))) {
            setTitle(R.string.setting_about_software);
        }
    }

    private TextView text(CharSequence value) {
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(value);
        return view;
    }

    private String versionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
