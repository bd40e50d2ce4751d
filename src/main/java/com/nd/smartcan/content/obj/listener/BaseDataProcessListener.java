/*
 * Shared base for upload and download progress listeners: it keeps a list of outside
 * IProcessListener callbacks and turns the transfer layer's path-based events into per-task
 * notifications. Each event's task id comes from keyGenerator over remote path, local path and
 * direction, so subclasses and the compensation helper key the same task the same way. Progress
 * first passes through the shared ProgressCompenstateHelper, then is filtered and given a speed
 * estimate before it goes to every registered listener. Subclasses supply the final success and
 * failure callbacks.
 */
package com.nd.smartcan.content.obj.listener;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.upload.helper.ProgressCompenstateHelper;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataProcessListener implements IDataProcessListener {
    private final String TAG = BaseDataProcessListener.class.getSimpleName();
    /**
     * Holds outside callbacks in registration order. Subclasses cast entries to their own listener
     * type, so only entries of that type should be added.
     */
    public List<IProcessListener> listenerList = new ArrayList<IProcessListener>();
    protected IKeyGenerator keyGenerator = new DefaultKeyGenerator();
    protected ProgressCompenstateHelper mProgressCompenstateHelper = ProgressCompenstateHelper.getInstance();

    public BaseDataProcessListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 添加对外上传、下载之进度监听函数
     */
    protected void addProcessListener(IProcessListener listener) {
        if (listener == null) {
            return;
        }
        // contains compares with equals, so a listener already present is not added twice and
        // receives each event once.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    /**
     * 删除对外上传、下载之进度监听函数
     */
    protected void removeProcessListener(IProcessListener listener) {
        if (listener == null) {
            return;
        }
        if (listenerList.contains(listener)) {
            listenerList.remove(listener);
        }
    }


    @Override
    public void onNotifyBeginExecute(String remoteDstPath, String localFilePath, boolean isDownFile) {
    }

    /**
     * Speed sampling state is held per instance, not per task id, so all tasks reported through
     * one instance share it.
     */
    private long tmpProgress;
    private float tmpSpeed;
    private long tmpTime;

    @Override
    public void onNotifyProgress(String remoteDstPath, String localFilePath, boolean isDownFile, long progress, long total) {
        String taskId = keyGenerator.generate(remoteDstPath, localFilePath, isDownFile);
        /**
         * 将获取进度进行补偿处理， >=last progress;
         */
        progress = mProgressCompenstateHelper.compenstate(taskId, progress);

        try {
            long progressDiff = progress - tmpProgress;
            // A zero or negative gain over the last sampled progress drops the event, and
            // listeners are not notified of it.
            if (progressDiff < 1) {
                Log.w(TAG, "Less progress than last time, current progress is " +progress + ", last progress is " +tmpProgress);
                return;
            }

            long currTime = System.currentTimeMillis();
            float timeDiff = (currTime - tmpTime)*1.0f/1000;
            float speed = 0;
            // The first speed is taken once at least one second has passed; after that a new
            // sample needs two seconds. Example: tmpProgress 1000, progress 5000 and 2.5 s since
            // tmpTime give 4000 / 2.5 = 1600 units per second. Between samples, listeners receive
            // the previous tmpSpeed unchanged.
            if (tmpSpeed == 0 && timeDiff>=1) {
                speed = progressDiff *1.0f/ timeDiff;
                tmpSpeed = speed;
                tmpProgress = progress;
                tmpTime = currTime;
            } else if(timeDiff>=2){
                speed = progressDiff *1.0f/ timeDiff;
                tmpSpeed = speed;
                tmpProgress = progress;
                tmpTime = currTime;
            }


            // An exception from one listener jumps to the catch below, so later listeners miss
            // that event.
            for (int i = 0; i < listenerList.size(); i++) {
                IProcessListener listener = listenerList.get(i);
                listener.onNotifyProgress(taskId, progress, total, tmpSpeed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
