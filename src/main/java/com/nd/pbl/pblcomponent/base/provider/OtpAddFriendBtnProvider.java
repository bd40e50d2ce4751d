/*
 * Drives the friend button on another user's page as a lazily created singleton listening on the
 * event bus. Each time the base class builds the button, getString(MapScriptable) clears the
 * cached profile and reloads it; once the profile arrives, a query (operate 0) is sent as
 * "im_event_operate_friend_request". The "pbl:im_event_operate_friend_request_result" reply
 * switches textResId between the add and delete labels and calls refreshOtherPage. Clicks send
 * operate 1 or 2 depending on that label, and their replies trigger another query, so the label
 * follows the latest query result.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;

import com.nd.android.commons.bus.EventBus;
import com.nd.app.factory.goodquestion.R;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.pbl.pblcomponent.base.uc.UcUserInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 他人页好友入口
 */
public class OtpAddFriendBtnProvider extends OtpBtnBaseProvider {
    /**
     * The label doubles as the relationship state: onButtonClick compares it with the
     * delete-friend string to choose between deleting and adding.
     */
    private int textResId;
    /**
     * Profile of the viewed user, used for uid and username in friend requests; while it is null,
     * triggerFriendEvent sends nothing.
     */
    private UcUserInfo userInfo;
    private static OtpAddFriendBtnProvider sInstance = null;

    /**
     * Package-private, so instances come from getInstance; these receivers are added to the click
     * receiver registered by the base constructor and stay registered for the singleton's life.
     */
    OtpAddFriendBtnProvider() {
        textResId = R.string.starapp_life_other_home_add_friend;
        EventBus.registerReceiver(this, "pbl:im_event_operate_friend_request_result");
        EventBus.registerReceiver(this, "event_pblcomponent_otherpage_name_refresh");// 备注名回调
    }

    /**
     * Double-checked creation on the class lock; the context is rebound on every call, even when
     * the instance already exists, so getContext prefers the latest caller's context.
     */
    public static OtpAddFriendBtnProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OtpAddFriendBtnProvider.class) {
                if (sInstance == null) {
                    sInstance = new OtpAddFriendBtnProvider();
                }
            }
        }
        sInstance.setWeakReferenceContext(context);
        return sInstance;
    }

    @Override
    protected String getButtonPropertyName() {
        return "add_friends";
    }

    @Override
    protected String getButtonText() {
        return getContext().getResources().getString(textResId);
    }

    @Override
    protected String getButtonStyle() {
        return "1";
    }

    @Override
    protected void onButtonClick(MapScriptable param) {
        // A delete label means the last query found a friendship, so the click asks to delete
        // (operate 2).
        if (R.string.starapp_life_other_home_delete_friend == textResId) {
            dataAnalytics.sendButtonClickEvent("删除好友", "delete_friend");
            triggerFriendEvent(2);// 删除好友操作
        } else {
            // Otherwise OtpRemoveBlackBtnProvider is consulted first: inMyBlack opens its remove
            // dialog, inOtherBlack shows a toast that joins a prefix string with this button's
            // label, and only when neither holds is an add request (operate 1) sent.
            if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inMyBlack()) {
                OtpRemoveBlackBtnProvider.getInstance(getContext()).showRemoveDialog();
            } else if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inOtherBlack()) {
                ToastUtil.show(getContext().getResources().getString(R.string.starapp_life_other_home_blacklist_toast_left) + getButtonText());
            } else {
                dataAnalytics.sendButtonClickEvent("加为好友", "add_friend");
                triggerFriendEvent(1);// 增加好友操作
            }
        }
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:friend";
    }

    @Override
    protected void getString(MapScriptable param) {
        // The profile is reloaded on every build rather than reused, because userId may now refer
        // to a different user.
        getUserInfo();
    }

    @Override
    protected boolean visible() {
        // When inMyBlack returns true, the base getString returns null, and refreshOtherPage
        // notices the change against oldVisible.
        return !OtpRemoveBlackBtnProvider.getInstance(getContext()).inMyBlack();
    }

    @Override
    public void onEvent(String event, MapScriptable eventData) {
        super.onEvent(event, eventData);
        switch (event) {
            case "pbl:im_event_operate_friend_request_result":
                // Both fields must be Integers or the event is ignored, which keeps the unboxing
                // casts below from throwing.
                if (eventData == null
                        || !(eventData.get("operate") instanceof Integer)
                        || !(eventData.get("result") instanceof Integer)) {
                    break;
                }
                int operate = (int) eventData.get("operate");
                int result = (int) eventData.get("result");
                switch (operate) {
                    //查询好友关系回调
                    case 0:
                        // A query reply with result 1 selects the delete label and any other
                        // result the add label; refreshOtherPage posts a page refresh only if
                        // label, style or visibility differ from what was last handed out.
                        if (result == 1) { //已为好友
                            textResId = R.string.starapp_life_other_home_delete_friend;
                        } else {
                            textResId = R.string.starapp_life_other_home_add_friend;
                        }
                        refreshOtherPage();
                        break;
                    //增加/删除好友回调，重新查询
                    case 1:
                    case 2:
                        triggerFriendEvent(0);
                        break;
                }
                break;
            case "event_pblcomponent_otherpage_name_refresh":
                // Replaces the cached profile with the posted one, so later requests carry its
                // nickname.
                if (eventData != null && eventData.get("user") != null && eventData.get("user") instanceof UcUserInfo) {
                    userInfo = (UcUserInfo) eventData.get("user");
                }
                break;
        }
    }

    private void getUserInfo() {
        // Cleared first so that, until the new profile arrives, clicks and replies cannot send a
        // request for the previous user.
        userInfo = null;
        final long requestUserId = userId;
        UcCmd.getUserById(new StarCallBack<UcUserInfo>() {
            @Override
            public void onSuccess(UcUserInfo t) {
                // Late replies are dropped when userId has moved to another uid since the request.
                // A failed lookup leaves userInfo null, so no requests go out until the next
                // build.
                if (t != null && requestUserId == userId) {
                    userInfo = t;
                    triggerFriendEvent(0);
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        }, userId);
    }

    /**
     * The operate value is passed through unchanged and comes back in the result event's "operate"
     * field.
     */
    private void triggerFriendEvent(int operate) {//0查询接口调用 1增加 2删除
        if (userInfo != null) {

            MapScriptable param = new MapScriptable();
            param.put("uid", String.valueOf(userInfo.getUid()));
            param.put("username", userInfo.getNickName());
            param.put("operate", operate);
            AppFactory.instance().triggerEvent(getContext(), "im_event_operate_friend_request", param);
        }
    }
}
