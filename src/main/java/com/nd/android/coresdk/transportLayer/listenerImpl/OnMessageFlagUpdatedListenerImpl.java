/*
 * Applies flag updates that the core reports for sent messages. Only IMMessage instances whose
 * conversation can be found are handled. The old flag is read before any change. The new flag is
 * stored and persisted only when no error code comes with the update. Then the conversation and
 * the dispatcher both receive the old flag, new flag and error code, in that order.
 */
package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.callback.OnMessageFlagUpdatedListener;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

@Service(OnMessageFlagUpdatedListener.class)
@Keep
public class OnMessageFlagUpdatedListenerImpl implements OnMessageFlagUpdatedListener {
    public OnMessageFlagUpdatedListenerImpl() {
        // keeps a reference to ImAppFix; never runs
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onMessageFlagUpdated(ISendMessage sendMessage, int newFlag, String cs) {
        if (sendMessage != null && sendMessage instanceof IMMessage) {
            String conId = sendMessage.getConversationId();
            IIMConversation conversation = Instance.get(ConversationManager.class).getConversation(conId);
            if (conversation != null) {
                IMMessage msg = (IMMessage) sendMessage;
                // This is read before setFlag below, so oldFlag keeps the value from before the
                // update even when the update is saved.
                int oldFlag = sendMessage.getFlag();
                // cs不为空表示含有错误码
                boolean needSave = TextUtils.isEmpty(cs);
                //默认flag不改变，不出错代码则更新
                if (needSave) {
                    msg.setFlag(newFlag);
                    MessageDbOperator.saveOrUpdate(msg);
                }
                ((IMConversationImpl) conversation).onMessageFlagUpdate(msg, oldFlag, newFlag, cs);
                MessageDispatcher.instance.onMessageFlagUpdate(msg, oldFlag, newFlag, cs);
            }
        }
    }
}
