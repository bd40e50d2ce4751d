/*
 * Picks the header tag to show for a received last message by asking every provider found at class
 * load through AnnotationServiceLoader. Null providers are skipped, and the rest are kept in a
 * static CopyOnWriteArrayList. getLastMsgHeaderTag walks that list and keeps the non-null
 * candidate with the largest message id.
 */
package com.nd.module_im.im.helper;

import android.content.Context;
import android.support.annotation.Nullable;

import com.nd.android.im.extend.im.recent_contact.IRecvLastMsgHeaderTagProvider;
import com.nd.android.im.extend.im.recent_contact.MsgHeaderTag;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class LastMsgHeaderTagHelper {
    public LastMsgHeaderTagHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 接收消息类型头部
     */
    private static List<IRecvLastMsgHeaderTagProvider> tagProviders = new CopyOnWriteArrayList<>();
    static {
        Iterator iterator = AnnotationServiceLoader.load(IRecvLastMsgHeaderTagProvider.class).iterator();
        while (iterator.hasNext()) {
            IRecvLastMsgHeaderTagProvider provider = (IRecvLastMsgHeaderTagProvider) iterator.next();
            if (provider != null) {
                tagProviders.add(provider);
            }
        }
    }

    /**
     * Returns null when there are no providers or every provider returns null. The comparison is
     * strict, so ties keep the earlier provider's tag; for example, ids 5, 9, 9 keep the second
     * provider's tag.
     */
    @Nullable
    public static MsgHeaderTag getLastMsgHeaderTag(Context context, ISDPMessage message) {
        MsgHeaderTag tag = null;
        if (!tagProviders.isEmpty()) {
            for (IRecvLastMsgHeaderTagProvider provider : tagProviders) {
                MsgHeaderTag msgHeaderTag = provider.getMsgHeaderTag(context, message);
                if (msgHeaderTag != null) {
                    //取msgId最大的
                    if (tag == null || tag.getMsgId() < msgHeaderTag.getMsgId()) {
                        tag = msgHeaderTag;
                    }
                }
            }
        }

        return tag;
    }
}
