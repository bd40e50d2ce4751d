package com.nd.module_im.appFactoryComponent.receiveevent;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_AppLanguageChanged;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ChageAvatar;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ChatPage;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_CheckImConnectState;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_CheckUidInConversation;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_DragTabCount;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_DynChatInputMenu;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_DynTitleMenu;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_EmailMultiForward;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ForwardFromOtherModule;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ForwardFromOtherModule2;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ForwardNetDisk;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetCacheInfo;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetChatFileSession;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetGroupInfos;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetGroupMemberCount;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetGroupMemberInfos;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetGroupRoles;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetNoDisturbMembers;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GoContact;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GroupAdClose;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GroupStickAt;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_OnAvatarClick;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_OpenTabActivity;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_PlaySmiley;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_QRCodeProcessContent;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_QueryGroupMembersSync;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_QueryServerTime;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_QuickReply;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ResetUnReadCount;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SelOrg;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SendBoxMessageFromOtherModule;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SendMsgFromOtherModule;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SetAppAgentConvReaded;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ShareToFriend;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ShareToGroup;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SyncMessage;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SyncMessagePersonal;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SyncMessageShareFile;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_UploadData;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebShareCallBack;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebViewMenuCopy;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebViewMenuOpenWith;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebViewMenuShare;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebViewUrlDownload;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps each event's method name to its handler. It registers the events with AppFactory under the
 * owner module and sends each incoming call to its handler.
 */
public final class ReceiveEventFactory {

    public static ReceiveEventFactory getInstance() {
        // Double-checked locking without volatile on instance. All handlers are built in the
        // constructor, before the instance is published.
        if (null == instance) {
            synchronized (ReceiveEventFactory.class) {
                if (null == instance) {
                    instance = new ReceiveEventFactory();
                }
            }
        }
        return instance;
    }

    private static ReceiveEventFactory instance = null;

    /**
     * Keyed by getMethodName, not by event name. Concurrent so that runtime registerEvent and
     * unregisterEvent can run while lookups are going on.
     */
    private Map<String, IReceiveEvent> mapEvent = new ConcurrentHashMap<>();

    /**
     * Set only by registerDefaultEvent. registerEvent and unregisterEvent use this module, so it
     * stays null until registerDefaultEvent has run.
     */
    private String module;

    /**
     * Registration order matters only for duplicates: addEvent keeps the first handler for a given
     * method name, and any later one is dropped silently.
     */
    private void initAllEvent() {
        addEvent(new ReceiveEvent_OpenTabActivity());

        addEvent(new ReceiveEvent_ChageAvatar());
        addEvent(new ReceiveEvent_ForwardNetDisk());
        addEvent(new ReceiveEvent_DragTabCount());
        addEvent(new ReceiveEvent_SyncMessage());
        addEvent(new ReceiveEvent_SyncMessageShareFile());
        addEvent(new ReceiveEvent_QRCodeProcessContent());

        addEvent(new ReceiveEvent_GetChatFileSession());
        addEvent(new ReceiveEvent_GetCacheInfo());
        addEvent(new ReceiveEvent_SelOrg());
        addEvent(new ReceiveEvent_ForwardFromOtherModule());
        addEvent(new ReceiveEvent_ChatPage());

        addEvent(new ReceiveEvent_ResetUnReadCount());
        addEvent(new ReceiveEvent_GoContact());
        addEvent(new ReceiveEvent_SyncMessagePersonal());

        addEvent(new ReceiveEvent_QueryServerTime());
        addEvent(new ReceiveEvent_WebViewMenuShare());
        addEvent(new ReceiveEvent_WebViewMenuCopy());
        addEvent(new ReceiveEvent_WebViewMenuOpenWith());
        addEvent(new ReceiveEvent_WebViewUrlDownload());
        addEvent(new ReceiveEvent_SendBoxMessageFromOtherModule());
        addEvent(new ReceiveEvent_ForwardFromOtherModule2());
        addEvent(new ReceiveEvent_DynTitleMenu());
        addEvent(new ReceiveEvent_CheckUidInConversation());
        addEvent(new ReceiveEvent_DynChatInputMenu());
        addEvent(new ReceiveEvent_SendMsgFromOtherModule());
        addEvent(new ReceiveEvent_CheckImConnectState());
        addEvent(new ReceiveEvent_GetGroupMemberCount());
        addEvent(new ReceiveEvent_GetGroupInfos());
        addEvent(new ReceiveEvent_GroupAdClose());
        addEvent(new ReceiveEvent_GetGroupMemberInfos());
        addEvent(new ReceiveEvent_PlaySmiley());
        addEvent(new ReceiveEvent_ShareToFriend());
        addEvent(new ReceiveEvent_ShareToGroup());
        addEvent(new ReceiveEvent_AppLanguageChanged());
        addEvent(new ReceiveEvent_WebShareCallBack());
        addEvent(new ReceiveEvent_GetGroupRoles());
        addEvent(new ReceiveEvent_OnAvatarClick());
        addEvent(new ReceiveEvent_EmailMultiForward());
        addEvent(new ReceiveEvent_SetAppAgentConvReaded());
        addEvent(new ReceiveEvent_QueryGroupMembersSync());
        addEvent(new ReceiveEvent_QuickReply());
        addEvent(new ReceiveEvent_GroupStickAt());
        addEvent(new ReceiveEvent_GetNoDisturbMembers());
        addEvent(new ReceiveEvent_UploadData());
    }

    private ReceiveEventFactory() {
        initAllEvent();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 注册所有的Event
     */
    public void registerDefaultEvent(Context context, String ownerModule) {
        this.module = ownerModule;
        // Each event is registered on its own, so a failure in one does not stop the rest.
        // Handlers with an empty event name stay in the map but are not registered with
        // AppFactory.
        for (Map.Entry<String, IReceiveEvent> event : mapEvent.entrySet()) {
            try {
                IReceiveEvent receiveObj = event.getValue();
                if (!TextUtils.isEmpty(receiveObj.getEventName())) {
                    AppFactory.instance().registerEvent(context, receiveObj.getEventName(), ownerModule,
                            receiveObj.getMethodName(), receiveObj.isSyn());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 动态程序注册Event事件
     */
    public void registerEvent(Context context, IReceiveEvent iReceive) {
        // addEvent runs before the event-name check. A handler with an empty name is therefore
        // stored locally but not registered. A method name that is already stored is refused, and
        // the stored handler is left in place.
        if (null == context || null == iReceive || !addEvent(iReceive) || TextUtils.isEmpty(iReceive.getEventName())) {
            return;
        }
        AppFactory.instance().registerEvent(context, iReceive.getEventName(), module, iReceive.getMethodName(), iReceive.isSyn());
    }

    /**
     * 动态注销Event事件
     */
    public void unregisterEvent(Context context, IReceiveEvent iReceive) {
        if (null == context || null == iReceive) {
            return;
        }
        // Removal goes by method name, so it drops whichever handler holds that name, even a
        // different instance from the one passed in.
        mapEvent.remove(iReceive.getMethodName());
        AppFactory.instance().getIApfEvent().unRegisterEvent(context, iReceive.getEventName(), module,
                iReceive.getMethodName(), iReceive.isSyn());
    }

    /**
     * Returns true only when the method name was not already present. The check and the put are
     * two separate steps, so two threads adding the same name at once can both succeed.
     */
    private boolean addEvent(IReceiveEvent iReceive) {
        if (!mapEvent.containsKey(iReceive.getMethodName())) {
            mapEvent.put(iReceive.getMethodName(), iReceive);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否包含
     */
    public boolean containsEvent(String methodName) {
        return mapEvent.containsKey(methodName);
    }

    public MapScriptable onReceiveEvent(Context context, String methodName, MapScriptable params) {
        // An unknown, empty or null method name, or a null context, gives null. The handler
        // reached is the one stored under that method name.
        if (null != context && !TextUtils.isEmpty(methodName) && mapEvent.containsKey(methodName)) {
            return mapEvent.get(methodName).onRecieveEvent(context, params);
        }
        return null;
    }
}
