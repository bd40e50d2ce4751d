/*
 * Service loader provider that registers two header tag providers for the last message line: the
 * group at-mention one and the group statistics one.
 */
package com.nd.android.im.extend.im.recent_contact;

import android.support.annotation.Keep;

import com.nd.module_im.im.helper.RecvLastMsgHeaderTagProvider_GroupAt;
import com.nd.sdp.android.ndvote.groupstatistics.msg.RecvLastMsgHeaderGroupStaticsTagProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * 提供item上消息字段，头部属性（如@）
 *
 *
 */
@Keep
public final class Provider_IRecvLastMsgHeaderTagProvider implements IServiceProvider
{
    @Override
    public Collection<Class> provide()
    {
        // Both entries are classes, so adding another header tag source means appending its class
        // to this array.
        return Arrays.asList(new Class[]{
                RecvLastMsgHeaderTagProvider_GroupAt.class,
                RecvLastMsgHeaderGroupStaticsTagProvider.class});
    }
}
