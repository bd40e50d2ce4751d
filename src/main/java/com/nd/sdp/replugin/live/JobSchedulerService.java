package com.nd.sdp.replugin.live;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {

    private String logTag = JobSchedulerService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(logTag, "jobService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }


    @Override
    public boolean onStartJob(JobParameters params) {
        Log.e(logTag, "onStartJob:" + params.getJobId());
        //启动服务
        KeepLiveService.startService(getApplicationContext());
        //标识工作已经完成
        jobFinished(params, true);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.i(logTag, "onStopJob");
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(logTag, "jobService onDestroy");
    }
}
