/*
 * Job service for the job that JobSchedulerOperator schedules. Each run starts the core service
 * through CompatCoreService when AppUtils reports it is not running, then reports the job
 * finished. Stopping the job early also asks for a reschedule.
 */
package com.nd.sdp.im.transportlayer.core;

import android.annotation.TargetApi;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * JobScheduler方法保活.
 */
@TargetApi(21)
public class JobSchedulerService extends JobService {
    private   String  logTag = "JobSchedulerService";

    public JobSchedulerService() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 在作业开始执行时调用。在此方法中，应用开发者实现处理作业的逻辑。<br>
     * 该方法运行在应用的主线程.
     * @param jobParameters
     * @return  ，如果没有更多的工作要做为作业，则返回false。反之，如果您已经创建了其他线程来处理的作业，
     * 那么你应该返回true，而且运行的逻辑结束时，你应该调用jobFinished()方法通知系统，该作业已经完成。
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        IMLogger.e(logTag,"onStartJob:" + jobParameters.getJobId());
        if(!AppUtils.isCoreServiceRunning(this)){
            IMLogger.e(logTag,"onStartJob start CoreService");
            CompatCoreService.start(this);
        }
        // jobFinished is called before returning, with needsReschedule set to true, so the system
        // treats the run as done and reschedules it.
        jobFinished(jobParameters, true);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        IMLogger.i(logTag,"onStopJob");
        // Returning true asks the system to reschedule the job when it is stopped early.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IMLogger.i(logTag,"jobService onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMLogger.i(logTag,"jobService onDestroy");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Applies only when this service is started directly with startService; the job path does
        // not use onStartCommand, and START_NOT_STICKY means a direct start is not redelivered
        // after the process is killed.
        return Service.START_NOT_STICKY;
    }
}
