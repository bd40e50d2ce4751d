/*
 * Runs the same cloud completion as ConvMsgCompleteImpl but orders the list by the high 32 bits of
 * each message's time, then by msgid, newest first. The scans for the newest and oldest non-local
 * messages in completeMesageAndSaveDB therefore follow this time order.
 */
package com.nd.android.coresdk.business.convMsgComplete;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 云端消息查漏补缺
 *
 */
@Keep
public class ConvMsgCompleteImpl2 extends ConvMsgCompleteImpl implements IConvMsgComplete2 {
    public ConvMsgCompleteImpl2(@NonNull IIMConversation conversation) {
        super(conversation);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 按照时间倒序排列
     * @param messageList
     */
    @Override
    protected void sortMessageList(List<IMessage> messageList) {
        // Ascending by time>>32 with ties broken by msgId, then reversed to descending.
        Collections.sort(messageList, new Comparator<IMessage>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public int compare(IMessage message1, IMessage message2) {
				// Only the bits above bit 31 of getTime take part, so times differing only in the
				// low 32 bits compare by msgId. Example: 0x100000005 and 0x100000009 both shift to
				// 1.
				long time1 = message1.getTime()>>32, time2 = message2.getTime()>>32;
                if (time1 > time2) {
                    return 1;
                } else if (time1 == time2) {
                    if (message1.getMsgId() > message2.getMsgId()) {
                        return 1;
                    } else if (message1.getMsgId() == message2.getMsgId()) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    return -1;
                }
			}
		});
        Collections.reverse(messageList);
    }


}
