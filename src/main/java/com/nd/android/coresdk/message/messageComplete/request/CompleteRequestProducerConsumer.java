/*
 * Runs inbox-fetch requests from the priority queue of the base class and limits how many are in
 * flight. The consumer drops any request whose start id is not above minInboxId. Every other
 * request increments requestingCount and is executed. holdThread, the base-class hook, blocks on
 * lock while three requests are outstanding. reduceRequest decrements the count and wakes that
 * thread. skipNow empties the queue, and isEmpty reports true only when nothing is queued and
 * nothing is in flight.
 */
package com.nd.android.coresdk.message.messageComplete.request;

import com.nd.android.coresdk.common.concurrent.CommonPriorityProducerConsumer;
import com.nd.android.coresdk.common.concurrent.IConsumer;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.atomic.AtomicInteger;

public class CompleteRequestProducerConsumer extends CommonPriorityProducerConsumer<CompleteRequest> {
    private AtomicInteger requestingCount = new AtomicInteger(0);
    /**
     * Volatile, so a value set from another thread is seen by the consumer. Requests at or below
     * this id are discarded without executing.
     */
    private volatile long minInboxId = 0;
    private final Object lock = new Object();

    public CompleteRequestProducerConsumer() {
        super();

        start(new IConsumer<CompleteRequest>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void consume(CompleteRequest request) {
                if (request.getStartId() > minInboxId) {
                    requestingCount.incrementAndGet();

                    IMLogger.i("MessageCompleteManagerC", "start request: " + request + ",mRequestingCount:"+requestingCount);
                    request.execute();
                }
            }
        });
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void holdThread() {
        synchronized (lock) {
            // Waits only when the count is exactly 3, and checks once rather than in a loop. Each
            // notify therefore releases the consumer for one more request.
            if (requestingCount.get() == 3) {
                try {
                    IMLogger.i("MessageCompleteManagerC", "holdThread wait[" + this.getClass().getSimpleName() + "]");
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setMinInboxId(long minInboxId) {
        this.minInboxId = minInboxId;
    }

    /**
     * 减少一个请求
     */
    public void reduceRequest() {
        synchronized (lock) {
            IMLogger.i("MessageCompleteManagerE", "reduceRequest: " + requestingCount.decrementAndGet());
            // Wakes the consumer parked in holdThread now that a slot is free. Completion is then
            // re-checked through notifyIfAllConsumed.
            lock.notify();
            notifyIfAllConsumed();
        }
    }

    /**
     * 直接跳过所有未完成工作
     *
     */
    public void skipNow(String reason) {
        ChatLog.d("MessageCompleteManagerC","skipNow:" + reason);
        // Only queued requests are dropped. Requests already counted in requestingCount stay
        // counted until reduceRequest runs for them.
        mQueue.clear();
        notifyIfAllConsumed();
    }

    @Override
    public boolean isEmpty() {
        IMLogger.i("MessageCompleteManagerC",
                "isEmpty mRequestingCount:" + requestingCount + " in [" + this.getClass().getSimpleName() + "]");
        return requestingCount.get() <= 0 && super.isEmpty();
    }

    @Override
    public void destroy(){
        super.destroy();

        synchronized (lock) {
            // Releases a consumer waiting in holdThread, so it is not left blocked on lock after
            // destroy.
            lock.notify();
        }
    }
}
