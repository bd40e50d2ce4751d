/*
 * Groups a batch of received messages with the database actions that must follow them, and
 * processes both together. Each added message is tagged with the package's random id. Later code
 * can then find the package through that tag and attach an action to it, as
 * MessageProducerConsumer.addAction does. Matching actions are merged rather than queued twice.
 * Packages are equal only by id, and they sort by their newest message time so that newer batches
 * come first.
 */
package com.nd.android.coresdk.message.consumer;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *  {@link com.nd.android.coresdk.message.messageComplete.MessageCompleteManager}内部处理的数据类型：该类包含了实时请求回来的所有消息和数据库操作
 *
 */
public class MessagePackage implements Comparable<MessagePackage>{

    /**
     * Ext-value key under which each added message stores the id of the package that owns it.
     */
    public static final String KEY = "MessagePackageID";
    private final List<IMMessage> messages = new ArrayList<>();
    /**
     * Message with the largest inbox id seen so far; process acks this one.
     */
    private IMMessage latestMessage;

    /**
     * Starts at Long.MIN_VALUE so the first message always replaces it, and a package with no
     * messages sorts after all others.
     */
    private long maxTime = Long.MIN_VALUE;

    /**
     * 消息起源
     */
    private String origin;

    // 补完后需要做的数据库操作
    private final CopyOnWriteArrayList<IDbAction> actions = new CopyOnWriteArrayList<>();
    /**
     * Random per instance, so equals and hashCode match two packages only when they share this id.
     */
    private final String uniqueId = UUID.randomUUID().toString();

    public MessagePackage(String origin) {
        this.origin = origin;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Null is ignored. Otherwise the message is tagged, maxTime and latestMessage are updated, and
     * the message is appended. For example, adding inbox ids 5, 9, 7 leaves latestMessage at 9
     * while the list keeps the order 5, 9, 7.
     */
    public void addMessage(IMMessage message) {
        if (message != null) {
            // 标记消息所属的包
            message.addExtValue(KEY, uniqueId, false);
            maxTime = Math.max(message.getTime(), maxTime);

            // Strict less-than keeps the earlier of two messages that have equal inbox ids.
            if (latestMessage == null || latestMessage.getInboxMsgId() < message.getInboxMsgId()) {
                latestMessage = message;
            }

            messages.add(message);
        }
    }

    /**
     * Delivers the messages in reverse order of adding, then runs every queued database action in
     * one transaction, then acks the latest message. A DbException rolls back all the actions and
     * is logged, and the ack is then not sent. Calling this twice reverses the list again.
     */
    public void process() {
        // 收取消息
        Collections.reverse(messages);
        for (IMMessage message : messages) {
            IMSDKMessageUtils.onMessageReceived(message);
        }
        //保存消息状态

        long start = System.currentTimeMillis();
        // start is taken after the messages are delivered, so the end log times only the database
        // step and the ack.
        IMLogger.i("MessageCompleteManagerP", "process start: " + actions.size() + "," + Thread.currentThread() + ", msgs:" + buildMessagesDebugString(messages));
        // With no actions queued, no transaction is opened and the ack follows directly.
        if (!actions.isEmpty()) {
            SQLiteDatabase db = IMDbUtils.createDefaultIM().getDatabase();
            db.beginTransaction();
            try {
                // Only DbException is caught. Any other exception still passes through the finally
                // that ends the transaction without it being marked successful, so the actions are
                // rolled back and the exception propagates.
                try {
                    for (IDbAction action : actions) {
                        action.execute();
                    }
                    // Reached only if every action ran without throwing, so endTransaction commits
                    // all of them or none.
                    db.setTransactionSuccessful();
                } catch (DbException e) {
                    e.printStackTrace();
                    TransportLogUtils.UploadLogE("MessageCompleteManagerP", "process save message db fail:" + e.getMessage() + ", cause:" + e.getCause()
                            + ", msgs:" + buildMessagesDebugString(messages));
                    ErrorUtils.uploadError("save message db", 0, e.getMessage(), e);
                    return;
                } finally {
                    db.endTransaction();
                }
            } finally {

            }
        }

        // 回复ack
        if (latestMessage != null && latestMessage.getInboxMsgId() > 0) {
            // Skipped for a package with no messages, or when the latest inbox id is 0 or below.
            IMCore.instance.getMessageService().ackMessage(latestMessage);
        }

        IMLogger.i("MessageCompleteManagerP", "process end: " + (System.currentTimeMillis() - start));
    }

    public void addAction(IDbAction action) {
        if (action != null) {
            // indexOf relies on IDbAction.equals, so each action class decides what counts as the
            // same action to combine.
            int index = actions.indexOf(action);
            if (index > -1) {
                // 已经存在相同的数据库操作，则直接合并
                actions.get(index).combine(action);
            } else {
                actions.add(action);
            }
        }
    }

    /**
     * Messages plus distinct actions; a package with neither gives 0. MessageProducerConsumer adds
     * this to its consumed total.
     */
    public int getCount() {
        return messages.size() + actions.size();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        MessagePackage mp = (MessagePackage) o;

        return uniqueId.equals(mp.uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    @Override
    public String toString() {
        // Lists inbox ids each followed by a comma, for example "5,9,", and prints maxTime under
        // the label mOrdinal.
        StringBuilder sb = new StringBuilder();
        for (IMMessage message : messages) {
            sb.append(message.getInboxMsgId()).append(",");
        }
        return "MessagePackage{" +
                "mOrigin=" + origin +
                ",mOrdinal=" + maxTime +
                ", mUniqueId='" + uniqueId + '\'' +
                ", messages =[" + sb.toString() + "]" +
                '}';
    }

    /**
     * Returns -1 when this package's maxTime is larger and 1 otherwise. For example, 200 against
     * 100 gives -1, so the package with newer messages sorts first.
     */
    @Override
    public int compareTo(@NonNull MessagePackage another) {
        // new 的在前面
        return maxTime > another.maxTime ? -1 : 1;
    }

    /**
     * Joins each message's debug string between brackets with no separator.
     */
    private String buildMessagesDebugString(List<IMMessage> messages) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (IMMessage im : messages) {
            sb.append(im.getDebugString());
        }
        sb.append("]");
        return sb.toString();
    }
}
