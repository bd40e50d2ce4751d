package com.nd.smartcan.appfactory.utils.job;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Schedules the app's background jobs with the system JobScheduler (Android 5 and later).
 */
public final class JobSchedulerManager {
    private static final String TAG = "JobSchedulerManager";
    private static final JobSchedulerManager INSTANCE = new JobSchedulerManager();

    private JobSchedulerManager() {
    }

    public static JobSchedulerManager instance() {
        return INSTANCE;
    }

    /**
     * @return true when the system accepted the job
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean schedule(ApfJobInfo info) {
        JobScheduler scheduler = getScheduler();
        if (scheduler == null || info == null) {
            return false;
        }
        JobInfo.Builder builder = new JobInfo.Builder(info.getJobId(), info.getService())
                .setRequiresDeviceIdle(info.isRequiresDeviceIdle())
                .setRequiredNetworkType(info.getRequiredNetworkType());
        if (info.getOverrideDeadline() >= 0) {
            builder.setOverrideDeadline(info.getOverrideDeadline());
        }
        try {
            return scheduler.schedule(builder.build()) == JobScheduler.RESULT_SUCCESS;
        } catch (Exception e) {
            Logger.w(TAG, "cannot schedule job " + info.getJobId() + ": " + e.getMessage());
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void cancel(int jobId) {
        JobScheduler scheduler = getScheduler();
        if (scheduler != null) {
            scheduler.cancel(jobId);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static JobScheduler getScheduler() {
        Context context = AppFactory.instance().getApplicationContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
