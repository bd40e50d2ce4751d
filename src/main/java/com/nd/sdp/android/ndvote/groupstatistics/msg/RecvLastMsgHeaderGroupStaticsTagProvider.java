package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.SpannableString;
import android.text.Spanned;

import com.nd.android.im.extend.im.recent_contact.IRecvLastMsgHeaderTagProvider;
import com.nd.android.im.extend.im.recent_contact.MsgHeaderTag;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.RoundBackgroundColorSpan;
import com.nd.sdp.android.ndvote.util.SkinUtil;
import com.nd.sdp.android.ndvote.util.ViewUtil;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 会话列表群统计广播title
 */
@Service(IRecvLastMsgHeaderTagProvider.class)
@Keep
public class RecvLastMsgHeaderGroupStaticsTagProvider implements IRecvLastMsgHeaderTagProvider {
    private GroupStatisticsMsgDbService mDbService;

    public RecvLastMsgHeaderGroupStaticsTagProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null when there is nothing to show, and as a side effect clears stored records for
     * the conversation once it is read.
     */
    @Override
    @SuppressLint("PrivateResource")
    public MsgHeaderTag getMsgHeaderTag(Context context, ISDPMessage sdpMessage) {
        if (context == null || sdpMessage == null) {
            return null;
        }
        // Looked up lazily on first call rather than in the constructor.
        if (mDbService == null) {
            mDbService = GroupStatisticsMsgDbService.instance();
        }
        MsgHeaderTag headerTag = null;
        // A read message means every stored statistics record for this conversation is stale, so
        // all are dropped and no tag is shown.
        if (sdpMessage.isRead()) {
            mDbService.deleteByConvId(sdpMessage.getConversationId());
        } else {
            List<GroupStatisticsDBMsg> list = mDbService.getListFromConvId(sdpMessage.getConversationId());
            if (list == null || list.isEmpty()) {
                return headerTag;
            }
            GroupStatisticsDBMsg msg =  null;
            // 过滤掉已经结束的投票
            for (int i = list.size() - 1; i >= 0; i--) {
                GroupStatisticsDBMsg dbMsg = list.get(i);
                if (dbMsg.getStatus() != 5) {
                    msg = dbMsg;
                    break;
                }
            }

            // Every record is finished, so no tag is shown, but the records are kept.
            if (msg == null) {
                return null;
            }

            IConversation iConversation = _IMManager.instance.getConversation(sdpMessage.getConversationId());
            // Stays 0 when the conversation is not a ConversationImpl, so any message id at or
            // below 0 would still count as read.
            long readCursor = 0;
            if (iConversation instanceof ConversationImpl) {
                readCursor = ((ConversationImpl) iConversation).getBean().getReadCursor();
            }
            // Records at or below the read cursor are already seen; the whole conversation's
            // records are removed, not just this one.
            if (readCursor >= msg.getMsgId()) {
                // 这条统计消息已读，则移除
                mDbService.deleteByConvId(sdpMessage.getConversationId());
                return headerTag;
            }
            String title;
            // The sub-type picks the label; any other value, including none, falls back to the
            // generic vote label.
            if (msg.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                title = context.getString(R.string.ndvote_group_publish_create_signup);
            } else if (msg.getScopeTypeSub() == ScopeTypeSub.GROUP_PK.getType()) {
                title = context.getString(R.string.ndvote_group_publish_create_pk);
            } else {
                title = context.getString(R.string.ndvote_group_publish_create_vote);
            }

            SpannableString spanned = new SpannableString(title);
            int bgColor = SkinUtil.getColor(context, R.color.color14);
            int txtColor = SkinUtil.getColor(context, R.color.color7);
            // The span covers the whole title, with padding of 10 and a corner radius of 2dp
            // converted to pixels.
            spanned.setSpan(new RoundBackgroundColorSpan(bgColor, txtColor, 10,
                    ViewUtil.dip2px(context, 2.0F)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerTag = new MsgHeaderTag(spanned, msg.getMsgId());
        }
        return headerTag;
    }
}
