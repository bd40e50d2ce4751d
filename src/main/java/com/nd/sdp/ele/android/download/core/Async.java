/*
 * Queues download-manager commands into one lazy Rx chain and runs them on the io scheduler when
 * go is called, delivering the final result on the calling thread. Each builder method wraps the
 * chain held in commandsObs with one more map step, so commands run in the order they were added.
 * The two get methods build their own one-off chains and leave the queued commands untouched.
 * Errors are only printed, so callers never see an exception.
 */
package com.nd.sdp.ele.android.download.core;

import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.schedulers.HandlerScheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 命令链：命令在io线程依次执行，结果回到调用线程；异常只打印，不向外抛出
 */
public class Async {

    /**
     * Grows by one map step per queued command and is never cleared, so a second go() re-runs
     * every earlier command too.
     */
    Observable<? extends Object> commandsObs;

    /**
     * The looper check runs each time compose applies this, so results are delivered on the thread
     * that called go or get. A thread that is neither main nor has a Looper cannot build the
     * Handler.
     */
    private static Observable.Transformer<Object, Object> sAutoLifeCycle = objectObservable -> objectObservable.subscribeOn(Schedulers.io())
            .observeOn(Looper.myLooper() == Looper.getMainLooper() ? AndroidSchedulers.mainThread() : HandlerScheduler.from(new Handler()));

    protected Async() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Async add(TaskCreator taskCreator) {
        // DownloadManager's return value becomes the chain's emitted value, so go's callback sees
        // it when this is the last command queued.
        addCommand(ignore -> DownloadManager.getInstance().add(taskCreator));
        return this;
    }

    public Async start(long taskId) {
        // Returning null replaces whatever the previous step emitted, so only the last command's
        // value reaches go's callback.
        addCommand(ignore -> {
            DownloadManager.getInstance().start(taskId);
            return null;
        });
        return this;
    }

    public Async start(List<Long> taskIds) {
        addCommand(ignore -> {
            DownloadManager.getInstance().start(taskIds);
            return null;
        });
        return this;
    }

    public Async startRightNow(long taskId) {
        addCommand(ignore -> {
            DownloadManager.getInstance().startRightNow(taskId);
            return null;
        });
        return this;
    }

    public Async startRightNow(List<Long> taskIds) {
        addCommand(ignore -> {
            DownloadManager.getInstance().startRightNow(taskIds);
            return null;
        });
        return this;
    }

    public Async pause(long taskId) {
        addCommand(ignore -> {
            DownloadManager.getInstance().pause(taskId);
            return null;
        });
        return this;
    }

    public Async pause(List<Long> taskIds) {
        addCommand(ignore -> {
            DownloadManager.getInstance().pause(taskIds);
            return null;
        });
        return this;
    }

    public Async pauseAll() {
        addCommand(ignore -> {
            DownloadManager.getInstance().pauseAll();
            return null;
        });
        return this;
    }

    public Async reDownload(long taskId) {
        addCommand(ignore -> {
            DownloadManager.getInstance().reDownload(taskId);
            return null;
        });
        return this;
    }

    public Async reDownload(List<Long> taskIds) {
        addCommand(ignore -> {
            DownloadManager.getInstance().reDownload(taskIds);
            return null;
        });
        return this;
    }

    public Async delete(long taskId, boolean deleteFile) {
        addCommand(ignore -> {
            DownloadManager.getInstance().delete(taskId, deleteFile);
            return null;
        });
        return this;
    }

    public Async delete(List<Long> taskIds, boolean deleteFile) {
        addCommand(ignore -> {
            DownloadManager.getInstance().delete(taskIds, deleteFile);
            return null;
        });
        return this;
    }

    /**
     * Each step ignores its input. If a command throws, the later steps never run and the error
     * goes only to the printing handler.
     */
    private void addCommand(Func1<? super Object, ? extends Object> operation) {
        commandsObs = getObs().map(operation);
    }

    private Observable<? extends Object> getObs() {
        if (commandsObs == null) {
            // Starts the chain with a single null so the first map has one item to run on.
            // Deferring means nothing runs until subscription.
            commandsObs = Observable.defer(() -> Observable.just(null));
        }
        return commandsObs;
    }

    public void getDownloadTask(long taskId, Action1<DownloadTask> action) {
        // Deferred so the lookup itself runs on the io thread at subscription, not on the caller's
        // thread. The cast is needed because the shared transformer works on Object.
        Observable.defer(() -> Observable.just(DownloadManager.getInstance().getDownloadTask(taskId)))
                .compose(sAutoLifeCycle)
                .map(objectDownloadTask -> (DownloadTask) objectDownloadTask)
                .subscribe(action, throwable -> throwable.printStackTrace());
    }

    public void getDownloadTasks(String customFilter, Action1<List<DownloadTask>> action) {
        Observable.defer(() -> Observable.just(DownloadManager.getInstance().getDownloadTasks(customFilter)))
                .compose(sAutoLifeCycle)
                .map(objects -> (List<DownloadTask>) objects)
                .subscribe(action, throwable -> throwable.printStackTrace());
    }

    /**
     * 针对除get类别外，其他Command请使用此api；
     */
    public void go() {
        // Subscribes with a no-op callback, so queued commands run but their result is dropped.
        go(o -> {
        });
    }

    public void go(Action1<Object> doOnCompleted) {
        // With nothing queued, this creates the seed chain and the callback gets null.
        getObs()
                .compose(sAutoLifeCycle)
                .subscribe(doOnCompleted, throwable -> throwable.printStackTrace());
    }

}
