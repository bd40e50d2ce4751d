/*
 * Shows a transparent share screen whose content is a single panel container filled by fragments.
 * The screen is started through start(), which packs the share object, two panel flags and
 * optional custom menus into the intent. onCreate reads them back, lets saved state override the
 * first three, and hands everything plus a MyShareListener to ShareBox. The listener's callbacks
 * swap ShareFragment or MoreFragment into the container or hide it. Event-bus messages and Weibo
 * share or authorize results close the screen or hide the panel.
 */
package com.nd.android.socialshare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.socialshare.ShareBox;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.bean.SocialShareCustomMenu;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.sdk.utils.ToastUtil;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 社交分享
 * 该界面为透明形式，所有跳转方式都以透明形式跳转
 */
public class ShareActivity extends SocialBaseCompatActivity implements ShareFragment.SocialShareClick, WbShareCallback {
    /**
     * Each key is used both for intent extras and for the saved-instance bundle, so the two stores
     * stay interchangeable.
     */
    private static final String KEY_SHARE_OBJECT = "KEY_SHARE_OBJECT";
    private static final String KEY_SHOW_SOCIAL_SHARE = "KEY_SHOW_SOCIAL_SHARE";
    private static final String KEY_SHOW_CMP_SHARE = "KEY_SHOW_CMP_SHARE";
    private static final String KEY_CUSTOM_MENUS = "KEY_CUSTOM_MENUS";
    /**
     * A result with this request code always finishes the activity in onActivityResult, whatever
     * the result code.
     */
    private static final int SHARE_WEIBO_REQUEST_CODE = 5668;

    private ShareObject mShareObject;
    private boolean mbShowSocialShare;
    private boolean mbShowCmpShare;

    private MyShareListener myShareListener;
    /**
     * Read only from the launching intent; onSaveInstanceState does not store it, so after
     * recreation it comes from the intent again.
     */
    private SocialShareCustomMenu mSocialShareCustomMenu;

    public static void start(Context context, ShareObject shareObject, boolean bShowSocialShare, boolean bShowCmpShare) {
        start(context, shareObject, bShowSocialShare, bShowCmpShare, null);
    }

    /**
     * The custom menu may be null, and the four-argument overload passes null. The share object
     * travels as a Serializable extra and is cast back in onCreate.
     */
    public static void start(Context context, ShareObject shareObject
            , boolean bShowSocialShare, boolean bShowCmpShare, SocialShareCustomMenu socialShareCustomMenu) {
        Intent starter = new Intent(context, ShareActivity.class);
        starter.putExtra(KEY_SHARE_OBJECT, shareObject);
        starter.putExtra(KEY_SHOW_SOCIAL_SHARE, bShowSocialShare);
        starter.putExtra(KEY_SHOW_CMP_SHARE, bShowCmpShare);
        starter.putExtra(KEY_CUSTOM_MENUS, socialShareCustomMenu);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Widens the window to full width before the layout is set, so the panel spans the screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        setContentView(R.layout.share_activity);
        mShareObject = (ShareObject) getIntent().getSerializableExtra(KEY_SHARE_OBJECT);
        // A missing flag defaults to true, so both kinds of share are shown unless the caller
        // turns one off.
        mbShowSocialShare = getIntent().getBooleanExtra(KEY_SHOW_SOCIAL_SHARE, true);
        mbShowCmpShare = getIntent().getBooleanExtra(KEY_SHOW_CMP_SHARE, true);
        mSocialShareCustomMenu = (SocialShareCustomMenu) getIntent().getSerializableExtra(KEY_CUSTOM_MENUS);
        // Runs after the intent reads so values from saved state, when present, replace them.
        getBundle(savedInstanceState);
        // The listener must exist before init(), which passes it to ShareBox.
        myShareListener = new MyShareListener(ShareActivity.this);
        init();
        setTitle(R.string.share_read_share);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the grid column count for whichever fragment currently fills panel_layout
        // when the orientation or size changes.
        ToolsUtil.setShareGridViewColumnsNum(getSupportFragmentManager().findFragmentById(R.id.panel_layout));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo result comes back as a new intent to this activity. A fresh handler parses it
        // and calls one of the three callbacks below.
        WbShareHandler shareHandler = new WbShareHandler(this);
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        // Each Weibo outcome shows its own toast and then closes the screen.
        ToastUtil.show(R.string.umeng_send_success);
        finish();
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.show(R.string.umeng_share_failed);
        finish();
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.show(R.string.umeng_share_cancel);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SHARE_OBJECT, mShareObject);
        outState.putBoolean(KEY_SHOW_SOCIAL_SHARE, mbShowSocialShare);
        outState.putBoolean(KEY_SHOW_CMP_SHARE, mbShowCmpShare);
    }

    /**
     * Does nothing on a first launch (null bundle). On recreation, a missing flag again defaults
     * to true.
     */
    private void getBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mShareObject = (ShareObject) savedInstanceState.getSerializable(KEY_SHARE_OBJECT);
            mbShowSocialShare = savedInstanceState.getBoolean(KEY_SHOW_SOCIAL_SHARE, true);
            mbShowCmpShare = savedInstanceState.getBoolean(KEY_SHOW_CMP_SHARE, true);
        }
    }

    private void init() {
        ShareBox.getInstance().init(this, mShareObject, mbShowSocialShare, mbShowCmpShare, myShareListener, mSocialShareCustomMenu);
        // Registered here and unregistered in onDestroy. EVENTBUS_EXIST finishes the screen;
        // EVENTBUS_DISMISS_PANEL only hides the panel.
        EventBus.registerReceiver(mEventReceiver, "EVENTBUS_EXIST", "EVENTBUS_DISMISS_PANEL");
    }

    @Override
    public void onClick(SocialShareMenu menu) {
        // Menu taps from ShareFragment are handled by the same code MoreFragment uses, with this
        // screen's share object.
        MoreFragment.OnCmpMenuItemClick(this, menu, mShareObject);
    }

    @Override
    protected void initTheme() {
        setTheme(R.style.share_transparent_activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to ShareBox's Weibo handler first; the step is skipped when
        // ShareBox returns none.
        WbShareHandler ssoHandler = ShareBox.getInstance().getSsoHandler();
        if (ssoHandler != null) {
            ssoHandler.doResultIntent(data, this);
        }
        // For example, code 5668 with RESULT_OK posts event_authorize_callback with the codes and
        // data and then finishes. With RESULT_CANCELED it only finishes. Any other code leaves the
        // screen open.
        if (requestCode == SHARE_WEIBO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                MapScriptable<String, Object> map = new MapScriptable<>();
                map.put("share_request_code", requestCode);
                map.put("share_result_code", resultCode);
                map.put("share_data", data);
                AppFactory.instance().triggerEvent(this, "event_authorize_callback", map);
            }
            finish();
        }
    }

    private EventReceiver mEventReceiver = new EventReceiver<MapScriptable>() {
        @Override
        public void onEvent(String name, MapScriptable data) {
            if (name.equals("EVENTBUS_EXIST")) {
                finish();
            } else if (name.equals("EVENTBUS_DISMISS_PANEL")) {
                myShareListener.dismiss();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregisterReceiver(mEventReceiver);
    }

    /**
     * Holds the activity only through a weak reference; each callback does nothing once the
     * activity has been collected.
     */
    private static class MyShareListener implements ShareBox.SharePanelListener {
        private WeakReference<ShareActivity> reference;

        public MyShareListener(ShareActivity reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        public void showSocialPanel() {
            ShareActivity shareActivity = reference.get();
            if (shareActivity != null) {
                shareActivity.findViewById(R.id.panel_layout).setVisibility(View.VISIBLE);
                FragmentTransaction fm = shareActivity.getSupportFragmentManager().beginTransaction();
                // An empty list gives a panel with only the configured platforms and no extra menu
                // items.
                ShareFragment shareFragment = ShareFragment.getInstance(new ArrayList<SocialShareMenu>());
                fm.replace(R.id.panel_layout, shareFragment);
                fm.commit();
            }
        }

        @Override
        public void showBothPanel() {
            ShareActivity shareActivity = reference.get();
            if (shareActivity != null) {
                shareActivity.findViewById(R.id.panel_layout).setVisibility(View.VISIBLE);
                FragmentTransaction fm = shareActivity.getSupportFragmentManager().beginTransaction();
                // Same as showSocialPanel, but the grid also gets the component and custom menus.
                ShareFragment shareFragment = ShareFragment.getInstance(getMorePanelList(shareActivity));
                fm.replace(R.id.panel_layout, shareFragment);
                fm.commit();
            }
        }

        @Override
        public void showMorePanel() {
            ShareActivity shareActivity = reference.get();
            if (shareActivity != null) {
                shareActivity.findViewById(R.id.panel_layout).setVisibility(View.VISIBLE);
                FragmentTransaction fm = shareActivity.getSupportFragmentManager().beginTransaction();
                List<SocialShareMenu> list = getMorePanelList(shareActivity);
                // MoreFragment also receives the share object so it can act on a tapped menu
                // itself.
                fm.replace(R.id.panel_layout, MoreFragment.getInstance(list, shareActivity.mShareObject));
                fm.commit();
            }
        }

        @NonNull
        private List<SocialShareMenu> getMorePanelList(ShareActivity shareActivity) {
            List<SocialShareMenu> list = new ArrayList<>();
            list.addAll(ShareComponent.getSocialShareMenuList());
            if (shareActivity.mSocialShareCustomMenu != null && shareActivity.mSocialShareCustomMenu.getCustomCmpMenuList() != null){
                list.addAll(shareActivity.mSocialShareCustomMenu.getCustomCmpMenuList());
            }
            return list;
        }

        @Override
        public void dismiss() {
            ShareActivity shareActivity = reference.get();
            if (shareActivity != null) {
                // Hides only the panel container; the activity stays open until an exit event or
                // result finishes it.
                shareActivity.findViewById(R.id.panel_layout).setVisibility(View.GONE);
            }
        }
    }

}
