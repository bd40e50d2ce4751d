/*
 * Runs one background worker that takes items from a blocking queue and passes them one at a time
 * to a consumer, and reports when everything has been consumed. Callers put items, which are
 * ignored when null or already queued by equals, and call start once with a consumer. They may
 * also watch getAllConsumedObservable, while destroy clears the queue, interrupts the worker and
 * ends the loop. Subclasses may replace the queue in their constructor, supply the subject, and
 * override holdThread to pause between items. The queue and the volatile flags are shared between
 * callers' threads and the worker thread.
 */
package com.nd.android.coresdk.common.concurrent;

import com.nd.android.coresdk.common.TagThreadFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class CommonProducerConsumer<T> {
    protected BlockingQueue<T> mQueue;
    /**
     * One core thread, one maximum thread and an unbounded task queue mean items are consumed
     * strictly one at a time. A second call to start only runs after the first loop has ended.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new TagThreadFactory("im-common-producer-consumer-"));
    protected volatile boolean mIsExit = false;
    protected BehaviorSubject<Boolean> mAllConsumedSubject;
    protected static final String TAG = "MessageCompleteManagerC";
    /**
     * Stays true while consume runs, so isEmpty still reports work in progress after take has
     * already emptied the queue.
     */
    private volatile boolean isProcessing = false;

    public CommonProducerConsumer() {
        mQueue = new LinkedBlockingQueue<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Nothing is consumed until this is called; items put earlier simply wait in the queue.
     */
    protected void start(final IConsumer<T> consumer) {
        IMLogger.i(TAG, "start:" + CommonProducerConsumer.this);
        executor.execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                while (!mIsExit) {
                    try {
                        // Blocks until an item arrives. The mIsExit check cannot wake a blocked
                        // take; only the interrupt sent by shutdownNow in destroy does, and it
                        // exits the loop through the catch below.
                        T t = mQueue.take();
                        if (t != null) {
                            isProcessing = true;
                            IMLogger.i(TAG, "take: " + t + "\n" + "in thread:[" + Thread.currentThread() + "]");
                            try {
                                consumer.consume(t);
                            } catch (RuntimeException e) {
                                IMLogger.e(TAG, "consume error " + t + ", error=" + e.getMessage());
                            }
                            isProcessing = false;
                            // Runs after isProcessing is cleared, so finishing the last item sees
                            // an empty queue with nothing in progress and fires the notification.
                            notifyIfAllConsumed();
                            holdThread();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        IMLogger.i(TAG, "run InterruptedException thread:[" + Thread.currentThread()
                                + "], error=" + e.getMessage());
                        break;
                    }
                }
                IMLogger.i(TAG, "loop interrupted [" + CommonProducerConsumer.this.getClass().getSimpleName() + "]");
            }
        });
    }

    /**
     * Hook that does nothing by default. It runs on the worker thread after each item and before
     * the next take, so an override that blocks delays every later item.
     */
    protected void holdThread() {
    }

    /**
     * Emits true only when the queue is empty and no item is being processed, and does nothing
     * when no subject was set.
     */
    protected void notifyIfAllConsumed() {
        if (isEmpty()) {
            IMLogger.i(TAG, "all consumed in [" + getClass().getSimpleName() + "]");
            if (mAllConsumedSubject != null) {
                IMLogger.i(TAG, "notifyIfAllConsumed mAllConsumedSubject.onNext(true) in ["
                        + getClass().getSimpleName() + "]");
                mAllConsumedSubject.onNext(true);
            }
        }
    }

    public Observable<Boolean> getAllConsumedObservable() {
        // With no subject, or a subject that has completed, this returns an immediate true without
        // looking at the queue.
        if (mAllConsumedSubject == null || mAllConsumedSubject.hasCompleted()) {
            IMLogger.i(TAG, "all consumed by empty queue [" + getClass().getSimpleName() + "]");
            return Observable.just(true);
        }
        // A BehaviorSubject replays its latest value to each new subscriber, then passes on later
        // values.
        return mAllConsumedSubject.asObservable();
    }

    public boolean put(T value) {
        boolean result = false;
        if (value == null) {
            IMLogger.i(TAG, "put a null object");
            return result;
        }
        // After destroy the executor is shut down, so every later put is refused and returns
        // false.
        if (executor.isShutdown() || executor.isTerminated()) {
            IMLogger.e(TAG, "put when invalid:" + executor.isShutdown() + "," + executor.isTerminated() + ","
                    + value + "," + this);
            return result;
        }
        // Duplicates are judged by the queue's contains, which uses equals; a duplicate is logged
        // and false is returned.
        if (!mQueue.contains(value)) {
            try {
                // The queues the constructors here create are unbounded, so this put does not
                // block on capacity.
                mQueue.put(value);
                result = true;
                IMLogger.i(TAG, "put: " + value + "," + this + ",size:" + mQueue.size() + ", thread:" + Thread.currentThread());
            } catch (InterruptedException e) {
                e.printStackTrace();
                IMLogger.e(TAG, "put InterruptedException " + value + "," + this + ",error=" + e.getMessage());
            }
        } else {
            IMLogger.i(TAG, "already exists: " + value);
        }
        return result;
    }

    public void destroy() {
        IMLogger.i(TAG, "destroy:" + this);
        // shutdownNow interrupts the worker; a blocked take then throws and ends the loop. If the
        // worker is inside consume instead, its interrupt status stays set and its next take
        // throws.
        mQueue.clear();
        executor.shutdownNow();
        mIsExit = true;
    }

    public boolean isEmpty() {
        IMLogger.i(TAG, "isEmpty mQueue.isEmpty()=" + mQueue.isEmpty() + ", mIsProcessing=" + isProcessing
                + ", thread=" + Thread.currentThread().getId() + " in [" + getClass().getSimpleName() + "]");
        // For example, a queue of [] while one item is still in consume gives false; only [] with
        // isProcessing false gives true.
        return mQueue.isEmpty() && !isProcessing;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "mQueue=" + mQueue.size() +
                ", mExecutor=" + executor +
                ", mAllConsumedSubject=" + mAllConsumedSubject +
                ", mIsExit=" + mIsExit +
                ", mIsProcessing=" + isProcessing +
                '}';
    }
}
