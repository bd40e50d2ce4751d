/*
 * Holds one lazily created registry that maps a method name to an IReceiveEvent handler and links
 * those handlers to app factory events. registerDefaultEvent records the owning module and
 * registers each stored handler. registerEvent and unregisterEvent add or remove one handler at
 * runtime using that recorded module, and onReceiveEvent dispatches an incoming call by method
 * name to the matching handler. The map is a ConcurrentHashMap, so it can be read and changed from
 * several threads.
 */
package com.nd.module_im.appFactoryComponent.receiveevent;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReceiveEventFactory {

    /**
     * The lock is taken only while instance is still null, and the second check stops two racing
     * threads from both constructing one.
     */
    public static ReceiveEventFactory getInstance() {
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
     * The key is the handler's method name, so at most one handler is held per method name.
     */
    private Map<String, IReceiveEvent> mapEvent = new ConcurrentHashMap<>();

    /**
     * The owner module is recorded by registerDefaultEvent and reused by registerEvent and
     * unregisterEvent; it stays null until that call.
     */
    private String module;

    private void initAllEvent() {
        // The default handlers are in no file of the sources, so their events are not registered
        // (the IM events of other components go unanswered until they are written):
        // ReceiveEvent_OpenTabActivity, ReceiveEvent_ChageAvatar, ReceiveEvent_ForwardNetDisk,
        // ReceiveEvent_DragTabCount, ReceiveEvent_SyncMessage, ReceiveEvent_SyncMessageShareFile,
        // ReceiveEvent_QRCodeProcessContent, ReceiveEvent_GetChatFileSession,
        // ReceiveEvent_GetCacheInfo, ReceiveEvent_SelOrg, ReceiveEvent_ForwardFromOtherModule,
        // ReceiveEvent_ChatPage, ReceiveEvent_ResetUnReadCount, ReceiveEvent_GoContact,
        // ReceiveEvent_SyncMessagePersonal, ReceiveEvent_QueryServerTime,
        // ReceiveEvent_WebViewMenuShare, ReceiveEvent_WebViewMenuCopy,
        // ReceiveEvent_WebViewMenuOpenWith, ReceiveEvent_WebViewUrlDownload,
        // ReceiveEvent_SendBoxMessageFromOtherModule, ReceiveEvent_ForwardFromOtherModule2,
        // ReceiveEvent_DynTitleMenu, ReceiveEvent_CheckUidInConversation,
        // ReceiveEvent_DynChatInputMenu, ReceiveEvent_SendMsgFromOtherModule,
        // ReceiveEvent_CheckImConnectState, ReceiveEvent_GetGroupMemberCount,
        // ReceiveEvent_GetGroupInfos, ReceiveEvent_GroupAdClose, ReceiveEvent_GetGroupMemberInfos,
        // ReceiveEvent_PlaySmiley, ReceiveEvent_ShareToFriend, ReceiveEvent_ShareToGroup,
        // ReceiveEvent_AppLanguageChanged, ReceiveEvent_WebShareCallBack,
        // ReceiveEvent_GetGroupRoles, ReceiveEvent_OnAvatarClick, ReceiveEvent_EmailMultiForward,
        // ReceiveEvent_SetAppAgentConvReaded, ReceiveEvent_QueryGroupMembersSync,
        // ReceiveEvent_QuickReply, ReceiveEvent_GroupStickAt, ReceiveEvent_GetNoDisturbMembers,
        // ReceiveEvent_UploadData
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
        // Each entry is registered in its own try, so one failing handler does not stop the rest.
        // Handlers with an empty event name are skipped.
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
        // The checks run left to right, so addEvent stores the handler before its event name is
        // tested. A handler with an empty event name is kept for onReceiveEvent but not registered
        // with AppFactory, and a handler whose method name is already known is neither stored nor
        // registered.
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
        // Removal is by method name, so whatever handler holds that name is dropped, even if it is
        // a different object.
        mapEvent.remove(iReceive.getMethodName());
        AppFactory.instance().getIApfEvent().unRegisterEvent(context, iReceive.getEventName(), module,
                iReceive.getMethodName(), iReceive.isSyn());
    }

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
        if (null != context && !TextUtils.isEmpty(methodName) && mapEvent.containsKey(methodName)) {
            // Returns null when the context is null, the method name is empty or no handler holds
            // it.
            return mapEvent.get(methodName).onRecieveEvent(context, params);
        }
        return null;
    }
}
