/*
 * Caches, per conversation id, the service name used for file transfers in that conversation.
 * regServiceName fills the cache once per conversation: it reads group conversations' names from a
 * key-value provider in the app data center and falls back to the global transmit service name.
 * getServiceName reads the cache only for FILE transfers and returns the global name for every
 * other type.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.core.im.conversation.ConversationImpl_GRP;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

public enum ConversationServiceNameManager {
    INSTANCE;

    private Map<String, String> mCache = new HashMap<>();

    @DebugLog
    public void regServiceName(IConversation conversation){
        if(null == conversation){
            return;
        }

        String cid = conversation.getConversationId();
        if(TextUtils.isEmpty(cid)){
            return;
        }

        // The first registration for a conversation wins; later calls never refresh it.
        if(mCache.keySet().contains(cid)){
            return;
        }

        String serviceName = "";
        if(conversation instanceof ConversationImpl_GRP){
            if(GroupUtil.isDepartGroupConversation(conversation)){
                // Department groups and ordinary groups are looked up under their own tag values
                // as keys.
                serviceName = getGroupServiceName("" + GroupTag.DEPARTMENT.getValue());
            }else{
                serviceName = getGroupServiceName("" + GroupTag.GROUP.getValue());
            }
        }

        if(TextUtils.isEmpty(serviceName)){
            serviceName = TransmitConfig.getServiceName();
        }

        // Empty names are not cached, so a later call for the same conversation tries again.
        if(!TextUtils.isEmpty(serviceName)){
            mCache.put(cid, serviceName);
        }
    }

    private String getGroupServiceName(String groupType){
        IKvDataProvider kvProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.ServiceNameTaker");
        if(null == kvProvider){
            return "";
        }

        return kvProvider.getString(groupType);
    }

    @DebugLog
    public String getServiceName(String cid, TransmitFileType type){
        if(TextUtils.isEmpty(cid)){
            return "";
        }

        if(TransmitFileType.FILE != type){
            return TransmitConfig.getServiceName();
        }

        // Null when the conversation was never registered or got no service name.
        String serviceName = mCache.get(cid);
        return serviceName;
    }
}
