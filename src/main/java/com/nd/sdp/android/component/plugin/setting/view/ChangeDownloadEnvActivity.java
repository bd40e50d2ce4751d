package com.nd.sdp.android.component.plugin.setting.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Chooses the environment that plugins are downloaded from ("host" follows the app's server
 * environment; "dev", "test", "preproduction", "release"). The choice is kept in shared
 * preferences.
 */
public class ChangeDownloadEnvActivity extends Activity {
    private static final String PREFS_NAME = "plugin_setting";
    private static final String KEY_ENV = "download_env";
    private static final String[] ENVS = {"host", "dev", "test", "preproduction", "release"};

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeDownloadEnvActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @return the chosen environment, or null when none was chosen
     */
    public static String getEnvPreference(Context context) {
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString(KEY_ENV, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioGroup group = new RadioGroup(this);
        String current = getEnvPreference(this);
        for (int i = 0; i < ENVS.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(ENVS[i]);
            group.addView(button);
            if (ENVS[i].equals(current) || (current == null && i == 0)) {
                group.check(i + 1);
            }
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup g, int checkedId) {
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                        .putString(KEY_ENV, ENVS[checkedId - 1]).apply();
            }
        });
        setContentView(group);
    }
}
