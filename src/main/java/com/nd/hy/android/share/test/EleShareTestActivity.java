package com.nd.hy.android.share.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nd.hy.android.share.constant.EleShareConstants;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The share component's try-out page (ele-share-in): one button that asks the share component
 * for the share menu with the page's title, content and links (intent extras named as in
 * {@link EleShareConstants}).
 */
public class EleShareTestActivity extends Activity {

    static final String EVENT_SHARE_ON_MENU = "event_ele_social_share_on_menu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button share = new Button(this);
        share.setText("Share");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().triggerEvent(EleShareTestActivity.this, EVENT_SHARE_ON_MENU, shareParams());
            }
        });
        setContentView(share);
    }

    MapScriptable shareParams() {
        MapScriptable param = new MapScriptable();
        String[] keys = {EleShareConstants.SHARE_TITLE, EleShareConstants.SHARE_CONTENT,
                EleShareConstants.SHARE_IMAGE_URL, EleShareConstants.SHARE_WEB_URL,
                EleShareConstants.SHARE_CMP_URL, EleShareConstants.SHARE_BIZ_TYPE};
        for (String key : keys) {
            String value = getIntent().getStringExtra(key);
            if (value != null) {
                param.put(key, value);
            }
        }
        return param;
    }
}
