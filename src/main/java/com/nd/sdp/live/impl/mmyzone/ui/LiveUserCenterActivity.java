package com.nd.sdp.live.impl.mmyzone.ui;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;

/**
 * The live component's user center, opened from the live list's user button: the page's title
 * bar, with back.
 */
public class LiveUserCenterActivity extends BaseFragmentActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_user_center;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        initActionBar(R.string.live_user_center);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public String getThisActivityName() {
        return "直播个人中心";
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }
}
