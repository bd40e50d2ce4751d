/*
 * Hosts a chat fragment whose concrete class comes from the launching intent's "type" extra,
 * placed in a frame beside a test image that toggles screen orientation. On a configuration
 * change, resetChatLayout gives the chat frame a 200dp top margin in portrait and sets the image
 * to that same height, so the chat starts below it. In landscape the margin is 0 and the image
 * takes the full display height. Touch events, back presses and finish are offered to the fragment
 * first. initComponent also turns on CloudAtlas logging, exception handling and interval uploads.
 */
package com.torsavio.chatroom.impl.im.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsavio.chatroom.core.base.BaseFragmentActivity;
import com.torsavio.chatroom.impl.im.fragment.ChatUIInterface;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.cloudatlas.CloudAtlas;
import com.nd.cloudatlas.UploadStrategy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class SmartLiveChatTempActivity extends BaseFragmentActivity implements ChatUIInterface, SmartLiveChatFragment.SmartLiveMainCallback {

    /**
     * Tag used to find the existing fragment after recreation, so a restored instance is reused
     * instead of a second one being added.
     */
    private final static String TAG_CHAT = "chat";

    private SmartLiveChatFragment mFragment;

    private FrameLayout fl_chat;
    private ImageView iv_test;

    public SmartLiveChatTempActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initChatFragment(savedInstanceState);
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.smart_chat_activity_live_chat_temp;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        iv_test = (ImageView) findViewById(R.id.iv_test);
        iv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite orientation; the resulting size change is applied by
                // resetChatLayout when onConfigurationChanged is delivered.
                if (isOrientationPortrait()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        fl_chat = (FrameLayout) findViewById(R.id.fl_chat);
        CloudAtlas.setLogEnabled(true);
        CloudAtlas.addExceptionHandler();
        CloudAtlas.setUploadStrategy(UploadStrategy.UPLOAD_BY_INTERVAL);
        CloudAtlas.init(this, false);
        CloudAtlas.registerLifecycleHelper();
    }

    private void resetChatLayout() {
        // Assumes the frame's params are margin params; when none are set, full-size margin params
        // are created.
        ViewGroup.MarginLayoutParams lp_chat = (ViewGroup.MarginLayoutParams) fl_chat.getLayoutParams();
        if (lp_chat == null) {
            lp_chat = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        }
        // One height serves as both the chat top margin and the portrait image height, so the two
        // line up edge to edge.
        final int height = ScreenUtils.dip2px(this, 200f);
        if (isOrientationPortrait()) {
            lp_chat.topMargin = height;
        } else {
            lp_chat.topMargin = 0;
        }
        fl_chat.setLayoutParams(lp_chat);
        fl_chat.postInvalidate();

        ViewGroup.LayoutParams lp_test = iv_test.getLayoutParams();
        if (lp_test == null) {
            lp_test = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        if (isOrientationPortrait()) {
            lp_test.height = height;
        } else {
            // In landscape the image spans the display height while the chat margin is 0, so the
            // chat frame covers the image area.
            lp_test.height = getResources().getDisplayMetrics().heightPixels;
        }
        iv_test.setLayoutParams(lp_test);
        iv_test.postInvalidate();
    }

    private boolean isOrientationPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetChatLayout();
    }

    @Override
    public String getThisActivityName() {
        return "IM临时测试界面";
    }

    @Override
    public boolean hasInnerFragment() {
        return true;
    }

    private void initChatFragment(Bundle savedInstanceState) {
        // The tag lookup only happens on recreation; on a first launch mFragment is still null
        // here.
        if (savedInstanceState != null) {
            mFragment = (SmartLiveChatFragment) getSupportFragmentManager().findFragmentByTag(TAG_CHAT);
        }
        if (mFragment == null) {
            Intent intent = getIntent();
            // Without extras or a "type" extra the activity finishes, and the return stops any
            // fragment from being built.
            if (intent.getExtras() == null || !intent.hasExtra("type")) {
                finish();
                return;
            }
            // The extra must be a Class of a SmartLiveChatFragment subclass with an accessible
            // no-arg constructor. Instantiation failures are only printed, then surface as the
            // IllegalArgumentException below.
            Class<? extends SmartLiveChatFragment> type = (Class<? extends SmartLiveChatFragment>) getIntent().getSerializableExtra("type");
            try {
                mFragment = type.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (mFragment == null) {
                throw new IllegalArgumentException("Chat Type Error");
            }
            // All launch extras, including "type", become the fragment's arguments.
            mFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_chat, mFragment, TAG_CHAT).commit();
        }
    }

    @Override
    public void onChatError() {
        finish();
    }

    @Override
    public void onMessageSend(ISDPMessage message) {

    }

    @Override
    public void onMessageReceived(ISDPMessage message) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // The fragment gets the event first, and the activity dispatch runs only if the
            // fragment does not consume it. Any exception is printed and the event is reported as
            // not handled.
            if ((mFragment != null && mFragment.dispatchTouchEvent(ev))
                    || super.dispatchTouchEvent(ev)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back reaches the activity only when the fragment returns false; with no fragment a
            // back press does nothing.
            if (mFragment != null && !mFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        if (mFragment != null) {
            // The fragment is notified before the keyboard is hidden and the activity closes;
            // onChatError also ends here.
            mFragment.onFinish();
        }
        KeyboardUtils.hideSoftInput(this);
        super.finish();
    }
}
