package com.nd.sdp.replugin.live;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public class JobSchedulerOperator {
    private static JobInfo buildJobInfo(Context cx, int jobId) {
        JobInfo mJobInfo = null;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return mJobInfo;

        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(cx, JobSchedulerService.class));

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPeriodic(1000);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);

        mJobInfo = builder.build();


        return mJobInfo;
    }


    public static void scheduleJob(Context con, int readyId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(con != null) {
                JobScheduler jobScheduler = (JobScheduler) con.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                JobInfo mJobInfo = buildJobInfo(con, readyId);
                if (mJobInfo != null) {
                    int result = jobScheduler.schedule(mJobInfo);
                    if (result > 0) {
                        Log.i("JobSchedulerOperator", "schedule job success");
                    } else {
                        Log.i("JobSchedulerOperator", "schedule job failed");
                    }
                }
            }
        }
    }
}
