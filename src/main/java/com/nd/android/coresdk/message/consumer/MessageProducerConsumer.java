/*
 * Priority producer-consumer queue of MessagePackages. A consumer started in the constructor takes
 * each queued package, holds it in mPackages, runs its process and then removes it. While a
 * package is held, addAction can attach database actions to it by id, so those actions run in that
 * package's transaction. A LastEmptyPackage ends a batch: put sets one flag when it is queued and
 * consume sets another when it is taken. The all-consumed notification waits for the second flag.
 */
package com.nd.android.coresdk.message.consumer;

import com.nd.android.coresdk.common.concurrent.CommonPriorityProducerConsumer;
import com.nd.android.coresdk.common.concurrent.IConsumer;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把数据（来自上下两个方向）做数据库操作 和 处理消息的通知
 * 一个数据生产者消费者队列
 *
 */

public class MessageProducerConsumer extends CommonPriorityProducerConsumer<MessagePackage> {

    // 确保容器是线程安全的容器
    protected final List<MessagePackage> mPackages = new CopyOnWriteArrayList<>();

    /**
     * Running sum of getCount over consumed packages, used only in the finish log.
     */
    private int consumedCount = 0;
    /**
     * Set once a LastEmptyPackage has been consumed and never cleared.
     */
    protected volatile boolean mHasTakeLastPackage = false;

    /**
     * Set when put sees a LastEmptyPackage and never cleared; read by hasPutLastPackage.
     */
    private boolean lastPackagePut = false;

    public MessageProducerConsumer() {
        start(new IConsumer<MessagePackage>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void consume(MessagePackage messagePackage) {
                mPackages.add(messagePackage); // 放到中间列表
                // Counted before process runs, so actions attached while the package is being
                // processed are not included; for example, 3 messages and 2 earlier actions add 5.
                consumedCount += messagePackage.getCount();
                if (messagePackage instanceof LastEmptyPackage) {
                    mHasTakeLastPackage = true;
                }

                // The package was added to mPackages first so that actions added while its
                // messages are delivered can find it. process removes it afterwards.
                process(messagePackage);
                // The finish line is logged only when the queue is empty after the end marker has
                // been taken; mQueue comes from the base class.
                if (mQueue.isEmpty() && mHasTakeLastPackage) {
                    // 所有数据都消费完毕了
                    IMLogger.i("MessageCompleteManagerC", MessageProducerConsumer.this.getClass().getSimpleName() + " finished total consumed: " + consumedCount);
                }
            }
        });
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 提交为数据库操作
     *
     * @param action   数据库操作对象
     * @param uniqueId 数据库操作关联的消息包id：{@link MessagePackage#getUniqueId()}
     */

    public void addAction(IDbAction action, String uniqueId) {
        // Looks up the held package by id. If none matches, for example because it has already
        // been processed and removed, the action is dropped.
        if (action != null) {
            for (MessagePackage messagePackage : mPackages) {
                if (messagePackage.getUniqueId().equals(uniqueId)) {
                    messagePackage.addAction(action);
                    return;
                }
            }
        } else {
            ChatLog.d("MessageCompleteManagerC", "add a null action");
        }
    }

    // 处理消息包，完成后把内存中的包从集合中移除
    protected void process(MessagePackage messagePackage) {
        // Null is ignored.
        if (messagePackage != null) {
            messagePackage.process();
            remove(messagePackage.getUniqueId());
        }
    }

    // remove package from list
    protected void remove(String uniqueId) {
        for (MessagePackage messagePackage : mPackages) {
            if (messagePackage.getUniqueId().equals(uniqueId)) {
                try {
                    // Removing by object inside the loop works because the loop walks a snapshot;
                    // break stops after the first match.
                    mPackages.remove(messagePackage);
                } catch (Exception e) {
                    // CopyOnWriteArrayList 不支持iterator.remove
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    protected void notifyIfAllConsumed() {
        IMLogger.i("MessageCompleteManagerC", "notifyIfAllConsumed mHasTakeLastPackage=" + mHasTakeLastPackage + ", class:" + getClass().getSimpleName() + ", this:" + this);
        // An empty queue before the end marker has been taken does not count as all consumed.
        if (mHasTakeLastPackage) {
            super.notifyIfAllConsumed();
        }
    }

    @Override
    public boolean put(MessagePackage messagePackage) {
        // Records that the end marker was queued before handing the package to the base put.
        if (messagePackage instanceof LastEmptyPackage) {
            lastPackagePut = true;
        }
        return super.put(messagePackage);
    }

    @Override
    public void destroy() {
        // Any packages still held are cleared together with their queued actions, without being
        // processed.
        super.destroy();
        IMLogger.i("MessageCompleteManagerC", " destroy packages:" + mPackages.size() + ", class:" + getClass().getSimpleName());
        mPackages.clear();
    }

    /**
     * 专用于帮助检查消息恢复结束了没有
     * @return 是否已经放入了最后一个{@link LastEmptyPackage}包
     */
    public boolean hasPutLastPackage() {
        return lastPackagePut;
    }

}
