/*
 * Runs a repeating scan on a single scheduled thread over the pool of packets awaiting
 * acknowledgement, and reports each overdue packet to the transport observer after bumping its
 * retry count. The first call to checkPacketOverTime starts the schedule; later calls only wake
 * the task if it has parked on the shared lock because the pool was empty. shutdown wakes a parked
 * task and cancels the schedule, and because it clears the future, the next checkPacketOverTime
 * starts a fresh schedule with the same task object.
 */
package com.nd.sdp.im.transportlayer.timer;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.innnerManager.IPacketTransportObserver;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.container.IAckingPacketPool;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.transport.executor.NamedThreadFactory;

import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 扫描AckingPacket是否过期的线程
 */
public class CheckPacketOvertTimeExecutor {

    public static final String TAG = "CheckPacketOvertTimeExecutor";
    /**
     * Delay in seconds between the end of one scan and the start of the next; it is converted to
     * nanoseconds when the task is scheduled.
     */
    private int checkInterval = 1;//默认一秒跑下这个线程看下是否有超时
    private ScheduledFuture<?> scheduledFuture;
    private ScheduledExecutorService executor;
    private CheckPacketOverTimeTask task;
    private final Object lock = new Object();
    /**
     * Set by the task just before it parks on lock, read by checkPacketOverTime and shutdown to
     * decide whether a notify is needed, and reset on every reschedule.
     */
    private boolean waiting = false;

    /**
     * 构造函数
     */
    public CheckPacketOvertTimeExecutor() {
        executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("checkPackt", 5));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 自定义扫描时间间隔的构造函数
     * @param second 扫描时间间隔(秒)
     */
    public CheckPacketOvertTimeExecutor(int second) {
        // Zero or a negative value is rejected here, so the fixed delay passed to the scheduler is
        // always positive.
        if (second <= 0) {
            throw new IllegalArgumentException("Check interval can not less than 0");
        }
        executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("checkPackt", 5));
        checkInterval = second;
    }

    private void scheduleTask() {
        // Cancelling any earlier schedule first ensures only one repeating scan exists at a time.
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }

        long nanoInterval = TimeUnit.SECONDS.toNanos(this.checkInterval);
        waiting = false;
        // The same task instance is reused across reschedules.
        if (task == null) {
            task = new CheckPacketOverTimeTask();
        }
        // An initial delay of 0 starts the first scan at once. Because the delay is fixed, it is
        // counted from the end of each run, so a run blocked in wait holds back every later run.
        // For example, an interval of 1 second becomes 1,000,000,000 ns.
        scheduledFuture = executor.scheduleWithFixedDelay(task, 0, nanoInterval, TimeUnit.NANOSECONDS);
    }

    /**
     * 唤醒等待中的任务并取消扫描任务
     */
    public synchronized void shutdown() {
        // notify must be called while holding lock; it wakes a parked task before cancel(true)
        // below interrupts the thread.
        if (waiting) {
            synchronized (lock) {
                TransportLogUtils.UploadLogI(TAG, "Shutdown Notify");
                lock.notify();
            }
        }

        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    /**
     * 如果线程处于等待状态则唤醒线程，如果没有则启动
     */
    public void checkPacketOverTime() {
        // A null future means the schedule was never started or was shut down, so it is started.
        // Otherwise only a parked task is woken, and a scan already in progress is left alone.
        if (scheduledFuture == null) {
            scheduleTask();
        } else {
            synchronized (lock) {
                if (waiting) {//如果开始等待了，则唤醒线程
                    lock.notify();
                }
            }
        }
    }

    private final class CheckPacketOverTimeTask implements Runnable {

        public CheckPacketOverTimeTask() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void run() {
            IAckingPacketPool ackingPacketPool = TransportLayerInnerFactory.getInstance().getAckingPacketPool();

            // The outer check avoids taking the lock on the common path. The re-check under the
            // lock, after waiting is set, lets the task skip waiting if a packet arrived in
            // between.
            if (ackingPacketPool.isEmpty()) {
                try {
                    synchronized (lock) {
                        waiting = true;
                        if (ackingPacketPool.isEmpty()) {
                            lock.wait();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            TransportLogUtils.UploadLogW(TAG, "Checking AckingPool, size :" + ackingPacketPool.size());
            IPacketTransportObserver packetTransportObserver = TransportLayerInnerFactory.getInstance().getPacketTransportObserver();
            Iterator<SDPBaseSendPacket> iterator = ackingPacketPool.iterator();
            // Overdue packets are only counted and reported here; this loop does not remove
            // anything from the pool.
            while (iterator.hasNext()) {
                SDPBaseSendPacket packet = iterator.next();
                if (packet != null && packet.isOverTime()) {
                    TransportLogUtils.UploadLogW(TAG, "Checking AckingPool, overTime packet :" + packet);
                    packet.incrementRetryTimes();//更新下重试次数
                    packetTransportObserver.onPacketSendOverTime(packet);
                }
            }
        }
    }
}
