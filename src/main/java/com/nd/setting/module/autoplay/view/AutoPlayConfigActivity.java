package com.nd.setting.module.autoplay.view;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.setting.base.BaseActivity;
import com.nd.setting.utils.SharedPrefsUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Chooses when videos play by themselves: 1 on any network, 2 on WiFi only (the default), 3
 * never. The choice is kept per user; the item's status event ("statusEvent") is refreshed.
 */
public class AutoPlayConfigActivity extends BaseActivity {
    static final String KEY_AUTO_PLAY = "sp_key_auto_play_config";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String key = KEY_AUTO_PLAY + AppFactory.instance().getUid();
        final String statusEvent = getIntent().getStringExtra("statusEvent");
        RadioGroup group = new RadioGroup(this);
        int[] values = {1, 2, 3};
        int[] texts = {R.string.setting_title_autoplay_type_flow_or_wifi,
                R.string.setting_title_autoplay_type_wifi, R.string.setting_title_autoplay_type_close};
        int current = SharedPrefsUtil.getInt(this, key, 2);
        for (int i = 0; i < values.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(values[i]);
            button.setText(texts[i]);
            group.addView(button);
        }
        group.check(current);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup g, int checkedId) {
                SharedPrefsUtil.putInt(AutoPlayConfigActivity.this, key, checkedId);
                if (statusEvent != null) {
                    MapScriptable param = new MapScriptable();
                    param.put("statusEvent", statusEvent);
                    AppFactory.instance().triggerEvent(AutoPlayConfigActivity.this,
                            "com.nd.social.appsetting.EVENT_REFRESH_STATUS", param);
                }
            }
        });
        setContentView(group);
    }
}
