package com.nd.component.devtool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * The developer settings page: the switch of the lazy component tracker, stored in the shared
 * preferences {@link #PREFS_NAME} under {@link #KEY_LAZY_COM_TRACKER}.
 */
public class DevtoolPreferenceActivity extends Activity {
    public static final String PREFS_NAME = "maincomponent_devtool";
    public static final String KEY_LAZY_COM_TRACKER = "lazy_com_tracker_enabled";

    /**
     * @return whether the lazy component tracker is switched on
     */
    public static boolean isLazyComTrackerEnabled(Context context) {
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                .getBoolean(KEY_LAZY_COM_TRACKER, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        CheckBox tracker = new CheckBox(this);
        tracker.setText("Lazy component tracker");
        tracker.setChecked(prefs.getBoolean(KEY_LAZY_COM_TRACKER, false));
        tracker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean(KEY_LAZY_COM_TRACKER, isChecked).apply();
            }
        });
        setContentView(tracker);
    }
}
