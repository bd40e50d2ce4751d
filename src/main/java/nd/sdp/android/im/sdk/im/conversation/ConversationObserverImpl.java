/*
 * Passes message events from the core conversation layer to registered SDK observers, turning each
 * core IMessage into an SDK message with MessageTransfer. Observers are kept in a copy-on-write
 * set, so each observer is held at most once, and a change to the set during a dispatch does not
 * touch the loop already running. Flag and attribute changes go only to observers that also
 * implement the matching sub-interface. A received message that is stored and unread first updates
 * its conversation's end time, and observers hear of it afterwards.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IMessageAttrChangeObserver;
import com.nd.android.coresdk.conversation.interfaces.IMessageObserver;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.CopyOnWriteArraySet;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.ConversationTransfer;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.observer.IAttrsConversationObserver;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;
import nd.sdp.android.im.sdk.im.observer.IFlagConversationObserver;

/**
 * 会话消息监听接口实现类
 */
public class ConversationObserverImpl<T extends IConversationObserver> implements IMessageAttrChangeObserver, IMessageObserver {

    /**
     * Each loop walks a snapshot of this set, so a callback may remove itself or add another
     * without a ConcurrentModificationException; an observer added mid-dispatch gets only later
     * events.
     */
    protected CopyOnWriteArraySet<T> mObservers = new CopyOnWriteArraySet<T>();

    public ConversationObserverImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 为监听器添加观察者
     * @param observer 观察者
     */
    public void addIMObserver(T observer) {
        // The set itself would accept null, and each dispatch loop would then throw when it called
        // into that entry.
        if (observer != null) {
            mObservers.add(observer);
        }
    }

    /**
     * 移除观察者
     * @param observer 观察者
     */
    public void removeIMObserver(T observer) {
        if (observer != null) {
            mObservers.remove(observer);
        }
    }

    /**
     * 清除所有观察者
     */
    public void clear() {
        mObservers.clear();
    }

    /**
     * 消息发送结束事件
     * @param message 发送的消息
     */
    @Override
    public void onMessageSend(IMessage message) {
        for (T observer : mObservers) {
            // translate is called once per observer, so three observers mean three conversions of
            // the same message.
            observer.onMessageSend(MessageTransfer.translate(message));
        }
    }

    /**
     * 消息接收事件
     * @param message 接收的消息
     */
    @Override
    public void onMessageReceived(IMessage message) {
        // The cast requires every received message to be the core IMMessage type. Only messages
        // that are saved to the database and still unread move the conversation's end time;
        // messages loaded but not stored, or already read, skip this step.
        if (((IMMessage)message).isSaveDb() && !message.isRead()) {
            ConversationImpl impl = ConversationTransfer.translate(Instance.get(ConversationManager.class)
                    .getConversation(message.getConversationId()));
            // The conversation is looked up by the message's conversation id; if translate gives
            // null, the end-time step is skipped and observers are still notified.
            if (impl != null) {
                impl.processEndTime((IMMessage) message);
            }
        }
        // This loop runs after processEndTime, so the conversation update always comes before any
        // observer callback.
        for (T observer : mObservers) {
            observer.onMessageReceived(MessageTransfer.translate(message));
        }
    }

    /**
     * 消息删除事件
     * @param message 被删除的消息
     */
    @Override
    public void onMessageDeleted(IMessage message, String source) {
        for (T observer : mObservers) {
            observer.onMessageDeleted(MessageTransfer.translate(message), source);
        }
    }

    /**
     * 消息recall事件
     * @param message 被recall的消息
     */
    @Override
    public void onMessageRecalled(IMessage message) {
        for (T observer : mObservers) {
            observer.onMessageRecalled(MessageTransfer.translate(message));
        }
    }

    /**
     * 消息flag事件
     * @param message 消息实体
     * @param flag flag
     * @param value flag值
     * @param source 来源
     */
    @Override
    public void onMessageFlagChanged(IMessage message, int flag, int value, String source) {
        for (T observer : mObservers) {
            // Observers that implement only the base IConversationObserver are skipped here
            // without any callback.
            if (observer instanceof IFlagConversationObserver) {
                ((IFlagConversationObserver) observer)
                        .onMessageFlagChanged(MessageTransfer.translate(message), flag, value, source);
            }
        }
    }

    /**
     * 消息的额外扩展属性更新事件
     * @param message 消息实体
     * @param attrName 属性名
     * @param source 来源
     */
    @Override
    public void onMessageAttrsChanged(IMessage message, String attrName, String source) {
        for (T observer : mObservers) {
            // As with flags, only observers that also implement IAttrsConversationObserver are
            // called.
            if (observer instanceof IAttrsConversationObserver) {
                ((IAttrsConversationObserver) observer).onMessageAttrsChanged(MessageTransfer.translate(message), attrName, source);
            }
        }
    }
}
