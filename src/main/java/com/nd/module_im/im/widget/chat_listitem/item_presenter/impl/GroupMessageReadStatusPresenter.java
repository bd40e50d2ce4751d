package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.group.activity.MsgReceiptMemberActivity;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IMessageReadStatusPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Locale;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Shows read or unread receipt text under a group message. setView must be called first, and
 * destroy cancels any pending name lookup.
 */
public class GroupMessageReadStatusPresenter implements IMessageReadStatusPresenter {

    private View mView;
    private Subscription mSubscription;

    @Override
    public void setView(View view) {
        mView = view;
    }

    @Override
    public void setMessageReadStatus(final Context context, final ISDPMessage message){
        if(mView == null){
            throw new RuntimeException("must call setView() before setMessageReadStatus");
        }

        String extraValue = message.getExtraValue("receipt");
        // A missing receipt count, or a message that failed or is still sending, hides the tip
        // entirely.
        if(extraValue == null || message.getStatus() == MessageStatus.SEND_FAIL || message.getStatus() == MessageStatus.SEND_SENDING){
            mView.setUnreadTipVisibility(false);
            return;
        }

        //取消之前的同步SubScription
        unSubscribePersonName();

        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        if(conversation == null){
            return;
        }
        final String gid = conversation.getChatterURI();
        mView.setReadTextColor(ChatPartialSkinUtils.getColor(context, R.color.im_chat_group_unread_text_color));
        mView.setUnreadTipVisibility(true);
        mView.setReadText("");
        MessageHeader_At atHeader = message.getHeader(MessageHeader_At.class);
        // Without an at-header the tip stays visible with empty text and no click handler.
        if(atHeader == null){
            return;
        }
        if (atHeader != null
                && atHeader.getAtUids() != null){

            final String[] atUid = atHeader.getAtUids();

            //点击显示未读人员列表
            mView.setReadTipClick(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                        if (!TextUtils.isEmpty(gid)) {
                            MsgReceiptMemberActivity.start(context,message.getConversationId(),message.getMsgId(), atUid, gid);
                        }
                }
            });

            try {
                int unReadCount = Integer.parseInt(extraValue);
                final String unReadName = atUid[0];
                // A single mentioned user other than "all" shows that person's read state. "all"
                // or several users show a count instead.
                if (atUid.length == 1 && !unReadName.equals("all")) {
                    // A count of zero or less means the one mentioned user has read the message.
                    if (unReadCount <= 0) {
                        mView.setReadText(context.getResources().getString(R.string.im_chat_group_person_message_read));
                    } else {
                        //异步获取未读人员的名称
                        setPersonName(context, unReadName, gid);
                    }

                    mView.setReadTipClick(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // When member clicks are not allowed in group detail, the click opens
                            // the avatar, skipped for the current user; otherwise it opens a chat
                            // with that user.
                            if(!CompPage_GroupDetail.getGroupMemberClickable()){
                                if(!String.valueOf(UCManager.getInstance().getCurrentUserId()).equals(unReadName)) {
                                    AvatarManger.instance.clickAvatar(MessageEntity.PERSON, unReadName, context);
                                }
                            }else{
                                if (!TextUtils.isEmpty(gid)) {
                                    ChatActivityJumpUtils.getInstance().goChatActivity(context, unReadName, null, "", false);
                                }
                            }
                        }
                    });

                } else {
                    //只@ALL或@多人的时候，不需要人名
                    if (unReadCount > 0) {
                        mView.setReadText(context.getResources().getString(R.string.im_chat_group_message_unread, unReadCount));
                    } else {
                        mView.setReadText(context.getResources().getString(R.string.im_chat_group_message_read));
                    }
                }
            } catch (NumberFormatException e) {
                // A non-numeric receipt count leaves the text empty but keeps the click handler
                // already set.
                return;
            }
        }
    }

    @Override
    public void destroy() {
        unSubscribePersonName();
    }

    private void unSubscribePersonName() {
        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    /**
     * Resolves the display name off the main thread and appends an exited-group note when the user
     * is no longer a member. On error the raw uid is shown instead.
     */
    private void setPersonName(final Context context, final String unReadName, final String gid){
        mSubscription = GroupMemberNickHelperProxy.getGroupMemberNameObs( gid,unReadName)
                .observeOn(ImComExecutor.getInstance().getNetScheduler())
                .map(new Func1<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence chatterName) {
                        try {
                            long lGid = Long.parseLong(gid);
                            Group group = MyGroups.INSTANCE.getLocalGroupByGid(lGid);
                            // Falls back from the local cache to getGroup; a still-null group
                            // throws here and is caught below, keeping the name without the note.
                            if(group == null){
                                group = MyGroups.INSTANCE.getGroup(lGid);
                            }
                            GroupMember member = group.getGroupMemberByUid(unReadName);
                            if(member == null){
                              member = GroupMember.reflashGroupMember(lGid,unReadName);
                            }
                            if(member == null){
                                chatterName = String.format(Locale.CHINA, "%s(%s)", chatterName, context.getResources().getString(R.string.im_chat_exit_group_text));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.w("GrpMsgReadStatus", "setPersonName fail, exception:" + e.getClass().getSimpleName()+ ",cause="+e.getCause()+",msg="+e.getMessage());
                        }
                        return chatterName;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<CharSequence>() {
                            @Override
                            public void call(CharSequence name) {
                                mView.setReadText(context.getResources().getString(R.string.im_chat_group_message_person_unread, name));
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.setReadText(context.getResources().getString(R.string.im_chat_group_message_person_unread, unReadName));
                            }
                        });
    }
}
