/*
 * Binds the parts every chat list item shares to a message: sender name and user info, send status
 * indicators, the delayed-delivery label and the sender's entity. setData runs these steps in a
 * fixed order. Two of them are Rx lookups whose results reach the view later. Each new lookup
 * unsubscribes the previous one so a result for an earlier message cannot reach the view, and quit
 * cancels whatever is still pending.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.module_im.im.helper.MessageNameHelper;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.factory.ShowNameStrategyFactory;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.IShowNameStrategy;
import com.nd.smartcan.commons.util.language.StringUtils;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;

public class BaseItemPresenter implements IBaseItemPresenter{
    protected Context mContext;
    private IBaseItemPresenter.View mView;
    protected Subscription mGetName;
    private Subscription mGetEntitySub;


    public BaseItemPresenter(@NonNull Context context, @NonNull IBaseItemPresenter.View view) {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void setData(ISDPMessage message) {
        showName(message);
        setMessageStatus(message);
        setDelayStatus(message);
        getMessageEntity(message);
    }

    private void getMessageEntity(ISDPMessage message) {
        if (mGetEntitySub != null) {
            mGetEntitySub.unsubscribe();
        }
        // Unlike mGetName, this subscription is not cleared when it finishes, so quit and the next
        // call may unsubscribe one that has already completed.
        mGetEntitySub = MessageEntity.getMessageEntityOb(message.getSender(), true).subscribe(new Subscriber<MessageEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(MessageEntity entity) {
                mView.onGetMessageEntity(entity);
            }
        });
    }

    @Override
    public void setDelayStatus(ISDPMessage message) {
        // Only successfully sent messages can show the delay label; every other status hides it.
        if(MessageStatus.SEND_SUCCESS != message.getStatus()){
            mView.setDelayTextVisibility(false);
            return;
        }

        // A missing or unparsable CREATE_TIME extra becomes 0, which hides the label below.
        long messageSendTime = StringUtils.parseStringToLong(message.getExtraValue("CREATE_TIME"), 0L);
        long messageArrivedTime = message.getTime();
        // Subtraction binds tighter than the shift, so the difference of the two times is shifted
        // right by 32 bits and then multiplied by 1000. A shifted difference of 181 gives 181000,
        // above the 180000 threshold, and shows the label; 180 gives exactly 180000 and hides it.
        long duration_ms = (messageArrivedTime-messageSendTime>>32)*1000L;

        boolean isLarger3Min = duration_ms > 180000;
        if(0L == messageSendTime){
            mView.setDelayTextVisibility(false);
            return;
        }
        if(isLarger3Min){
            mView.setDelayTextVisibility(true);
        }else{
            mView.setDelayTextVisibility(false);
        }
    }

    private void setMessageStatus(@NonNull ISDPMessage message) {
        // Statuses not listed leave both indicators as they were.
        switch (message.getStatus()) {
            case SEND_FAIL:
            case SEND_FORBIDDEN:
                mView.setFailedSendVisibility(true);
                mView.setProgressBarVisibility(false);
                break;
            case SEND_SENDING:
                mView.setFailedSendVisibility(false);
                mView.setProgressBarVisibility(true);
                break;
            case RECEIVED:
            case SEND_SUCCESS:
                mView.setFailedSendVisibility(false);
                mView.setProgressBarVisibility(false);
                break;
        }
    }

    private void showName(ISDPMessage message) {
        IShowNameStrategy iShowNameStrategy = ShowNameStrategyFactory.INSTANCE.getShowNameStrategy(message);
        boolean isShowName = iShowNameStrategy.isShowName(message);
        // With the name hidden, the name lookup and the user info handling are skipped, so those
        // views keep their previous state.
        if(!isShowName){
            mView.setNameTextViewVisibility(false);
            return;
        }
        mView.setNameTextViewVisibility(true);

        if (mGetName != null) {
            mGetName.unsubscribe();
        }
        mGetName = MessageNameHelper.getName(message).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {
                // Cleared on completion or error so that quit and the next showName only
                // unsubscribe a lookup still running.
                mGetName = null;
            }

            @Override
            public void onError(Throwable e) {
                mGetName = null;
            }

            @Override
            public void onNext(CharSequence charSequence) {
                mView.setName(charSequence.toString());
            }
        });

        dealUserInfo(message);


    }

    private void dealUserInfo(ISDPMessage message) {
        // Only group messages change the user info view. Within a group it is shown, with the
        // sender URI, for personal users and hidden for any other sender.
        if (MessageUtils.isGroupMessage(message)) {
            final String userUri = message.getSender();
            if (MessageEntity.isPersonalUser(userUri)) {
                mView.setUserInfoVisiable(true);
                mView.setUserInfo(userUri);
            } else {
                mView.setUserInfoVisiable(false);
            }
        }
    }

    @Override
    public void quit() {
        // quit() cancels the name lookup and the entity lookup.
        if (mGetName != null) {
            mGetName.unsubscribe();
        }
        if (mGetEntitySub != null) {
            mGetEntitySub.unsubscribe();
        }
    }



}
