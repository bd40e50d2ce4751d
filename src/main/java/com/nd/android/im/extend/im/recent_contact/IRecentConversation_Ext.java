package com.nd.android.im.extend.im.recent_contact;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 最近会话定制
 *
 *
 */
@Keep
public interface IRecentConversation_Ext {

    /**
     * Item type value returned by getItemType.
     */
    int TYPE_DEFAULT = 0;

    int TYPE_PERSON = 1;

    /**
     * Keys of the maps emitted by getDraft and getLatestMsgInfo.
     */
    String KEY_MSG = "msg";
    String KEY_TIME = "time";
    String KEY_CONTENT = "content";

    IConversation getConversation();

    /**
     * 获取会话id
     *
     * @return
     */
    @NonNull
    String getConversationId();

    /**
     * 获取联系人id
     *
     * @return
     */
    @NonNull
    String getContactId();

    int getItemType();

    /**
     * 返回未读消息数
     *
     * @return
     */
    @NonNull
    Observable<Integer> getUnreadCount();

    /**
     * 是否有未读消息数
     *
     * @return
     */
    boolean hasUnreadCount();

    /**
     * 未读消息红点
     *
     * @return true，显示红点，false不现实红点
     */
    @NonNull
    Observable<Boolean> getUnreadDot();

    /**
     * 获取最新的消息，由于消息可能会因为删除缓存而发生变化， 所以定义这个接口
     *
     * @return
     */
    @NonNull
    Observable<ISDPMessage> getLatestMsg();

    /**
     * 获取最新的消息显示内容. 使用者自身根据传入的 ISDPMessage, 和恢复状态自行构造消息内容. 包括: 文件消息,
     * 电话消息等
     *
     * @param context 上下文对象
     * @param message 对应的消息实体, 可以为空
     * @return 消息的显示内容
     */
    Observable<CharSequence> getMsgContent(Context context, ISDPMessage message, int lineType);

    /**
     * 获取草稿消息内容
     *
     * @return
     */
    Observable<HashMap<String, Object>> getDraft(Context context, int lineType);

    /**
     * Emits a map keyed by KEY_MSG, KEY_TIME and KEY_CONTENT, describing the latest message as it
     * should be shown for the given lineType.
     */
    Observable<HashMap<String, Object>> getLatestMsgInfo(Context context, int lineType);

    /**
     * 获取最新的消息是否已经被阅读过.
     *
     * @param context
     * @return
     */
    Observable<Boolean> getLastMessageReadStatus(Context context, int lineType);

    /**
     * Must never return null. Callers subscribe to this directly.
     */
    @NonNull
    Observable<CharSequence> getName(Context context, int lineType);

    Observable<Pair<String, String>> getBigTitle();

    /**
     * Time used for pinning to the top, emitted asynchronously.
     */
    Observable<Long> getUpTime();

    /**
     * Synchronous key used for ordering the list. It is read without subscribing, so it has to be
     * kept current through updateSortValue.
     */
    long getSortValue();

    void updateSortValue(long sortValue);

    /**
     * 展示item的头像
     *
     * @param imageView
     */
    void showAvatar(ImageView imageView);

    /**
     * 点击头像，进行自定义操作
     *
     * @param view
     */
    void clickAvatar(View view);

    /**
     * 点对点item默认点击
     *
     * @param view
     */
    void onClick(View view);

    /**
     * 点对点长按item
     *
     * @param view
     * @return
     */
    boolean onLongClick(View view);

    /**
     * 设置消息已读
     */
    void setMessageReaded();

    /**
     * 获取消息免打扰
     *
     * @return
     */
    Observable<Boolean> getUnDisturb();

    /**
     * 删除会话
     */
    void delete();
}
