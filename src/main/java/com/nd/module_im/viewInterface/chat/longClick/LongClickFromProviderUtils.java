/*
 * Builds long-press and multi-select chat menus from key-value data providers. getParam describes
 * a conversation as JSON: its entity type, a numeric sub-type derived from the chatter URI or the
 * local group's tag, and its burn-after-reading state. For long-press, that JSON is extended with
 * the sender, chat URI and message, and sent as the key to each provider. Returned items are kept
 * only when their supported message types match the message, then sorted by descending priority.
 * Multi-select items are fetched the same way without type filtering, either synchronously or via
 * an Observable that works on an IO scheduler and delivers on the main thread.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.im.forward.ForwardMessageHelper;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.tumblr.remember.Remember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 从Provider来完成长按列表的初始化
 */
public class LongClickFromProviderUtils {

    /**
     * Provider filter for long-press menu items.
     */
    public static final String LONG_MENU_ITEM_FILTER = "com.nd.social.im.chatpage_long_press";

    public LongClickFromProviderUtils() {
        // never runs; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Maps P2P to 1, GROUP to 2 and CHATROOM to 3. Null or any other group type gives 0.
     */
    private static int getChatType(EntityGroupType entityGroupType) {

        int entityType = 0;

        if (entityGroupType != null) {
            if (entityGroupType == EntityGroupType.P2P) {
                entityType = 1;
            } else if (entityGroupType == EntityGroupType.GROUP) {
                entityType = 2;
            } else if (entityGroupType == EntityGroupType.CHATROOM) {
                entityType = 3;
            }
        }
        return entityType;
    }

    /**
     * Checks the entity kind resolved from the URI in order, and the first match wins. An empty
     * URI or an unlisted entity gives 0.
     */
    public static int getSubTypeWhenEntityTypeP2P(String chatterUri) {
        int subType = 0;

        if (TextUtils.isEmpty(chatterUri)) {
            return subType;
        }

        MessageEntity messageEntity = MessageEntity.getType(chatterUri);

        if (messageEntity == MessageEntity.FILE_ASSISTANT) {
            //离线文件小助手:4
            subType = 4;
        } else if (messageEntity == MessageEntity.PSP_AGENT) {
            //PS小助手:3
            subType = 3;
        } else if (messageEntity == MessageEntity.PERSON) {
            //好友聊天:1
            subType = 1;
        } else if (messageEntity == MessageEntity.APP_AGENT
                || messageEntity == MessageEntity.APP_AGENT
                || messageEntity == MessageEntity.FRIEND_AGENT
                || messageEntity == MessageEntity.GROUP_AGENT
                || messageEntity == MessageEntity.PSP_AGENT) {
            //公众号或应用:2
            subType = 2;
        }

        return subType;
    }

    /**
     * Uses only the locally cached group, parsing the URI as its id. An unknown group or an
     * unlisted tag gives 0.
     */
    public static int getSubTypeWhenEntityTypeGroup(String chatterUri) {

        int subType = 0;
        if (TextUtils.isEmpty(chatterUri)) {
            return subType;
        }

        Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(chatterUri));

        if (group != null) {
            if (group.getTag() == GroupTag.DEPARTMENT.getValue()) {
                //部门讨论组 2
                subType = 2;
            } else if (group.getTag() == GroupTag.COURSE.getValue()) {
                //	课程讨论组 4
                subType = 4;
            } else if (group.getTag() == GroupTag.RECOMMEND.getValue()) {
                //	推荐讨论组 3
                subType = 3;
            } else if (group.getTag() == GroupTag.DISCUSSION.getValue()) {
                //普通讨论组 1
                subType = 1;
            }
        }

        return subType;
    }

    /**
     * Gives "burn_<current uid>_<userId>", so the stored flag is separate for each logged-in user.
     * Locale.CHINA fixes how %d is formatted.
     */
    private static String getKeyFromUserId(String userId) {
        return String.format(Locale.CHINA, "burn_%d_%s", IMGlobalVariable.getCurrentUid(), userId);
    }

    /**
     * P2P reads the Remember preference under the per-user key, defaulting to false. GROUP is true
     * only when the local group's policy is Burn. Null, other types or an uncached group give
     * false.
     */
    private static boolean isBurn(IConversation conversation) {

        boolean burn = false;
        if (conversation != null) {
            if (conversation.getEntityGroupTypeValue() == EntityGroupType.P2P.getValue()) {
                burn = Remember.getBoolean(getKeyFromUserId(conversation.getChatterURI()), false);
            } else if (conversation.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()) {
                Group group = MyGroups.INSTANCE.getLocalGroupByGid(
                        StringUtils.getLong(conversation.getChatterURI()));
                if (group != null) {
                    burn = group.getMsgPolicy() == GroupMsgPolicy.Burn;
                }
            }
        }

        return burn;
    }


    /**
     * An exception is caught and the partly filled object is returned, so a provider may receive
     * fewer fields. For a P2P chat with a person, burn off, the result is {"conversationID":…,
     * "entityType":1, "subType":1, "isBurnAfterRead":false}.
     */
    private static JSONObject getParam(IConversation conversation) {

        JSONObject paramJo = new JSONObject();
        try {
            paramJo.put("conversationID", conversation.getConversationId());

            EntityGroupType entityGroupType = EntityGroupType.getType(conversation.getEntityGroupTypeValue());
            //会话类型
            paramJo.put("entityType", getChatType(entityGroupType));

            String chatterUri = conversation.getChatterURI();
            if (entityGroupType == EntityGroupType.P2P) {
                //单聊
                paramJo.put("subType", getSubTypeWhenEntityTypeP2P(chatterUri));
            } else if (entityGroupType == EntityGroupType.GROUP) {
                //群聊
                paramJo.put("subType", getSubTypeWhenEntityTypeGroup(chatterUri));
            } else {
                paramJo.put("subType", 0);
            }
            boolean isBurn = isBurn(conversation);
            paramJo.put("isBurnAfterRead", isBurn);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return paramJo;
    }

    /**
     * Token in an item's isSupportMessageType that makes the item apply to every message type.
     */
    public final static String ALL = "all";

    /**
     * 从Provider获取自定义长按菜单
     */
    @Nullable
    public static List<IChatListLongClickMenu> getLongMenuFromProvider(ISDPMessage sdpMessage) {

        // Returns null rather than an empty list for a null message, an unsupported message type,
        // no providers, an unknown conversation or no matching items.
        if (sdpMessage == null) {
            return null;
        }

        // The message's type key, matched against each item's isSupportMessageType below. Empty
        // means the message type is unsupported.
        String isSupportMessageType = ForwardMessageHelper.getInstance().getMessageTypeKey(sdpMessage);

        if (TextUtils.isEmpty(isSupportMessageType)) {
            return null;
        }

        List<IKvDataProvider> longPressMenuProviderList = AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter(LONG_MENU_ITEM_FILTER);
        if (longPressMenuProviderList == null || longPressMenuProviderList.isEmpty()) {
            return null;
        }

        IConversation conversation = _IMManager.instance.getConversation(sdpMessage.getConversationId());
        if (conversation == null) {
            return null;
        }

        // Adds sender, chat URI and message JSON to the conversation description. A failure here
        // leaves the fields already put, and the providers are still queried.
        JSONObject paramJo = getParam(conversation);
        try {
            paramJo.put("sender", sdpMessage.getSender());
            paramJo.put("chatUri", conversation.getChatterURI());
            //消息json
            JSONObject msgJson = ForwardMessageHelper.getInstance().toMessageJson(sdpMessage);
            if (msgJson != null) {
                paramJo.put("msg", msgJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<MenuItemFromProvider> menuList = new ArrayList<>();
        for (IKvDataProvider provider : longPressMenuProviderList) {
            // The full JSON parameter string is the lookup key, so providers can decide per
            // conversation and per message.
            String functionUriListStr = provider.getString(paramJo.toString());
            if (TextUtils.isEmpty(functionUriListStr)) {
                continue;
            }

            try {
                JSONArray ja = new JSONArray(functionUriListStr);
                int jaLen = ja.length();
                for (int i = 0; i < jaLen; i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    int priority = jo.optInt("priority");
                    int icon = jo.optInt("icon");
                    int title = jo.optInt("title");
                    String eventName = jo.optString("eventName");
                    String itemIsSupportMessageType = jo.optString("isSupportMessageType");
                    // Substring test. For example, an item with "text,image" is kept for type key
                    // "image", and any value containing "all" is always kept.
                    if (itemIsSupportMessageType.contains(ALL) || itemIsSupportMessageType.contains(isSupportMessageType)) {
                        menuList.add(new MenuItemFromProvider(title, eventName, icon, priority));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (menuList == null || menuList.isEmpty()) {
            return null;
        }


        // Orders by descending priority. Collections.sort is stable, so items of equal priority
        // keep their provider order.
        Collections.sort(menuList, new Comparator<MenuItemFromProvider>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int compare(MenuItemFromProvider l, MenuItemFromProvider r) {
                // Comparing rather than subtracting cannot overflow for extreme priorities.
                return l.getPriority() > r.getPriority() ? -1 : (l.getPriority() < r.getPriority() ? 1 : 0);
            }
        });

        // Copied into a new list because List<MenuItemFromProvider> is not a
        // List<IChatListLongClickMenu> under Java generics.
        List<IChatListLongClickMenu> menuList2 = new ArrayList<>();
        for (MenuItemFromProvider item : menuList) {
            menuList2.add(item);
        }
        return menuList2;
    }


    /**
     * Provider filter for multi-select menu items.
     */
    public static final String MULTI_MENU_ITEM_FILTER = "com.nd.social.im.chatpage_multi_select";

    /**
     * Does all provider lookups on the calling thread. Returns null for an empty id, an unknown
     * conversation or no providers, but an empty list when providers return nothing. Items are not
     * filtered by message type here; isSupportMessageType is stored on each item.
     */
    @Nullable
    public static List<MultiMenuItem> getProviderMultiMenuItem(String convId) {

        if (TextUtils.isEmpty(convId)) {
            return null;
        }

        IConversation conv = _IMManager.instance.getConversation(convId);
        if (conv == null) {
            return null;
        }

        List<IKvDataProvider> longPressMenuProviderList = AppFactory.instance()
                .getIApfData().getDataCenter().queryKvProviderByFilter(
                        MULTI_MENU_ITEM_FILTER);
        if (longPressMenuProviderList == null || longPressMenuProviderList.isEmpty()) {
            return null;
        }

        List<MultiMenuItem> menuList1 = new ArrayList<>();
        JSONObject paramJo = getParam(conv);
        for (IKvDataProvider provider : longPressMenuProviderList) {
            String functionUriListStr = provider.getString(paramJo.toString());
            if (TextUtils.isEmpty(functionUriListStr)) {
                continue;
            }

            try {
                JSONArray ja = new JSONArray(functionUriListStr);
                int jaLen = ja.length();
                for (int i = 0; i < jaLen; i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    int priority = jo.optInt("priority");
                    int icon = jo.optInt("icon");
                    int title = jo.optInt("title");
                    String eventName = jo.optString("eventName");
                    String itemIsSupportMessageType = jo.optString("isSupportMessageType");
                    // DialogTitle goes into cancel and DialogContent into sure, in that order into
                    // the MultiMenuItem constructor.
                    String cancel = jo.optString("DialogTitle");
                    String sure = jo.optString("DialogContent");

                    menuList1.add(new MultiMenuItem(priority, icon, title, eventName, itemIsSupportMessageType, cancel, sure));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Same descending, stable priority order as the long-press menu.
        Collections.sort(menuList1, new Comparator<MultiMenuItem>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int compare(MultiMenuItem l, MultiMenuItem r) {
                return l.getPriority() > r.getPriority() ? -1 : (l.getPriority() < r.getPriority() ? 1 : 0);
            }
        });

        return menuList1;
    }

    /**
     * Checks the id, the conversation and the providers on the calling thread, and emits a single
     * null at once if any is missing. Otherwise the lookup waits for subscription.
     */
    @NonNull
    public static Observable<List<MultiMenuItem>> getMultiMenuItemObsWithSubscribeOn(final String convId) {
        if (TextUtils.isEmpty(convId)) {
            return Observable.just(null);
        }

        IConversation conv = _IMManager.instance.getConversation(convId);
        if (conv == null) {
            return Observable.just(null);
        }

        List<IKvDataProvider> longPressMenuProviderList = AppFactory.instance()
                .getIApfData().getDataCenter().queryKvProviderByFilter(
                        MULTI_MENU_ITEM_FILTER);

        if (longPressMenuProviderList == null || longPressMenuProviderList.isEmpty()) {
            return Observable.just(null);
        }

        // Runs getProviderMultiMenuItem on the IO scheduler and delivers on the Android main
        // thread. onTerminateDetach drops the references to the subscriber and the upstream once
        // the stream ends or is unsubscribed.
        return Observable.create(new Observable.OnSubscribe<List<MultiMenuItem>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<MultiMenuItem>> subscriber) {
                // The earlier checks repeat inside this call on the IO thread, so it can still
                // emit null.
                subscriber.onNext(getProviderMultiMenuItem(convId));
                subscriber.onCompleted();
            }
        }).onTerminateDetach()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
