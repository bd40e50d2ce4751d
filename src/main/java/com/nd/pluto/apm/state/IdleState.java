/*
 * Idle state, in which only initQcManager does work: it runs
 * QcLoaderManager.Instance.collectAllLoaderImps and then sends the handler a message carrying the
 * given code. The other three operations return Observables that fail at once with an exception
 * naming the class and the operation.
 */
package com.nd.pluto.apm.state;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.apm.PlutoApmConfig;
import com.nd.pluto.apm.QcLoaderManager;
import com.nd.pluto.apm.net.resp.QueryStateResp;

import rx.Observable;

/**
 * 空闲&准备状态，(什么都没操作)
 */

public class IdleState extends ApmState {

    /**
     * 初始化QcLoaderManager，收集所有加载实现，完成后通过 handler 回调
     * @param code 回调消息的参数，随之传回
     * @param handler 收集完毕后的回调
     */
    @Override
    public void initQcManager(int code, Handler handler) {

        // On the main thread the collection runs on a max-priority NewQCManagerThread so it does
        // not block that thread; on any other thread it runs inline. In both cases the message is
        // sent only after collection ends.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            //serving for init action is in main looper,need an thread to full fill the work
            NewQCManagerThread thread = new NewQCManagerThread(code, handler);
            thread.start();
        } else {
            QcLoaderManager.Instance.collectAllLoaderImps();
            Message msg = handler.obtainMessage(code);
            handler.sendMessage(msg);
        }
    }

    /**
     *  空闲状态不需要做这个操作
     */
    @Override
    public Observable<Void> stop() {
        return Observable.error(new Exception(getClass().getSimpleName() + " stop : No need for this operation"));
    }

    /**
     *   同步配置
     */
    @Override
    public Observable<Void> syncConfig() {
        return Observable.error(new Exception(getClass().getSimpleName() + " syncConfig : No need for this operation"));
    }

    /**
     * 检查系统状态
     */
    @Override
    public Observable<QueryStateResp> checkSystem(Context context,PlutoApmConfig config) {
        return Observable.error(new Exception(getClass().getSimpleName() + " checkSystem : No need for this operation"));
    }


    /**
     * Worker thread that repeats the off-main-thread branch, using the code and handler captured
     * at construction.
     */
    protected class NewQCManagerThread extends Thread{
        private Handler handler;
        private int code;
        public NewQCManagerThread(int code,Handler handler){
            setPriority(MAX_PRIORITY);
            this.handler = handler;
            this.code = code;
        }
        @Override
        public void run() {
            super.run();
            QcLoaderManager.Instance.collectAllLoaderImps();
            Message msg = handler.obtainMessage(code);
            handler.sendMessage(msg);
        }
    }
}
