package com.nd.sdp.android.component.plugin.setting.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.android.component.plugin.setting.PluginApplication;
import com.nd.sdp.android.component.plugin.setting.di.FakeProxyCmp;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginUpgrader;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginInfo;
import com.nd.sdp.replugin.host.wrapper.model.NewVersionInfo;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Offers the new version of a plugin: "upgrade" loads it with the injected
 * {@link IPluginUpgrader}; "ignore" skips this version (same update time) from then on.
 */
public class UpgradeActivity extends Activity {
    private static final String PREFS_NAME = "plugin_upgrade_ignore";
    private static final String KEY_COMPONENT_ID = "component_id";
    private static final String KEY_PLUGIN_INFO = "plugin_info";
    private static final String KEY_NEW_VERSION = "new_version";

    @Inject
    IPluginUpgrader mPluginUpgrader;

    public static void start(Context context, String componentId, PluginInfo pluginInfo,
                             NewVersionInfo newVersionInfo) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra(KEY_COMPONENT_ID, componentId);
        intent.putExtra(KEY_PLUGIN_INFO, pluginInfo);
        intent.putExtra(KEY_NEW_VERSION, newVersionInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @return true when the user chose to ignore this version (same update time) of the plugin
     */
    public static boolean isIgnoreVersion(Context context, String pluginName, String newUpdateTime) {
        String ignored = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString(pluginName, null);
        return ignored != null && TextUtils.equals(ignored, newUpdateTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PluginInfo pluginInfo = (PluginInfo) getIntent().getSerializableExtra(KEY_PLUGIN_INFO);
        final NewVersionInfo newVersion = getIntent().getParcelableExtra(KEY_NEW_VERSION);
        FakeProxyCmp cmp = PluginApplication.INSTANCE.getFakeProxyCmp(
                getIntent().getStringExtra(KEY_COMPONENT_ID));
        if (cmp != null) {
            cmp.upgradeActivityCmp().inject(this);
        }
        if (pluginInfo == null || newVersion == null) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText((TextUtils.isEmpty(pluginInfo.pluginDesc) ? pluginInfo.pluginName : pluginInfo.pluginDesc)
                + (TextUtils.isEmpty(newVersion.newVersionSize) ? "" : " (" + newVersion.newVersionSize + ")"));
        Button upgrade = new Button(this);
        upgrade.setText(android.R.string.ok);
        Button ignore = new Button(this);
        ignore.setText(android.R.string.cancel);
        layout.addView(text);
        layout.addView(upgrade);
        layout.addView(ignore);
        setContentView(layout);
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPluginUpgrader == null) {
                    finish();
                    return;
                }
                mPluginUpgrader.load(pluginInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<PluginInfo>() {
                            @Override
                            public void call(PluginInfo info) {
                                finish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Toast.makeText(UpgradeActivity.this, String.valueOf(throwable.getMessage()),
                                        Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
            }
        });
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                        .putString(newVersion.pluginName, newVersion.newUpdateTime).apply();
                finish();
            }
        });
    }
}
