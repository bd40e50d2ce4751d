package com.nd.module_im.im.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.nd.module_im.im.fragment.ChatFragment;

import java.util.HashMap;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * One row of the chat list (recent conversations): its conversation, name, avatar, last
 * message, unread count, order, and what a click, avatar click or long click does. Rows order by
 * their sort value, larger first.
 */
public interface IRecentConversation extends Comparable<IRecentConversation> {

    @NonNull
    String getConversationId();

    @NonNull
    Observable<ISDPMessage> getLatestMsg();

    @NonNull
    Observable<Integer> getUnreadCount();

    @NonNull
    Observable<Boolean> getUnreadDot();

    @NonNull
    Observable<CharSequence> getName(Context context, int width);

    IConversation getConversation();

    void showAvatar(ImageView imageView);

    Observable<Long> getUpTime();

    @NonNull
    String getContactId();

    Observable<CharSequence> getMsgContent(Context context, ISDPMessage message, int width);

    Observable<HashMap<String, Object>> getDraft(Context context, int width);

    void onClick(View view);

    void clickAvatar(View view);

    boolean onLongClick(View view);

    void delete();

    Observable<Boolean> getUnDisturb();

    Observable<Boolean> getLastMessageReadStatus(Context context, int width);

    Observable<HashMap<String, Object>> getLatestMsgInfo(Context context, int width);

    Observable<Pair<String, String>> getBigTitle();

    void updateSortValue(long lastMessageTime);

    long getSortValue();

    boolean hasUnreadCount();

    int getItemType();

    void setMessageReaded();

    /**
     * The chat screen's fragment for this row's conversation; null when a click opens something
     * else.
     */
    Class<? extends ChatFragment> getChatClass();
}
