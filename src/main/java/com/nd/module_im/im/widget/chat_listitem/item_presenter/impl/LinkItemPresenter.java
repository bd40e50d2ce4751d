/*
 * Fills a chat list item for a shared-link message and resends it on request. setData shows or
 * hides the title and source lines depending on whether each is empty, renders the summary with
 * emotions decoded into it, and shows a thumbnail or a built-in share icon. doResend checks the
 * network and then resends through the message's conversation.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.MessageUtils;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class LinkItemPresenter {


    public interface View{

        /**
         * 设置标题
         */
        void setLinkTitle(String title);

        /**
         * 设置来源
         */
        void setLinkFrom(String from);

        /**
         * 设置摘要的Span
         */
        void setTextSpan(CharSequence charSequence);

        /**
         * 设置标题是否可见
         */
        void setTitleVisibility(boolean visible);

        /**
         * 设置来源是否可见
         */
        void setFromVisibility(boolean visible);

        /**
         * 显示链接图片
         */
        void displayLinkImage(String url);
    }

    private View mView;

    public LinkItemPresenter(View view) {
        mView = view;
    }

    public void setData(ILinkMessage message, int mMaxEmotionHeight) {
        String linkTitle = message.getTitle();
        // Title and source visibility are both set on every call, so a view that showed another
        // message is updated either way.
        if (TextUtils.isEmpty(linkTitle)) {
            //链接标题 是否可见
            mView.setTitleVisibility(false);
        } else {
            //链接标题 是否可见
            mView.setTitleVisibility(true);
            //链接标题
            mView.setLinkTitle(linkTitle);
        }

        if (!TextUtils.isEmpty(message.getFrom())) {
            //链接from 是否可见
            mView.setFromVisibility(true);
            //链接from
            mView.setLinkFrom(message.getFrom());
        } else {
            //链接from 是否可见
            mView.setFromVisibility(false);
        }

        //链接摘要
        setSummaryText(mMaxEmotionHeight, message);
        //链接图片
        displayLinkImage(message);
    }

    public void destroy() {

    }

    /**
     * An empty or null summary still calls setTextSpan with "", so the view's previous summary is
     * replaced.
     */
    private void setSummaryText(int mMaxEmotionHeight, ILinkMessage message) {
        String summaryText = message.getSummary();

        if (!TextUtils.isEmpty(summaryText)) {
            // mMaxEmotionHeight bounds both the width and the height of each decoded emotion
            // image.
            SpannableString spannableString = new SpannableString(summaryText);
            //表情显示
            EmotionManager.getInstance().decode(spannableString, mMaxEmotionHeight, mMaxEmotionHeight);
            //链接摘要
            mView.setTextSpan(spannableString);
        } else {
            //链接摘要
            mView.setTextSpan("");
        }
    }

    private void displayLinkImage(@NonNull ILinkMessage message) {
        IPictureFile thumbnail = message.getPictureFile();
        String imageUrl;
        if (thumbnail != null && !TextUtils.isEmpty(thumbnail.getUrl())) {
            imageUrl = MessageUtils.getImageUrlFromPic(thumbnail, IMConst.DEFAULT_THUMB_SIZE);
            mView.displayLinkImage(imageUrl);
        } else {
            imageUrl = "drawable://" + R.drawable.chat_system_icon_share;
            mView.displayLinkImage(imageUrl);
        }
    }

    /**
     * 重发当前链接消息
     */
    public void doResend(Context context, ISDPMessage message) {
        // Without a network a toast is shown and nothing is sent.
        if (!NetWorkUtils.isNetworkAvaiable(context)) {
            ToastUtils.display(context, R.string.im_chat_connect_failuer_toast);
            return;
        }

        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        // An unknown conversation ends the resend without feedback.
        if (conversation == null) {
            return;
        }
        // Sends the same message object again through its conversation.
        conversation.sendMessage(message);

    }


}
