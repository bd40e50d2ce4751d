/*
 * Schedules and cancels the periodic job that runs JobSchedulerService. Below API 21 every method
 * returns without doing anything. CoreService schedules job 1002 after an abnormal shutdown and
 * cancels all jobs when it is destroyed normally.
 */
package com.nd.sdp.im.transportlayer.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * JobScheduler相关操作
 */
public class JobSchedulerOperator {
    public static final  String  TAG = "JobSchedulerOperator";

    public JobSchedulerOperator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 开启 JobSchedule服务
     */
    public static  void scheduleJob(Context context, int jobId){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        if(context == null){
            return;
        }
        JobScheduler tm = (JobScheduler)context. getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo jobInfo =buildJobInfo(context,jobId);
        if(jobInfo!=null) {
            int ret = tm.schedule(jobInfo);
            // JobScheduler.schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0), so any
            // positive result is logged as success; either way nothing else happens.
            if (ret > 0) {
                IMLogger.i(TAG, "schedule job success");
            } else {
                IMLogger.i(TAG, "schedule job failed");
            }
        }
    }

    /**
     * 取消所有JOb 服务
     */
    public static void cancelAllJob(Context context){
        // There is no null check on context here, and cancelAll removes every job this app
        // scheduled, not only job 1002.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        JobScheduler tm = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        tm.cancelAll();
    }

    private static JobInfo buildJobInfo(Context context,int jobId){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return null;
        JobInfo.Builder builder = new JobInfo.Builder(jobId,new ComponentName(context,JobSchedulerService.class));
        // The job runs only while some network connection is available.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // The period is 1000 ms, but the platform raises periodic intervals to its own minimum on
        // newer releases, so runs come less often than this.
        builder.setPeriodic(1000);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        return builder.build();
    }

}
