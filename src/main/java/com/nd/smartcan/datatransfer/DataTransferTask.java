/*
 * Runs one upload or download on a worker thread. It takes the lock held in the shared
 * DataProcessInfo, then drives the processor through onPreExecute, processData and onPostExecute.
 * Begin, progress, success and failure callbacks are posted to the listener through the
 * configuration's Handler. The task passes itself to processData, so the processor can report
 * progress, get the downloader or uploader, and poll the stop and pause flags. On every exit from
 * run, the finally block removes the task from the engine by its key and releases the lock.
 */
package com.nd.smartcan.datatransfer;

import android.os.Handler;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.upload.IFileUpLoader;
import com.nd.smartcan.datatransfer.utils.L;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 执行单个上传或下载任务，并通过 Handler 回调监听器
 */
public class DataTransferTask implements Runnable,IDataProcessListenerForAdapter {

    private static final String LOG_START_DISPLAY_IMAGE_TASK = "Start DataTransferImpl File task [%s]";
    private static final String LOG_WAITING_FOR_IMAGE_LOADED = "File already is DataTransferImpl. Waiting... [%s]";
    private static final String TAG = "DataTransferTask";

    private final DataTransferEngine engine;
    final DataProcessInfo dataProcessInfo;

    /**
     * Stored through setFuture and handed back by getFuture; run itself never reads it.
     */
    private Future future;

    /**
     * Volatile so that a stop() from another thread becomes visible to the worker polling
     * isStop(); the same holds for isPause.
     */
    private volatile boolean stoped = false;
    private volatile boolean isPause = false;
    private final String dataProcessKey;
    /**
     * When true, the local file is deleted after both a successful and a failed run, before the
     * listener is notified.
     */
    private boolean isDeleteAfterUpFile;

    public DataTransferTask(DataTransferEngine engine, DataProcessInfo dataProcessInfo,boolean isDeleteAfterUpFile) {
        this.engine = engine;
        this.dataProcessInfo = dataProcessInfo;
        dataProcessKey = dataProcessInfo.dataProcessKey;
        this.isDeleteAfterUpFile = isDeleteAfterUpFile;
    }

    public DataTransferTask(DataTransferEngine engine, DataProcessInfo dataProcessInfo) {
        // Defaults to keeping the local file.
        this(engine,dataProcessInfo,false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    void setFuture(Future future) {
        this.future = future;
    }

    Future getFuture() {
        return future;
    }

    /**
     * Only sets the flag; run never checks it, so the transfer stops only if the processor polls
     * isStop().
     */
    public void stop(){
        stoped = true;
    }

    public void pause(){
        isPause = true;
    }

    /**
     * Clears both flags so the same task object can be run again after a stop or pause.
     */
    void resetStatus(){
        stoped = false;
        isPause = false;
    }

    @Override
    public void run() {
        final ReentrantLock dataProcessUpDownLock = dataProcessInfo.dataProcessUpDownLock;
        L.d(LOG_START_DISPLAY_IMAGE_TASK,dataProcessKey);
        // isLocked() is used only to log a wait; lock() below does the blocking, so runs sharing
        // one DataProcessInfo happen one at a time.
        if (dataProcessUpDownLock.isLocked()) {
            L.d(LOG_WAITING_FOR_IMAGE_LOADED,dataProcessKey);
        }
        // Locked before the try, so the finally block's unlock only runs once the lock is actually
        // held.
        dataProcessUpDownLock.lock();


        try {
            // A null option or processor throws NullPointerException here, which the catch below
            // reports as a failure.
            DataProcessOptions option = dataProcessInfo.option;
            //获取处理数据的DataProcess
            IDataProcessor iDataProcessor = option.getIDataProcessor();

            // Posted before onPreExecute; Handler runs posts from one thread in order, so the
            // listener sees begin before progress and the result.
            onNotifyPostBegin();
            //执行前预留功能
            Object lastDealWith = iDataProcessor.onPreExecute();
            //执行主程序
            Object processDataResult = iDataProcessor.processData(dataProcessInfo.remoteUrl,dataProcessInfo.localFilePath, this,option.getExtraObject(), option.getRequestPropertyHashMap(),lastDealWith);
            //处理有返回信息的内容
            Object opResult = iDataProcessor.onPostExecute(processDataResult);
            //执行结束后掉用的方法
            onNotifyPostExecute(opResult);

            L.e(TAG,"run:onNotifyPostExecute.");
        }catch (Exception e) {
            L.e(TAG,"run:"+e.getMessage());
            // Any Exception from the processor becomes a failure callback that carries that
            // exception, instead of escaping the worker thread.
            fireCancelEvent(e);
        }finally{
            L.d(TAG,"run: finally.");

            try{
                // Wrapped in its own try so that a removal error cannot skip the unlock below and
                // leave later tasks blocked on the lock.
                engine.removeByKey(getTaskId());
            }catch (Exception e) {
                L.e(TAG,"removeByKey error 不影响使用:"+e.getMessage());
            }

            dataProcessUpDownLock.unlock();
        }

        return;
    }

    /**
     * Despite the name, this only reports the failure.
     */
    private void fireCancelEvent(Exception e){
        onNotifyPostFail(e);
    }


    //--------------回调接口start-----------------
    @Override
    public void onNotifyProgress(final long progress, final long total) {
        // Checked on the worker thread; the listener is then called later on the Handler's thread
        // with the captured progress and total.
        if (dataProcessInfo.listener != null) {
            Runnable r = new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    dataProcessInfo.listener.onNotifyProgress(dataProcessInfo.remoteUrl,dataProcessInfo.localFilePath, dataProcessInfo.isDownFile, progress, total);
                }
            };
            runTask(r, engine.configuration.handler);
        }
    }

    @Override
    public IFileDownloader getDecodeFile() {
        IFileDownloader decodeFile = null;
        if(dataProcessInfo.option != null){
            decodeFile = dataProcessInfo.option.getIFileDownloader();
        }
        if(decodeFile == null){
            decodeFile = engine.configuration.mIFileDownloader;
        }

        return decodeFile;
    }


    @Override
    public IFileUpLoader getEnCodeFile() {
        IFileUpLoader enCodeFile = null;
        if(dataProcessInfo.option != null){
            enCodeFile = dataProcessInfo.option.getIFileUpLoader();
        }

        if(enCodeFile == null){
            enCodeFile = engine.configuration.mIFileUpLoader;
        }


        return enCodeFile;
    }

    /**
     * The key doubles as the id the engine removes the task by when run ends.
     */
    public String getTaskId() {
        return dataProcessKey;
    }

    @Override
    public boolean isStop() {
        return stoped;
    }

    @Override
    public boolean isPause() {
        return isPause;
    }

    private void onNotifyPostBegin() {
        if (dataProcessInfo.listener != null) {
            Runnable r = new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {

                    dataProcessInfo.listener.onNotifyBeginExecute(dataProcessInfo.remoteUrl,dataProcessInfo.localFilePath, dataProcessInfo.isDownFile);
                }
            };
            runTask(r, engine.configuration.handler);
        }
    }

    private void onNotifyPostFail(final Exception e) {

        // The file is deleted on the worker thread before the callback is posted, so the listener
        // receives a path that may no longer exist.
        if(isDeleteAfterUpFile){
            File file = new File(dataProcessInfo.localFilePath);
            if(file.exists()){
                file.delete();
            }
        }

        if (dataProcessInfo.listener != null) {
            Runnable r = new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    dataProcessInfo.listener.onNotifyPostFail(dataProcessInfo.remoteUrl,dataProcessInfo.localFilePath, dataProcessInfo.isDownFile, e);
                }
            };
            runTask(r, engine.configuration.handler);
        }
    }

    private void onNotifyPostExecute(final Object result) {
        //remove deleteAfterUp file
        if(isDeleteAfterUpFile){
            // Same deletion as in the failure path, so the flag applies whatever the outcome.
            File file = new File(dataProcessInfo.localFilePath);
            if(file.exists()){
                file.delete();
            }
        }

        if (dataProcessInfo.listener != null) {
            Runnable r = new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {

                    dataProcessInfo.listener.onNotifyPostExecute(dataProcessInfo.remoteUrl,dataProcessInfo.localFilePath, dataProcessInfo.isDownFile,result);
                }
            };
            runTask(r, engine.configuration.handler);
        }
    }

    /**
     * Queues r on the Handler's thread and returns at once; the handler must be non-null whenever
     * a listener is set.
     */
    static void runTask(Runnable r, Handler handler) {
        handler.post(r);
    }
}
