/*
 * When the system starts the scheduled job, uploads stored exception reports on a MafThreadManager
 * thread. onStartJob hands work to report only if this service instance has no report already
 * running, which the running flag tracks. report builds an uploader through ReportFactory and,
 * when none is returned, trims stored data instead. Either way, the job is finished without being
 * rescheduled.
 */
package com.nd.android.exception;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.nd.android.exception.network.AbsReport;
import com.nd.android.exception.network.ReportFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.thread.MafThreadManager;

import java.util.concurrent.atomic.AtomicBoolean;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ExceptionJobService extends JobService {

    private static final String TAG = ExceptionJobService.class.getSimpleName();

    private AtomicBoolean running = new AtomicBoolean(false);

    @Override
    public boolean onStartJob(final JobParameters params) {
        Logger.i(TAG, "ExceptionJobService:  onStartJob");
        final Context context = ContextProvider.getContext();
        boolean valid = true;
        if (context == null) {
            Logger.w(TAG, "无法获取context");
            valid = false;
        } else if (!running.getAndSet(true)) {
            MafThreadManager.instance().submit(new Runnable() {
                @Override
                public void run() {
                    report(context, params);
                }
            });
        }
        // True tells the scheduler that work goes on in another thread and jobFinished will
        // follow. False, for a missing context, ends the job at once.
        return valid;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        //false 不重启
        return false;
    }

    /**
     * jobFinished(params, false) runs right after doUpload returns, and onUploadFinish may also
     * signal completion; only the first of the two finishes the job.
     */
    private synchronized void report(Context context, final JobParameters params) {
        Logger.v(TAG, "Exception JobService report start...");
        final AtomicBoolean finished = new AtomicBoolean(false);
        try {
            final AbsReport report = ReportFactory.newInstance(context, ExceptionReporterUtils.getUploadHost(),
                    new AbsReport.ITask() {
                        @Override
                        public void onUploadFinish() {
                            if (finished.compareAndSet(false, true)) {
                                jobFinished(params, false);
                            }
                        }

                    });
            // ReportFactory may return null; DB_LIMIT_COUNT, which is 10000, is then passed to
            // deleteEarlierData.
            if (report != null) {
                report.doUpload();
            } else {
                // 手动删除数据，防止数据累加
                ExceptionReporterUtils.deleteEarlierData(context, Constant.DB_LIMIT_COUNT);
            }
            if (finished.compareAndSet(false, true)) {
                jobFinished(params, false);
            }
        } finally {
            // Reset once report ends, whether it returns normally or throws.
            running.set(false);
        }
    }
}
