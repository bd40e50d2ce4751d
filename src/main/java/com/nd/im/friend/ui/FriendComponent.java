/*
 * Acts as the friend feature's entry point in the app factory: it registers for app events, turns
 * incoming events into friend actions, opens friend pages by name and clears friend state on
 * logout. Unless the component config sets lazy_init_android to "true", afterInit subscribes four
 * events whose handler names come back through receiveEvent, and afterInitByAsyn installs two
 * key-value data providers. Adding a friend is a round trip: addFriendPage opens a contact chooser
 * whose confirm event is the same add-friend event registered here. The picked uid then arrives in
 * receiveEvent and is handed to a profile page or to AddFriendManager.
 */
package com.nd.im.friend.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.friend.sdk.FriendSyner;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.baseSupplier.Logger;
import com.nd.im.friend.sdk.baseSupplier.db.FriendDbUtils;
import com.nd.im.friend.ui.activity.FriendActivity;
import com.nd.im.friend.ui.activity.FriendRemarkNameActivity;
import com.nd.im.friend.ui.activity.ToCFriendExactSearchActivity;
import com.nd.im.friend.ui.utils.ToastUtils;
import com.nd.im.friend.ui.helper.AddFriendManager;
import com.nd.im.friend.ui.helper.FriendCacheHelper;
import com.nd.im.friend.ui.helper.FriendOpHelper;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * 好友组件接口入口。
 */
@Keep
public class FriendComponent extends ComponentBase {
    /**
     * Page name for the exact-search add-friend screen, matched in goPage.
     */
    public final static String TOC_ADD_FRIEND = "ToC_Add_Friend";
    /**
     * Handler name passed to registerEvent and compared in receiveEvent, so a change here must
     * hold for both sides.
     */
    public final static String FRIEND_OP = "opFriend";
    public final static String DEAL_ADD_FRIEND = "dealAddFriend";
    public final static String DEAL_OPEN_TAB = "dealOpenTab";
    /**
     * Used both as the subscribed event name and as the handler name it is delivered under.
     */
    public final static String DEAL_BLACK_LIST_NOTIFY = "blacklist_event_all_black_list_notify";

    /**
     * This page needs a uid parameter that belongs to a friend already stored locally.
     */
    public final static String FRIEND_REMARK_NAME_PAGE = "friend_remark_name";

    public final static String FRIEND_LIST_PAGE = "friend_list";
    public static final String  ADD_FRIEND_PAGE     = "addFriend";

    public FriendComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
    }

    /**
     * A missing config counts as not lazy. Only the exact lowercase string "true" makes the
     * component lazy, so "TRUE" or "1" still registers the events and providers.
     */
    private boolean isLazy() {
        IConfigBean configBean = getComponentConfigBean();
        if (configBean == null) {
            return false;
        } else {
            String lazy = configBean.getProperty("lazy_init_android", "");
            return lazy.equals("true");
        }
    }


    /**
     * The superclass init runs even in lazy mode; only the event registrations below are skipped.
     */
    @Override
    public void afterInit() {
        super.afterInit();
        if (isLazy()) {
            return;
        }
        // 注册事件
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_send_open_tab_activity", getId(), "dealOpenTab");
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "im_event_operate_friend_request", getId(), FRIEND_OP);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "im_friend_event_add_friend", getId(), DEAL_ADD_FRIEND);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), DEAL_BLACK_LIST_NOTIFY, getId(), DEAL_BLACK_LIST_NOTIFY);
    }

    /**
     * The type is matched case-insensitively. "add" and "remove" forward the uid to MyFriendsImpl,
     * and that uid is null when the key is absent. "sync" reloads the black list. Any other type,
     * or a missing one, does nothing, and the method always returns null.
     */
    private MapScriptable dealBlackList(Context context, MapScriptable data) {
        String type = getString(data, "type");

        if (type != null) {
            String uid = getString(data, "uid");
            if (type.equalsIgnoreCase("add")) {
                MyFriendsImpl.getInstance().notifyAddBlackList(uid);
            } else if (type.equalsIgnoreCase("remove")) {
                MyFriendsImpl.getInstance().notifyRemoveBlackList(uid);
            } else if (type.equalsIgnoreCase("sync")) {
                MyFriendsImpl.getInstance().onInitBlackList();
            }
        }

        return null;
    }

    /**
     * Null data, a missing key or a null value all give null. Any other value goes through
     * toString, so a numeric uid 42 becomes "42".
     */
    private String getString(MapScriptable data, String key) {
        String result = null;
        if (data != null) {
            Object obj = data.get(key);
            if (obj != null) {
                result = obj.toString();
            }
        }

        return result;
    }

    public static final String KEY_UID              = "uid";


    /**
     * Every event, handled or not, falls through to the superclass, whose result is returned. The
     * one exception is an add-friend event with a missing or empty uid, which returns null early.
     */
    @Override
    protected MapScriptable receiveEvent(Context paramContext, String paramString, MapScriptable paramMapScriptable) {
        if ("dealOpenTab".equals(paramString)) {
            FriendCacheHelper.initCache();
        } else if (FRIEND_OP.equals(paramString)) {
            FriendOpHelper.dispatchEvent(paramContext, paramMapScriptable);
        } else if (DEAL_ADD_FRIEND.equals(paramString)) {
            // 接收事件: 添加好友
            if (!paramMapScriptable.containsKey(KEY_UID)) {
                return null;
            }
            String uid = (String) paramMapScriptable.get(KEY_UID);
            if (TextUtils.isEmpty(uid)) {
                return null;
            }
            // The uid is appended to the URL unencoded, so uid 123 gives "...others?uid=123".
            String pageUrl = "cmp://com.nd.pbl.pblcomponent/others?uid=" + uid;
            // 页面可用时跳转到该页面，否则直接发起添加好友
            if (AppFactory.instance().getIApfPage().urlAvailable(pageUrl)) {
                AppFactory.instance().getIApfPage().goPage(paramContext, pageUrl);
            } else {
                AddFriendManager.startAddFriend(paramContext, uid, null, null);
            }
        } else if (DEAL_BLACK_LIST_NOTIFY.equals(paramString)) {
                // 接收事件: 通知黑名单相关的变化
                dealBlackList(paramContext, paramMapScriptable);
            }
        return super.receiveEvent(paramContext, paramString, paramMapScriptable);
    }

    /**
     * The data providers are added here, after the asynchronous init, and like the events they are
     * skipped in lazy mode.
     */
    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        if (isLazy()) {
            return;
        }
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new FriendProvider());
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new P2PChatStatusProvider());
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Makes the same checks as goRemarkFriendNamePage: a uid parameter and a locally known friend.
     * Here the activity and request code come from the listener, so the remark screen's result
     * returns to it. A failed check only logs or shows a toast, and no page opens.
     */
    private void goRemarkFriendNamePageForResult(PageUri url, ICallBackListener listener) {
        Map<String, String> param = url.getParam();
        if (param == null) {
            Logger.e("CompPage_FriendRemarkName", "param is null");
        } else {
            String uid = param.get(KEY_UID);
            if (TextUtils.isEmpty(uid)) {
                Logger.e("CompPage_FriendRemarkName", "uid is empty");
            } else {
                Activity activity = listener.getActivityContext();
                if (MyFriendsImpl.getInstance().getFriendLocal(uid) == null) {
                    ToastUtils.show(activity, activity.getString(R.string.im_friend_you_maybe_hasno_add_the_friend));
                } else {
                    FriendRemarkNameActivity.start(activity, uid, listener.getRequestCode());
                }
            }
        }
    }

    /**
     * Opens the remark-name screen only for a uid that is already a local friend. A missing
     * parameter map or an empty uid is only logged, and an unknown uid shows a toast.
     */
    private void goRemarkFriendNamePage(Context context, PageUri url) {
        Map<String, String> param = url.getParam();
        if (param == null) {
            Logger.e("CompPage_FriendRemarkName", "param is null");
        } else {
            String uid = param.get(KEY_UID);
            if (TextUtils.isEmpty(uid)) {
                Logger.e("CompPage_FriendRemarkName", "uid is empty");
            } else {
                if (MyFriendsImpl.getInstance().getFriendLocal(uid) == null) {
                    ToastUtils.show(context, context.getString(R.string.im_friend_you_maybe_hasno_add_the_friend));
                } else {
                    FriendRemarkNameActivity.start(context, uid);
                }
            }
        }
    }

    /**
     * Does nothing when the context does not resolve to an Activity. The chooser's confirmEvent is
     * im_friend_event_add_friend, which afterInit routes to DEAL_ADD_FRIEND, so a confirmed choice
     * comes back through receiveEvent.
     */
    private void addFriendPage(Context context) {
        final Activity activity = StyleUtils.contextWrapperToActivity(context);

        if (activity != null) {
            PageUri contactPageUri = new PageUri("cmp://com.nd.social.im/contact_choose?confirmEvent=im_friend_event_add_friend");
            AppFactory.instance().getIApfPage().goPageForResult(contactPageUri, new ICallBackListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public int getRequestCode() {
                    // A fixed request code. This class never reads an activity result for it,
                    // because the pick is delivered as an event instead.
                    return 100;
                }

                @Override
                public Activity getActivityContext() {
                    return activity;
                }
            });
        }
    }

    /**
     * Unknown page names are ignored without any log.
     */
    @Override
    public void goPage(Context paramContext, PageUri paramPageUri) {
        String pageName = paramPageUri.getPageName();
        if (FRIEND_REMARK_NAME_PAGE.equals(pageName)) {
            goRemarkFriendNamePage(paramContext, paramPageUri);
        } else if (FRIEND_LIST_PAGE.equals(pageName)) {
            FriendActivity.start(paramContext);
        } else if (ADD_FRIEND_PAGE.equals(pageName)) {
            addFriendPage(paramContext);
        } else if (TOC_ADD_FRIEND.equals(pageName)) {
            ToCFriendExactSearchActivity.start(paramContext);
        }
    }

    /**
     * Returning null means none of these pages can be embedded; they are reached only through
     * goPage or goPageForResult.
     */
    @Override
    public PageWrapper getPage(Context paramContext, PageUri paramPageUri) {
        return null;
    }

    /**
     * Only the remark-name page supports a result; other page names are ignored.
     */
    @Override
    public void goPageForResult(PageUri paramPageUri, ICallBackListener listener) {
        String pageName = paramPageUri.getPageName();
        if (FRIEND_REMARK_NAME_PAGE.equals(pageName)) {
            goRemarkFriendNamePageForResult(paramPageUri, listener);
        }
    }

    /**
     * Runs the superclass logout handling first, then releases the friend sync, the cache and the
     * database helper, in that order.
     */
    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        super.logOutEvent(mapScriptable);
        // 将syn数据关闭
        FriendSyner.getInstance().close();
        FriendCacheHelper.resetCache();
        FriendDbUtils.getInstance().destroy();
    }


    public static final String NET_CHANGE_KEY       = "key_is_network_connection";

    @Override
    public void onNetWorkChange(MapScriptable mapScriptable) {
        super.onNetWorkChange(mapScriptable);
        // 当网络从无网络变为有网络的时候，state会为true，此时需要检测是否登陆了
        if (mapScriptable.containsKey(NET_CHANGE_KEY)) {
            // The flag is read only when the key is present, and a false value triggers nothing.
            boolean state = (boolean) mapScriptable.get(NET_CHANGE_KEY);
            if (state) {
                FriendCacheHelper.checkUserLogin();
            }
        }
    }

    /**
     * Broadcasts the outcome of a friend operation as im_event_operate_friend_request_result,
     * under the keys operate, result and uid. The codes are passed through from the caller
     * unchanged.
     */
    public static void notifyFriendOpResult(Context context, int op, int result, String objId) {
        MapScriptable temp = new MapScriptable();
        temp.put("operate", op);
        temp.put("result", result);
        temp.put("uid", objId);
        AppFactory.instance().triggerEvent(context, "im_event_operate_friend_request_result", temp);
    }
}
