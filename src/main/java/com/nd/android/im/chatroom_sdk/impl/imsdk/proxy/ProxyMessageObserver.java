/*
 * Wraps another IMessageObserver and passes every callback on to it. Before it passes on a send,
 * it stamps an IMMessage with a CR-Content-Sender header that holds the sender's profile as JSON.
 * For an anonymous sender, the profile comes from GetMyDetailDao and is cached in the user field
 * until the DAO reports it expired. For any other sender, the profile is built on every send from
 * the logged-in account and the contact cache. The wrapped observer must be set, through the
 * constructor or setMessageObserver, before any callback arrives, because each callback calls it
 * directly.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.proxy;

import android.text.TextUtils;

import com.nd.android.coresdk.conversation.interfaces.IMessageObserver;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.dao.chatUser.myDetailDao.GetMyDetailDao;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import org.json.JSONObject;

/**
 * {@link IMessageObserver} 的消息代理
 *<br>
 *</p>
 * <b>功能说明</b>: 可修改消息头或内容再外发
 * 发送聊天室类型消息时添加sender的json描述
 *<br>
 *</p>
 */
public class ProxyMessageObserver implements IMessageObserver {

    /**
     * Header key that onMessageSend reads and writes; a message that already has a non-empty value
     * here is passed on unchanged.
     */
    public static final String CHAT_ROOM_HEADER_KEY = "CR-Content-Sender";

    private String TAG = "ProxyMessageObserver";

    /**
     * 代理类
     */
    private IMessageObserver iMessageObserver;

    /**
     * Last anonymous profile fetched; it is reused across sends, so a fetch happens only when it
     * is null or the DAO says it expired.
     */
    private ChatRoomUser user;
    /**
     * Created lazily by getMyDetailDao, so read it through that getter.
     */
    private GetMyDetailDao dao;

    /**
     * 设置被代理的消息观察者
     */
    public void setMessageObserver(IMessageObserver iMessageObserver) {
        this.iMessageObserver = iMessageObserver;
    }

    public ProxyMessageObserver() {
    }

    /**
     * 构造函数
     * @param iMessageObserver 被代理的消息观察者
     */
    public ProxyMessageObserver(IMessageObserver iMessageObserver) {
        this.iMessageObserver = iMessageObserver;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * True when MessageEntity classifies the sender string as ANONYMOUS; this choice decides
     * whether the header comes from the DAO or from the current account.
     */
    private boolean isAnonymousMessage(IMessage message){
        String s = message.getSender();
        MessageEntity messageEntity = MessageEntity.getType(s);
        return  (messageEntity == MessageEntity.ANONYMOUS);
    }

    /**
     * 重写方法，在发送前添加如上json描述
     */
    @Override
    public void onMessageSend(IMessage message) {
        if (message instanceof IMMessage) {
            IMMessage imMessage = (IMMessage) message;
            //如果已经设置了，则不设置
            if (TextUtils.isEmpty(imMessage.getHeader(CHAT_ROOM_HEADER_KEY))){
                JSONObject jsonObject = new JSONObject();
                if(isAnonymousMessage(message)){
                    try {
                        // The same DAO instance answers both the expiry check and the fetch, so
                        // expiry refers to whatever that DAO last loaded.
                        if (user != null && !getMyDetailDao().isExpire()) {
                            Logger.v(TAG, "缓存获取个人匿名信息");
                        } else {
                            user = getMyDetailDao().get();
                            Logger.v(TAG, "网络获取个人匿名信息");
                        }
                        // If the fetch throws DaoException, the previously cached profile is used;
                        // only when none exists is the header written as "{}".
                        jsonObject = user.toJson();
                    } catch (DaoException e) {
                        e.printStackTrace();
                        if (user != null) {
                            jsonObject = user.toJson();
                        }
                    }
                }else {
                    CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
                    ChatRoomUser chatRoomUser = new ChatRoomUser();
                    chatRoomUser.setId(String.valueOf(currentUser.getUserId()));
                    // The avatar gets the user id string, the same value as the id.
                    chatRoomUser.setAvatar(String.valueOf(currentUser.getUserId()));
                    // Gender falls back to 0 when the contact cache has no entry for this user id.
                    IUser user = (IUser) ContactCacheManager.getInstance().getContact(ContactCacheType.USER, String.valueOf(currentUser.getUserId()));
                    if (user!=null){
                        chatRoomUser.setGender(user.getGender());
                    }else {
                        chatRoomUser.setGender(0);
                    }
                    // The display name is the second part of the cached name pair for the current
                    // user id.
                    NameValue nameValue = ContactCacheManager.getInstance().getName(ContactCacheType.USER, String.valueOf(currentUser.getUserId()));
                    chatRoomUser.setName(String.valueOf(nameValue.second));
                    jsonObject = chatRoomUser.toJson();
                }
                // Written only in this branch, so messages that are not an IMMessage, and already
                // stamped ones, keep their headers as they were.
                imMessage.addHeader(CHAT_ROOM_HEADER_KEY, jsonObject.toString());
            }
        }
        // Runs for every message, after any header is added, so the wrapped observer sees the
        // final headers.
        this.iMessageObserver.onMessageSend(message);
    }

    @Override
    public void onMessageReceived(IMessage iMessage) {
        this.iMessageObserver.onMessageReceived(iMessage);
    }

    @Override
    public void onMessageDeleted(IMessage iMessage, String conversationId) {
        this.iMessageObserver.onMessageDeleted(iMessage, conversationId);
    }

    @Override
    public void onMessageRecalled(IMessage iMessage) {
        this.iMessageObserver.onMessageRecalled(iMessage);
    }

    @Override
    public void onMessageFlagChanged(IMessage iMessage, int oldFlag, int newFlag, String errorMsg) {
        this.iMessageObserver.onMessageFlagChanged(iMessage, oldFlag, newFlag, errorMsg);
    }

    /**
     * Lazily creates the single DAO shared by every send.
     */
    public GetMyDetailDao getMyDetailDao() {
        if (dao == null) {
            dao = new GetMyDetailDao();
        }
        return dao;
    }
}
