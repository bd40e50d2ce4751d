/*
 * Builds the header tag shown for the last message of an unread group conversation that has @
 * entries. getMsgHeaderTag returns null at each missing piece, then takes the largest @ message id
 * and checks whether every entry came from one sender. A single sender gets a tag naming them,
 * with the name resolved asynchronously from the group card or contact cache. Several senders get
 * a fixed text. Both texts are HTML colored with the app's at-you color.
 */
package com.nd.module_im.im.helper;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;

import com.nd.android.im.extend.im.recent_contact.IRecvLastMsgHeaderTagProvider;
import com.nd.android.im.extend.im.recent_contact.MsgHeaderTag;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * 如果当前群会话有未读的@消息，拼出最后一条@未读消息的头标签
 */
@Keep
@Service(IRecvLastMsgHeaderTagProvider.class)
public class RecvLastMsgHeaderTagProvider_GroupAt implements IRecvLastMsgHeaderTagProvider {

    public RecvLastMsgHeaderTagProvider_GroupAt() {
        if(Boolean.FALSE){
           System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null for non-group messages. For a group message it dereferences the conversation
     * without a check, which getMsgHeaderTag has already done before calling it.
     */
    private String getGidFromMsg(ISDPMessage msg) {
        if (!MessageUtils.isGroupMessage(msg)) {
            return null;
        }
        return _IMManager.instance.getConversation(msg.getConversationId()).getChatterURI();
    }

    @Override
    public MsgHeaderTag getMsgHeaderTag(final Context context, ISDPMessage msg) {
		if (!MessageUtils.isGroupMessage(msg)) {
			return null;
		}

		if (msg.isRead()) {
			return null;
		}

		IConversation  conversation = _IMManager.instance.getConversation(msg.getConversationId());
		if (null == conversation) {
			return null;
		}
		IConversationExt_At conversationExtAt = conversation.getExtraInfo(IConversationExt_At.class);
		if (null == conversationExtAt) {
			return null;
		}
		List<AtMeInfo> atMeInfoList = conversationExtAt.getAtMsgList();
		if (atMeInfoList.isEmpty()) {
			return null;
		}

		// 最大的 messageId
		long lastAtMsgId = 0;
		// Starting at 0 means that ids of zero or below leave the tag with 0. For example, ids 5,
		// 12 and 9 give 12.
		for (AtMeInfo atMeInfo : atMeInfoList) {
			lastAtMsgId = atMeInfo.getMessageId() > lastAtMsgId ? atMeInfo.getMessageId() : lastAtMsgId;
		}

		boolean fromTheSameSender = true;
		List<String> senderUids = new ArrayList<>();
		// senderUids never holds more than one distinct uid: the first entry is always added, and
		// any later uid not already present ends the loop. For example, A, A, B turns false at B,
		// while A, A, A stays true.
		for (AtMeInfo atMeInfo : atMeInfoList) {
			if (senderUids.size() > 0 && !senderUids.contains(atMeInfo.getSenderUid())) {
				fromTheSameSender = false;
				break;
			}
			senderUids.add(atMeInfo.getSenderUid());
		}

		// Masking with 0xFFFFFF drops the alpha byte so the color fits HTML's #RRGGBB form. For
		// example, 0xFFFF8800 becomes #FF8800.
		final String atColorStr = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, R.color.im_chat_someone_at_you));
		if (fromTheSameSender) {

			final String senderUid = atMeInfoList.get(0).getSenderUid();

			ContactCacheType contactCacheType = CommonUtils.getContactCacheTypeFromUri(senderUid);
			Observable<CharSequence> senderNameObs =  ContactCacheManagerProxy.getInstance().getDisplayName(contactCacheType, senderUid);
			if (MessageUtils.isGroupMessage(msg) && contactCacheType == ContactCacheType.USER) {
				// 群消息使用群名片
				String gid = getGidFromMsg(msg);
				senderNameObs = GroupMemberNickHelperProxy.getGroupMemberNameObsWithUpdateListener(gid, senderUid);
			}
			return new MsgHeaderTag(senderNameObs.map(new Func1<CharSequence, CharSequence>() {
                public Func1<CharSequence, CharSequence> init() {
                    if(Boolean.FALSE){
                       System.out.println(ImAppFix.class);
                    }
                    return this;
                }

                @Override
                public CharSequence call(final CharSequence senderName) {
                    CharSequence senderNameSeq = senderName;
                    // An empty resolved name falls back to the raw sender uid, so the tag never
                    // shows a blank name.
                    if (TextUtils.isEmpty(senderNameSeq)) {
                        senderNameSeq = senderUid;
                    }
                    return Html.fromHtml(context.getString(R.string.im_chat_user_at_you, atColorStr, senderNameSeq.toString()));
                }
            }.init()), lastAtMsgId);
		} else {
			// Several senders produce a ready-built Spanned rather than an Observable, with no
			// name lookup at all.
			return new MsgHeaderTag(Html.fromHtml(context.getString(R.string.im_chat_someone_at_you, atColorStr)), lastAtMsgId);
		}
    }
}
