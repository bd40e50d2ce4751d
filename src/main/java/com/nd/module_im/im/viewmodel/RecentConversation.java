package com.nd.module_im.im.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.im.extend.im.recent_contact.IRecentConversation_Ext;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.viewInterface.recentConversation.longClick.IRecentConversationLongClickMenu;
import com.nd.module_im.viewInterface.recentConversation.longClick.MarkReadMenuItem;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationLongClickMenu;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationMenu_Del;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_NoDisturb;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * The chat list's row of a person's or a group's conversation: the contact's name and avatar,
 * the last message (or the draft), the unread count; a click opens the chat, a long click offers
 * mark read and delete. Rows order by their last message time.
 */
public class RecentConversation implements IRecentConversation {
    private final IConversation mConversation;
    private long mSortValue;

    public RecentConversation(@NonNull IConversation conversation) {
        mConversation = conversation;
        mSortValue = conversation.getLastMsgTime();
    }

    private boolean isGroup() {
        return ConversationUtils.isGroupConversation(mConversation);
    }

    @NonNull
    @Override
    public String getConversationId() {
        return mConversation.getConversationId();
    }

    @NonNull
    @Override
    public String getContactId() {
        return mConversation.getChatterURI();
    }

    @Override
    public IConversation getConversation() {
        return mConversation;
    }

    @NonNull
    @Override
    public Observable<ISDPMessage> getLatestMsg() {
        return mConversation.getLatestMsg();
    }

    @NonNull
    @Override
    public Observable<Integer> getUnreadCount() {
        return mConversation.getUnreadCountObservable();
    }

    @Override
    public boolean hasUnreadCount() {
        return mConversation.getUnreadMessageAmount() > 0;
    }

    @NonNull
    @Override
    public Observable<Boolean> getUnreadDot() {
        return Observable.just(false);
    }

    @NonNull
    @Override
    public Observable<CharSequence> getName(Context context, int width) {
        return ContactCacheManagerProxy.getInstance().getDisplayName(
                isGroup() ? ContactCacheType.GROUP : ContactCacheType.USER, getContactId());
    }

    @Override
    public void showAvatar(ImageView imageView) {
        AvatarManger.instance.displayAvatar(isGroup() ? EntityGroupType.GROUP : EntityGroupType.P2P,
                getContactId(), imageView, true);
    }

    @Override
    public void clickAvatar(View view) {
        AvatarManger.instance.clickAvatar(isGroup() ? EntityGroupType.GROUP : EntityGroupType.P2P,
                getContactId(), view.getContext());
    }

    @Override
    public Observable<Long> getUpTime() {
        return Observable.just(ConversationUtils.getTopTime(mConversation));
    }

    /**
     * A text message shows its text; any other kind a placeholder.
     */
    @Override
    public Observable<CharSequence> getMsgContent(Context context, ISDPMessage message, int width) {
        if (message == null) {
            return Observable.just((CharSequence) "");
        }
        if (message instanceof ITextMessage) {
            return Observable.just((CharSequence) ((ITextMessage) message).getText());
        }
        return Observable.just((CharSequence) context.getString(R.string.im_chat_recent_msg_other));
    }

    @Override
    public Observable<HashMap<String, Object>> getDraft(Context context, int width) {
        CharSequence draft = ConversationUtils.getDraft(mConversation);
        if (TextUtils.isEmpty(draft)) {
            return Observable.just(null);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put(IRecentConversation_Ext.KEY_CONTENT, draft);
        return Observable.just(map);
    }

    /**
     * The last message with its time and the text shown for it.
     */
    @Override
    public Observable<HashMap<String, Object>> getLatestMsgInfo(final Context context, final int width) {
        return getLatestMsg().flatMap(new Func1<ISDPMessage, Observable<HashMap<String, Object>>>() {
            @Override
            public Observable<HashMap<String, Object>> call(final ISDPMessage message) {
                return getMsgContent(context, message, width).map(new Func1<CharSequence, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> call(CharSequence content) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(IRecentConversation_Ext.KEY_MSG, message);
                        map.put(IRecentConversation_Ext.KEY_TIME, message == null ? 0L : message.getTime());
                        map.put(IRecentConversation_Ext.KEY_CONTENT, content);
                        return map;
                    }
                });
            }
        });
    }

    @Override
    public Observable<Boolean> getLastMessageReadStatus(Context context, int width) {
        ISDPMessage message = mConversation.getLatestMessage();
        return Observable.just(message == null || message.isRead());
    }

    @Override
    public Observable<Pair<String, String>> getBigTitle() {
        return Observable.just(null);
    }

    @Override
    public Observable<Boolean> getUnDisturb() {
        IConversationExt_NoDisturb ext = mConversation.getExtraInfo(IConversationExt_NoDisturb.class);
        return Observable.just(ext != null && ext.isNoDisturb());
    }

    @Override
    public void onClick(final View view) {
        final Context context = view.getContext();
        getName(context, 0).first().subscribe(new rx.functions.Action1<CharSequence>() {
            @Override
            public void call(CharSequence name) {
                ChatActivityJumpUtils.getInstance().goChatActivity(context, getContactId(),
                        getConversationId(), name == null ? getContactId() : name.toString(), isGroup());
            }
        });
    }

    @Override
    public boolean onLongClick(View view) {
        List<IRecentConversationLongClickMenu> menus = new ArrayList<>();
        if (hasUnreadCount()) {
            menus.add(new MarkReadMenuItem(this));
        }
        menus.add(new RecentConversationMenu_Del(this));
        RecentConversationLongClickMenu.show(view.getContext(), menus);
        return true;
    }

    @Override
    public void delete() {
        _IMManager.instance.removeConversation(getConversationId());
    }

    @Override
    public void updateSortValue(long lastMessageTime) {
        mSortValue = lastMessageTime;
    }

    @Override
    public long getSortValue() {
        return mSortValue;
    }

    @Override
    public int getItemType() {
        return IRecentConversation_Ext.TYPE_DEFAULT;
    }

    @Override
    public void setMessageReaded() {
        ConversationUtils.setAllMessageRead(getConversationId());
    }

    @Override
    public Class<? extends ChatFragment> getChatClass() {
        @SuppressWarnings("unchecked")
        Class<? extends ChatFragment> chatClass = (Class<? extends ChatFragment>) (isGroup()
                ? ChatActivityJumpUtils.getInstance().getGroupChatFragmentClass(getContactId())
                : com.nd.module_im.im.fragment.ChatFragment_P2P.class);
        return chatClass;
    }

    /**
     * The larger sort value first.
     */
    @Override
    public int compareTo(@NonNull IRecentConversation another) {
        return Long.compare(another.getSortValue(), getSortValue());
    }
}
