package com.nd.setting.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.setting.guide.ComponentPageFactory;

/**
 * The base of the settings pages: the title comes from the intent
 * ({@link ComponentPageFactory#INTENT_KEY_TITLE}) when given.
 */
public class BaseActivity extends CommonBaseCompatActivity {
    /** Marks the root settings page (an intent extra / page parameter). */
    public static final String INTENT_KEY_IS_ROOT_PAGE = "SETTING.INTENT_KEY_IS_ROOT_PAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(ComponentPageFactory.INTENT_KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }
}
