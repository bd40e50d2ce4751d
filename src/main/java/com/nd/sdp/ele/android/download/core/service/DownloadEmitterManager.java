/*
 * Runs a download queue in which task emitters wait in a FIFO queue until one of a limited number
 * of download slots is free, and are then subscribed on a thread pool. Active downloads are kept
 * as (taskId, Subscription) pairs under a read-write lock, while the waiting queue is guarded by
 * its inner list's monitor. call() is the dispatcher loop: it must be subscribed and running
 * before any queued task can start, and cancel() ends it. The public start, continue, pause,
 * delete and re-download methods move tasks between the queue and the active list, store the new
 * status through DownloadTaskDao, and broadcast the change through EventDispatcher.
 */
package com.nd.sdp.ele.android.download.core.service;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadConfig;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsTaskEmitter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Cancellable;
import rx.schedulers.Schedulers;

/**
 * DownloadThread 下载任务管理器
 */
public class DownloadEmitterManager implements Action1<Emitter<Void>>, Cancellable {

    private static final String TAG = "DownloadEmitterManager";

    //默认下载线程池的最大值
    private static final int MAX_DOWNLOAD_THREAD_COUNT = 3;

    /**
     * Names pool threads "DownloadEmitter #1", "#2" and so on from an atomic counter, so names
     * stay unique when threads are created concurrently, and logs each creation.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public Thread newThread(Runnable r) {
            String threadName = "DownloadEmitter #" + mCount.getAndIncrement();
            Logger.getLogger().debug(TAG, "create thread: " + threadName);
            return new Thread(r, threadName);
        }
    };

    /**
     * Limit on concurrently subscribed tasks, read by poll(), offer() and immediateDownloadThread;
     * the pool's core size uses the constant, not this field.
     */
    private int mMaxDownloadThreadCount = MAX_DOWNLOAD_THREAD_COUNT;

    /**
     * Tasks waiting for a slot, in arrival order.
     */
    private TaskQueue mThreadQueue = new TaskQueue();
    /**
     * Pairs are appended as tasks start, so index 0 is the oldest active task, which
     * immediateDownloadThread evicts first; guarded by the lock pair below.
     */
    private List<Pair<Long, Subscription>> mDownloadingSubscriptions = new ArrayList<>();

    private ReadWriteLock mDownloadingThreadLock = new ReentrantReadWriteLock();//读写锁
    private Lock mDownloadingReadLock = mDownloadingThreadLock.readLock();
    private Lock mDownloadingWriteLock = mDownloadingThreadLock.writeLock();

    /**
     * volatile so a cancel() from another thread is seen by the call() loop and by poll().
     */
    private volatile Boolean mIsRunning = false;
    private Context mContext;
    private ThreadPoolExecutor mDownloadExecutorService;

    public DownloadEmitterManager(Context context) {
        mContext = context;
        //创建下载线程池，核心线程数为MAX_DOWNLOAD_THREAD_COUNT；
        mDownloadExecutorService = new ThreadPoolExecutor(MAX_DOWNLOAD_THREAD_COUNT, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                sThreadFactory);
        // A SynchronousQueue hands each task straight to a thread, creating threads up to
        // Integer.MAX_VALUE instead of queuing, and core threads may also end after 60 idle
        // seconds, so an idle manager keeps no threads.
        mDownloadExecutorService.allowCoreThreadTimeOut(true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Meant to be the body of an Observable: registering itself as cancellation makes
     * unsubscribing that Observable call cancel(). The loop blocks the subscribing thread while
     * running, and each pass starts at most one task because poll() only returns once a slot is
     * free and the queue has an entry.
     */
    @Override
    public void call(Emitter<Void> voidEmitter) {
        voidEmitter.setCancellation(this);
        mIsRunning = true;
        while(isRunning()) {//无限获取下载线程，等待被下载线程队列中的任务,获取
            AbsTaskEmitter emitter = mThreadQueue.poll();//出队，防止重复塞进下载线程
            if (emitter == null) {
                continue;
            }
            // The pair is added under the write lock, so the slot checks in poll() and offer()
            // count the new download.
            mDownloadingWriteLock.lock();
            mDownloadingSubscriptions.add(new Pair(emitter.getTaskId(), subscribeEmitter(emitter)));
            mDownloadingWriteLock.unlock();
        }
    }

    /**
     * 订阅任务线程的Observable，返回其Subscription
     * @param emitter
     */
    protected Subscription subscribeEmitter(AbsTaskEmitter emitter) {
        //用于下载任务的Observable，传入下载任务emitter
        return Observable.create(emitter, Emitter.BackpressureMode.BUFFER)//fromEmitter发送流结束时会调用订阅方的onCompleted方法。
                .doOnUnsubscribe(() -> { //unsubscribe操作完成时的操作。
                    // Fires when the stream ends or is unsubscribed. When a pause path has already
                    // removed the pair, the lookup finds nothing and returns false. Further down
                    // the chain, subscribeOn moves the emitter's work onto the download pool,
                    // doOnSubscribe sends a start event with the stored progress, and next, error
                    // and completion each turn into a dispatched event.
                    removeDownloadingThread(emitter.getTaskId());//从下载线程列表中删除
                })
                .subscribeOn(Schedulers.from(mDownloadExecutorService)) //对fromEmitter这个Observable指定IO线程池工作即下载工作
                .doOnSubscribe(() -> { //subscribe操作完成后的操作
                    //订阅，发送开始下载事件
                    new EventDispatcher().start(emitter.getTaskId(), emitter.getTask().getProgress())
                            .send(mContext);
                })
                .subscribe( //经过上面一堆的操作符后，subscribe方法订阅后IO线程池开始工作。
                        next -> {
                            //下载任务发送下载进度等事件
                            DownloadEmitterManager.handleTaskStatus(DownloadEmitterManager.this, next);
                        },
                        error -> {
                            //下载任务发送下载错误时的处理
                            DownloadEmitterManager.handleTaskError(DownloadEmitterManager.this, emitter, error);
                        },
                        () -> {
                            //下载任务发送下载完成的处理
                            DownloadEmitterManager.handleTaskComplete(DownloadEmitterManager.this, emitter);
                        }
                );
    }

    /**
     * 下载任务发送下载进度等事件
     * @param taskStatus
     */
    static void handleTaskStatus(DownloadEmitterManager manager, AbsTaskEmitter.TaskStatus taskStatus) {
        // Only preparing, downloading and the two pause statuses send events here; other statuses
        // are ignored, and errors and completion arrive through their own callbacks.
        switch (taskStatus.getStatus()) {
            case STATUS_PREPARING:
                //发送准备完成事件
                new EventDispatcher().prepared(taskStatus.getTaskId())
                        .send(manager.mContext);
                break;
            case STATUS_DOWNLOADING:
                //发送下载进度事件
                new EventDispatcher().progress(taskStatus.getTaskId(), taskStatus.getProgress(),
                        taskStatus.getFileSize(), taskStatus.getSpeed())
                        .send(manager.mContext);
                break;
            case STATUS_PAUSE:
            case STATUS_PAUSE_FOR_NETWORK: {
                //发送下载暂停事件
                new EventDispatcher().pause(taskStatus.getTaskId(), taskStatus.getStatus())
                        .send(manager.mContext);
                break;
            }
        }
    }

    /**
     * The event carries only the throwable's message, which can be null.
     */
    static void handleTaskError(DownloadEmitterManager manager, AbsTaskEmitter emitter, Throwable error) {
        //发送下载失败事件
        new EventDispatcher()
                .error(emitter.getTaskId(), error.getMessage())
                .send(manager.mContext);
    }

    static void handleTaskComplete(DownloadEmitterManager manager, AbsTaskEmitter emitter) {
        //发送下载完成的处理
        new EventDispatcher().complete(emitter.getTaskId())
                .send(manager.mContext);
    }

    @Override
    public void cancel() throws Exception {
        // Active subscriptions are left running; poll() notices the flag within about one second,
        // because it sleeps 1000 ms between checks, and then returns null.
        mIsRunning = false;
    }

    /**
     * 下载任务
     * @param taskIDs
     */
    public void immediateDownloadThread(@NonNull List<Long> taskIDs) {
        DownloadChecker.checkTaskToContinue(taskIDs);
        // Starts up to mMaxDownloadThreadCount of the given tasks at once, evicting the oldest
        // active ones. Example with limit 3, A, B and C active, and call [D,E]: D is subscribed,
        // making 4 active, so A is unsubscribed and requeued; E then evicts B. Any further IDs go
        // to the waiting queue.
        int startWaitingTaskIndex = 0;
        //只要少于最大下载线程数，直接放进直接订阅的线程
        for (int i = 0;
             i < mMaxDownloadThreadCount && i < taskIDs.size(); i++) {
            long id = taskIDs.get(i);
            if (!hasDownloadingThread(id)) {
                removeWaitingThread(id);
                // While this thread holds the write lock, offer() and getDownloadingThreadCount()
                // take the read lock, which ReentrantReadWriteLock allows for the same thread.
                mDownloadingWriteLock.lock();
                //直接订阅为正在下载的线程列表
                AbsTaskEmitter emitter = createDownloadEmitter(id);
                mDownloadingSubscriptions.add(new Pair(id, subscribeEmitter(emitter)));
                // Evicts index 0. Its unsubscribe re-enters removeDownloadingThread on this
                // thread, which finds nothing because the pair was already removed.
                if (getDownloadingThreadCount() > mMaxDownloadThreadCount) {//超过线程池最大值，退掉一个
                    //删除正在下载的线程中一个任务并退订，该任务放入等待队列
                    Pair<Long, Subscription> subscription = mDownloadingSubscriptions.remove(0);
                    subscription.second.unsubscribe();
                    // The evicted task gets a fresh emitter built from its stored record; offer()
                    // may then mark it waiting.
                    mThreadQueue.offer(createDownloadEmitter(subscription.first));
                }
                mDownloadingWriteLock.unlock();
            }
            // Ends as min(limit, list size), the index where the queued remainder begins.
            startWaitingTaskIndex = i + 1;
        }

        //剩余的任务放入等待队列
        for (int i = startWaitingTaskIndex; i < taskIDs.size(); i++) {
            long id = taskIDs.get(i);
            if (!hasWaitingThread(id)) {
                addDownloadThread(id);
            }
        }
    }

    /**
     * 继续下载任务
     * @param taskIDs
     */
    public void continueDownloadThread(@NonNull List<Long> taskIDs) {
        DownloadChecker.checkTaskToContinue(taskIDs);
        // Only queues tasks; they start later, when the call() loop polls them. IDs already active
        // or waiting are skipped, so a duplicate ID in the list is queued only once.
        for (long id : taskIDs) {
            if (!hasDownloadingThread(id)) {
                if (!hasWaitingThread(id)) {
                    addDownloadThread(id);
                }
            }
        }
    }

    /**
     * 将下载任务添加到等待队列中
     * @param taskId
     */
    private void addDownloadThread(long taskId) {
        // offer() may also store STATUS_WAITING for the task, depending on how many are ahead of
        // it.
        mThreadQueue.offer(createDownloadEmitter(taskId));
    }

    /**
     * 根据taskId找到Task生成任务线程
     * @param id
     * @return
     */
    private AbsTaskEmitter createDownloadEmitter(long id) {
        DownloadTask task = DownloadTaskDao.getTask(id);
        return DownloadThreadConfig.createTaskThread(mContext, task);
    }


    /**
     * 暂停一个下载任务
     * @param taskIDs
     */
    public void pauseThread(@NonNull List<Long> taskIDs) {
        DownloadChecker.checkTaskToPause(taskIDs);
        pauseDownloadThreadWithoutCheck(taskIDs);
    }

    /**
     * 暂停一个下载任务
     * @param taskIDs
     */
    private void pauseDownloadThreadWithoutCheck(@NonNull List<Long> taskIDs) {
        // Three cases per ID: an active task is unsubscribed and removed, a waiting task is
        // dequeued, and a task in neither place whose stored record exists and is not completed is
        // still set to paused with a warning, so its stored status gets corrected. Every case ends
        // with STATUS_PAUSE and a pause event.
        for (long id : taskIDs) {
            if (removeDownloadingThread(id))
                onDownloadThreadPause(id, DownloadStatus.STATUS_PAUSE);
            else {
                if (removeWaitingThread(id)) {
                    onDownloadThreadPause(id, DownloadStatus.STATUS_PAUSE);
                } else {
                    DownloadTask downloadTask = DownloadTaskDao.getTask(id);
                    if (downloadTask != null && !downloadTask.isCompleted()) {
                        Logger.getLogger().warn(TAG, "error status" + downloadTask.getStatus().toString() + ", set task to pause status");
                        onDownloadThreadPause(id, DownloadStatus.STATUS_PAUSE);
                    }
                }
            }
        }
    }

    /**
     * 暂停所有下载
     */
    public void pauseAllThread() {
        pauseAllThreadWithStatus(DownloadStatus.STATUS_PAUSE);
    }

    /**
     * 网络变化时，暂停全部下载任务
     */
    public void callOnNetworkChange() {
        // Uses the network-change status, the one status under which whitelisted tasks keep
        // running.
        pauseAllThreadWithStatus(DownloadStatus.STATUS_PAUSE_FOR_NETWORK_CHANGE);
    }

    /**
     * 网络不可用，暂停全部下载任务
     */
    public void callOnNetworkTypeError() {
        pauseAllThreadWithStatus(DownloadStatus.STATUS_PAUSE_FOR_NETWORK);
    }

    /**
     * 按pauseStatus状态设置暂停全部下载任务
     *
     * @param pauseStatus
     */
    private void pauseAllThreadWithStatus(DownloadStatus pauseStatus) {
        //暂停所有正在等待下载的任务
        synchronized (mThreadQueue.mTaskQueue) {
            // The queue's monitor is held for the whole walk, and iterator.remove drops entries in
            // place. Under the network-change status, tasks in NetworkManager's whitelist stay
            // queued.
            Iterator<AbsTaskEmitter> iterator = mThreadQueue.mTaskQueue.iterator();
            while (iterator.hasNext()) {
                AbsTaskEmitter downloadEmitter = iterator.next();
                if (pauseStatus == DownloadStatus.STATUS_PAUSE_FOR_NETWORK_CHANGE && NetworkManager.isInWhiteList(downloadEmitter.getTaskId())) {
                    continue;
                }
                iterator.remove();
                onDownloadThreadPause(downloadEmitter.getTaskId(), pauseStatus);
            }
        }

        mDownloadingWriteLock.lock();

        if (!mDownloadingSubscriptions.isEmpty()) {
            // Walking from the end keeps remove(i) from shifting unvisited entries. Example with
            // three entries and the middle one whitelisted: index 2 is removed, index 1 is
            // skipped, index 0 is removed, and one entry is left.
            for (int i = getDownloadingThreadCount() - 1; i >= 0; i--) {
                Pair<Long, Subscription> subscription = mDownloadingSubscriptions.get(i);
                if (pauseStatus == DownloadStatus.STATUS_PAUSE_FOR_NETWORK_CHANGE && NetworkManager.isInWhiteList(subscription.first)) {
                    continue;
                }
                mDownloadingSubscriptions.remove(i);
                // Unsubscribing runs the doOnUnsubscribe hook, whose lookup now misses because the
                // pair was removed just above.
                subscription.second.unsubscribe();
                onDownloadThreadPause(subscription.first, pauseStatus);
            }
        }
        mDownloadingWriteLock.unlock();

    }


    /**
     * 删除下载任务
     * @param taskIDs
     */
    public synchronized void deleteDownloadThread(@NonNull List<Long> taskIDs, boolean needDeleteFile) {
        DownloadChecker.checkTaskToDelete(taskIDs);
        // Synchronized with reDownloadThread. Each task is stopped in both places first. Each
        // stored resource passes the filter only when needDeleteFile is true and is then deleted
        // on this thread. The doOnUnsubscribe hook runs once the resource stream finishes, so the
        // record and delete event follow the file work, even with no resources or needDeleteFile
        // false.
        for (long taskId : taskIDs) {
            removeDownloadingThread(taskId);
            removeWaitingThread(taskId);
            DownloadTask downloadTask = DownloadTaskDao.getTask(taskId);
            if (downloadTask != null) {
                Observable.from(downloadTask.getResources())
                        .doOnUnsubscribe(() -> {
                            DownloadEmitterManager.deleteTaskRecord(DownloadEmitterManager.this, taskId);
                        })
                        .filter(resource -> DownloadEmitterManager.shouldDeleteFile(needDeleteFile, resource))
                        .subscribe(DownloadEmitterManager::deleteResource);
            }
        }
    }

    /**
     * 删除下载任务的资源
     * @param downloadResource
     */
    static void deleteResource(DownloadResource downloadResource) {
        // Deletion runs on the calling thread through call(), not on a scheduler.
        DownloadThreadConfig.createDeleteResourceThread(downloadResource).call(downloadResource);
    }

    /**
     * 删除下载任务记录
     * @param taskId
     */
    static void deleteTaskRecord(DownloadEmitterManager manager, long taskId) {
        DownloadTaskDao.deleteTask(taskId);
        new EventDispatcher().delete(taskId).send(manager.mContext);
    }

    static Boolean shouldDeleteFile(boolean needDeleteFile, DownloadResource downloadResource) {
        // The decision rests only on the flag: true keeps every resource for deletion, false drops
        // them all.
        return needDeleteFile;
    }

    /**
     * 删除并重新下载
     * @param taskIDs
     */
    public synchronized void reDownloadThread(@NonNull List<Long> taskIDs) {
        DownloadChecker.checkTaskToReDownload(taskIDs);
        // Pausing first stops active downloads before their files are removed. The Rx chain runs
        // synchronously on this thread, so resources are cleared before continueDownloadThread
        // queues the tasks again.
        pauseDownloadThreadWithoutCheck(taskIDs);
        Observable.from(taskIDs)
                .subscribe(taskId -> reDownloadResources(this, taskId));
        continueDownloadThread(taskIDs);
    }

    static void reDownloadResources(DownloadEmitterManager manager, Long taskId) {
        // The stored task must exist, since getTask's result is used directly. doOnCompleted runs
        // after every resource has been deleted; it then clears the resource records and sends the
        // re-download event.
        Observable.just(DownloadTaskDao.getTask(taskId).getResources())
                .flatMap(Observable::from)
                .doOnCompleted(() -> {
                    DownloadTaskDao.clearResource(taskId);
                    new EventDispatcher().reDownload(taskId).send(manager.mContext);
                })
                .subscribe(resource -> DownloadThreadConfig.createDeleteResourceThread(resource).call(resource));
    }

    /**
     * 检查任务线程正在下载
     * @param taskId
     * @return
     */
    private boolean hasDownloadingThread(long taskId) {
        // Linear scan under the read lock. first is a Long compared with a long, so it is unboxed
        // and the values are compared numerically.
        mDownloadingReadLock.lock();
        if (!mDownloadingSubscriptions.isEmpty()) {
            for (Pair<Long, Subscription> subscription : mDownloadingSubscriptions) {
                if (subscription.first == taskId) {
                    mDownloadingReadLock.unlock();
                    return true;
                }
            }
        }
        mDownloadingReadLock.unlock();
        return false;
    }

    /**
     * 检查任务线程存在于待下载队列中
     * @param id
     * @return
     */
    private boolean hasWaitingThread(long id) {
        // The monitor is held across the scan so size() and get() see the same queue; TaskQueue's
        // own locking on that monitor re-enters it, because Java monitors are reentrant.
        synchronized (mThreadQueue.mTaskQueue) {
            if (mThreadQueue.size() > 0) {
                for (int j = mThreadQueue.size() - 1; j >= 0; j--) {
                    if (mThreadQueue.get(j).getTaskId() == id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 从下载线程中删除一个特定TaskID的任务线程，如果删除失败就打印日志
     * @param taskId
     * @return
     */
    private boolean removeDownloadingThread(long taskId) {

        // The read lock is dropped before taking the write lock, because ReentrantReadWriteLock
        // cannot upgrade one to the other. The list may change in between, which is why the search
        // repeats under the write lock. Returns true only when a matching pair was found, removed
        // and unsubscribed.
        mDownloadingReadLock.lock();
        if (!mDownloadingSubscriptions.isEmpty()) {
            mDownloadingReadLock.unlock();

            mDownloadingWriteLock.lock();
            Pair<Long, Subscription> target = null;
            loop:
            for (Pair<Long, Subscription> subscription : mDownloadingSubscriptions) {
                if (subscription.first == taskId) {
                    target = subscription;
                    break loop;
                }
            }
            if (target != null) {
                if (mDownloadingSubscriptions.remove(target)) {
                    target.second.unsubscribe();
                    mDownloadingWriteLock.unlock();
                    return true;
                } else {
                    Logger.getLogger().error(TAG, "downloadThreads remove return false, taskId = " + target.first);
                }
            }
            mDownloadingWriteLock.unlock();
            return false;
        }
        mDownloadingReadLock.unlock();
        return false;
    }

    /**
     * 从待下载队列中删除一个特定TaskID的任务线程
     * @param id
     * @return
     */
    private boolean removeWaitingThread(long id) {
        // Scans from the tail and removes only one matching entry per call; returns whether one
        // was removed.
        AbsTaskEmitter downloadThread = null;
        synchronized (mThreadQueue.mTaskQueue) {
            if (mThreadQueue.size() > 0) {
                for (int j = mThreadQueue.size() - 1; j >= 0; j--) {
                    if (mThreadQueue.get(j).getTaskId() == id) {
                        downloadThread = mThreadQueue.get(j);
                        break;
                    }
                }
            }
            if (downloadThread != null) {
                mThreadQueue.remove(downloadThread);
                return true;
            }
        }
        return false;

    }

    public int getDownloadingThreadCount() {
        try {
            mDownloadingReadLock.lock();
            return mDownloadingSubscriptions.size();
        } finally {
            // finally releases the read lock even when size() throws.
            mDownloadingReadLock.unlock();
        }
    }

    public int getWaitingThreadCount() {
        return mThreadQueue.size();
    }

    //只能运行前就设置下载线程池的下载
    public void setMaxDownloadThreadCount(int maxDownloadThreadCount) {
        // The limit can change only while the manager is not running, which includes after
        // cancel().
        if (isRunning()) {
            Logger.getLogger().warn("DownloadThreadManager", "DownloadThreadManager is running, maxDownloadThreadCount cannot be modified!");
        } else {
            mMaxDownloadThreadCount = maxDownloadThreadCount;
        }
    }

    boolean isRunning() {
        return mIsRunning;
    }

    /**
     * DownloadTask暂停下载触发update动作
     *
     * @param taskId
     * @param pauseStatus
     */
    private void onDownloadThreadPause(long taskId, DownloadStatus pauseStatus) {
        // The task must exist. Its status is stored before the event is sent, so a listener that
        // reloads the task sees the pause.
        DownloadTask downloadTask = DownloadTaskDao.getTask(taskId);
        downloadTask.setStatus(pauseStatus);
        downloadTask.update();
        new EventDispatcher().pause(downloadTask.getTaskId(), pauseStatus).send(mContext);
    }


    /**
     * DownloadTask设置等待队列update动作
     *
     * @param taskId
     */
    private void onDownloadThreadWait(long taskId) {
        try {
            // Sleeps 100 ms on the caller's thread before storing STATUS_WAITING; an interrupt
            // skips both the update and the event.
            Thread.sleep(100);
            DownloadTask downloadTask = DownloadTaskDao.getTask(taskId);
            downloadTask.setStatus(DownloadStatus.STATUS_WAITING);
            downloadTask.update();
            new EventDispatcher().waiting(downloadTask.getTaskId())
                    .send(mContext);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    private class TaskQueue {
        /**
         * Every operation synchronizes on this list, and the outer class locks it too for
         * multi-step reads and removals.
         */
        private Queue<AbsTaskEmitter> mTaskQueue = new LinkedList<>();

        public TaskQueue() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public void offer(AbsTaskEmitter emitter) {
            //统计正在下载和等待队列的总数
            int doingOrWaitingNum = getDownloadingThreadCount() + size();
            //入队 然后回调
            synchronized (mTaskQueue) {
                mTaskQueue.offer(emitter);
            }
            if (doingOrWaitingNum >= mMaxDownloadThreadCount) {
                onDownloadThreadWait(emitter.getTaskId()); //总数不少于最大下载数，回调状态STATUS_WAITING
            }
        }

        public AbsTaskEmitter poll() {

            // Loops until a slot is free and the queue has an entry, checking every second, so the
            // manager's call() loop blocks here rather than spinning. It returns null once the
            // manager stops running, or if the queue holds a null.
            while (isRunning()) {
                // The slot is checked before dequeuing, so a task stays in the queue, still
                // visible to hasWaitingThread and the pause methods, until it can start.
                if (getDownloadingThreadCount() < mMaxDownloadThreadCount) {//当前下载线程数 小于 最大下载数
                    AbsTaskEmitter thread;
                    synchronized (mTaskQueue) {
                        thread = mTaskQueue.poll();
                    }
                    if (thread != null) {
                        return thread;
                    }
                }
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public AbsTaskEmitter get(int position) {
            synchronized (mTaskQueue) {
                // The bounds check and get share one monitor, so the size cannot change between
                // them; a position past the end gives null.
                if (position >= size()) {
                    return null;
                }
                return ((LinkedList<AbsTaskEmitter>) mTaskQueue).get(position);
            }
        }

        public int size() {
            synchronized (mTaskQueue) {
                return mTaskQueue.size();
            }
        }

        public boolean remove(AbsTaskEmitter emitter) {
            synchronized (mTaskQueue) {
                // Removes the first entry equal to the argument and reports whether one was found.
                return mTaskQueue.remove(emitter);
            }
        }

    }
}
