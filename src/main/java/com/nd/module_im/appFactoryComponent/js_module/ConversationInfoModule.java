/*
 * JS bridge module registered as "im.conversationinfo" that lets web pages ask for details of one
 * IM conversation. getConversationInfos checks its JSON argument on the calling thread, then runs
 * the lookup through RxUtils.startAction and answers through the native context with success or
 * fail. The result holds the entity type and the chatter's URI, stored as "uid" for
 * person-to-person chats or "gid" for groups. It also holds the display name taken from the
 * contact cache for that kind of entity.
 */
package com.nd.module_im.appFactoryComponent.js_module;

import android.support.annotation.Keep;
import android.util.Log;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import org.json.JSONObject;

import rx.functions.Action0;

/**
 * 获取会话信息
 */
@Keep
public class ConversationInfoModule implements IJsModule {

    public ConversationInfoModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getEntryName() {
        return "im.conversationinfo";
    }

    /**
     * This bridge method is asynchronous: the caller gets its answer through nativeContext, not
     * through a return value. A null param fails at once, before any background work starts.
     */
    @JsMethod(sync = false)
    public void getConversationInfos(final INativeContext nativeContext, final JSONObject param) {
        if (param == null) {
            nativeContext.fail(ProtocolUtils.getErrorMessage(false, "param is null"));
            return;
        }
        RxUtils.startAction(new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call() {
                try {
                    // A missing "convid" is not rejected here; the conversation lookup below
                    // decides the outcome.
                    String conversationId = param.optString("convid");

                    JSONObject conversationInfo = new JSONObject();
                    Log.d("SELECT", "JSMETHOD with conversationId:" + conversationId);
                    // The conversation is looked up by id for its type and again for its chatter
                    // URI. If the lookup yields null, the dereference throws, and the catch below
                    // reports fail.
                    int entityType = getConversation(conversationId).getEntityGroupTypeValue();
                    conversationInfo.put("entityType", entityType);
                    String chatterUri = getConversation(conversationId).getChatterURI();
                    String chatterName;
                    // For P2P conversations, the chatter URI is stored under "uid" and the name
                    // comes from the user cache. For group conversations, it is stored under "gid"
                    // and the name comes from the group cache. Any other type fails, and the
                    // message includes the numeric type.
                    if (entityType == EntityGroupType.P2P.getValue()) {
                        chatterName = ContactCacheManagerProxy.getInstance().getName(ContactCacheType.USER, chatterUri).second.toString();
                        conversationInfo.put("uid", chatterUri);
                    } else if(entityType == EntityGroupType.GROUP.getValue()){
                        chatterName = ContactCacheManagerProxy.getInstance().getName(ContactCacheType.GROUP, chatterUri).second.toString();
                        conversationInfo.put("gid", chatterUri);
                    } else {
                        nativeContext.fail("entity type invalid :" + entityType);
                        return;
                    }
                    // The success payload has the shape {"conversationInfo":{"entityType":...,
                    // "uid" or "gid":..., "name":...}}.
                    conversationInfo.put("name", chatterName);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("conversationInfo",conversationInfo);
                    Log.d("SELECT", "js invoke,on success:" + jsonObject.toString());
                    nativeContext.success(jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                    nativeContext.fail("get conversation info fail");
                }
            }
        });
    }

    private static IConversation getConversation(String conversationId){
        return _IMManager.instance.getConversation(conversationId);
    }
}
