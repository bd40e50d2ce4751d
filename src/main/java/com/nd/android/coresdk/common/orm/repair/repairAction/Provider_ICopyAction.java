/*
 * Supplies, through the service loader's IServiceProvider contract, the ICopyAction classes used
 * for database repair: the conversation table and the conversation-ext table. To include another
 * table in the repair copy, add its action class to this array.
 */
package com.nd.android.coresdk.common.orm.repair.repairAction;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.core.im.conversation.conversationExt.CopyConversationExtAction;

/**
 * 将要复制的数据库表注册到该文件中。
 */
@Keep
public final class Provider_ICopyAction implements IServiceProvider {

    public Provider_ICopyAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{CopyConversationAction.class, CopyConversationExtAction.class});
    }
}
