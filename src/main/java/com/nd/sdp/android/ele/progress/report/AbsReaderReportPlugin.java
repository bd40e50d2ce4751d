/*
 * Records which pages a reader views and for how long, as time segments, queues the finished
 * segments and reports them in merged batches. A segment opens when a page is shown and closes
 * when the page changes, on each timer tick and when the app is destroyed. Each tick closes the
 * open segment, reports the queue and reopens a segment on the same page, so a long stay on one
 * page is split across intervals. The queue and the open segment are shared between the page
 * callbacks and the timer, and the synchronized methods and blocks lock on this instance.
 */
package com.nd.sdp.android.ele.progress.report;

import android.os.Handler;
import android.os.Message;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.utils.IntervalMergeUtil;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader插件 定时上报基本规则：
 * 1.每次到新的页面，记录当前页面信息，记录为开始。
 * 2.每隔上报间隔（默认30s）上报一次。
 *
 */

public abstract class AbsReaderReportPlugin extends ReaderPlugin {
    /**
     * Interval in seconds; startTimer multiplies it by 1000 for the handler delay.
     */
    private static final long    DEFAULT_REPORT_INTERVAL = 30;
    private ReportHandle         handler;
    /**
     * Closed segments waiting to be reported; read and written only while holding the instance
     * lock.
     */
    private List<VideoProgress>  mReportList = new ArrayList<>();
    /**
     * The open segment, or null when none is open; setProgressEnd moves it into mReportList.
     */
    private VideoProgress        mTempProgress;

    public AbsReaderReportPlugin(final PluginContext context, final PluginEntry pluginEntry) {
        super(context, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void startTimer() {
        // An interval of zero or less disables periodic reporting, so segments are then reported
        // only on app destroy.
        if (canReport() && getReportInterval() > 0) {
            // Stops any earlier handler first, so two tick loops never run at once.
            stopTimer();
            handler = new ReportHandle();
            handler.sendEmptyMessageDelayed(0, getReportInterval() * 1000);
        }
    }

    private void stopTimer() {
        if (handler != null) {
            handler.stop();
            handler = null;
        }
    }

    protected long getReportInterval() {
        return DEFAULT_REPORT_INTERVAL;
    }

    /**
     * 文档加载完整
     * @param document 当前的文档对象
     */
    @Override
    public void onDocLoadingComplete(Document document) {
        startTimer();
        // The timer starts before initSession, and the first tick comes only one full interval
        // later.
        initSession();
    }

    /**
     * App退出时上报一次
     */
    @Override
    public void onAppDestroy() {
        stopTimer();
        // Closes the open segment first, so the final report includes the time spent on the
        // current page.
        setProgressEnd();
        report();
        super.onAppDestroy();
    }

    private synchronized void setProgressStart(int pageNumber) {
        if (canReport()) {
            mTempProgress = new VideoProgress();
            mTempProgress.setTs(System.currentTimeMillis() / 1000);
            // The page range is previous page to current page, clamped at 0: page 5 gives ps 4, pe
            // 5, and page 0 gives ps 0, pe 0.
            mTempProgress.setPs(pageNumber - 1 >= 0 ? pageNumber - 1 : 0);
            mTempProgress.setPe(pageNumber);
        }
    }

    private synchronized void setProgressEnd() {
        if (canReport() && mTempProgress != null) {
            mTempProgress.setTe(System.currentTimeMillis() / 1000);
            mReportList.add(mTempProgress);
            mTempProgress = null;
        }

    }

    /**
     * 页面切换时结束上一段记录并开始新的一段
     */
    @Override
    public void onAfterPageChanged(final int pageNumber) {
        // The old segment must close before setProgressStart replaces mTempProgress, or its time
        // would be lost.
        setProgressEnd();
        setProgressStart(pageNumber);
    }

    /**
     * 进行Report操作
     */
    private void report() {
        if (!mReportList.isEmpty()) {
            final List<VideoProgress> listReporting;
            // Copies and clears the queue under the lock, so segments closed while reporting land
            // in the now-empty list and are not sent twice.
            synchronized (this) {
                listReporting = new ArrayList<>(mReportList);
                mReportList.clear();
            }
            final List<VideoProgress> list = IntervalMergeUtil.merge(listReporting);
            int size = list.size();
            // Sends at most 10 segments per call: 23 merged segments go as 0 to 10, 10 to 20 and
            // 20 to 23.
            for (int nIndex = 0; nIndex < size; nIndex += 10) {
                reportProgress(list.subList(nIndex, Math.min(nIndex + 10, size)), new OnReportListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onReportSuccess() {

                    }

                    @Override
                    public void onReportFail(boolean isRecordFail) {
                        // When the listener reports a failure to record, the whole merged list is
                        // queued again for the next report.
                        if (isRecordFail) {
                            synchronized (AbsReaderReportPlugin.this) {
                                mReportList.addAll(list);
                            }
                        }
                    }
                });
            }
        }
    }

    private class ReportHandle extends Handler {
        /**
         * A flag is used because stop() does not remove a pending message; a stopped handler
         * ignores its next tick and does not reschedule.
         */
        private boolean isRun = true;

        public ReportHandle() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public void stop() {
            isRun = false;
        }

        @Override
        public void handleMessage(Message msg) {
            if (isRun) {
                if (mTempProgress != null) {
                    // Reads the page before setProgressEnd clears mTempProgress, so the reopened
                    // segment stays on the same page.
                    int nCurIndex = mTempProgress.getPe();
                    setProgressEnd();
                    report();
                    setProgressStart(nCurIndex);
                }

                // Reschedules even when no segment is open, so ticks go on until stop() is called.
                sendEmptyMessageDelayed(0, getReportInterval() * 1000);
            }
        }
    }

    /**
     * App启动时初始化资源信息，子类在 initResourceInfo 中实现
     *
     * @see #initResourceInfo()
     */
    @Override
    public void onAppStart() {
        super.onAppStart();
        initResourceInfo();
    }

    /**
     * 初始化堂次信息
     */
    protected abstract void initResourceInfo();

    /**
     * 初始化Session信息
     */
    protected abstract void initSession();

    /**
     * 是否允许上报数据， 子类用来判断本次数据是否需要上报
     *
     * @return 是否允许上报数据。
     */
    protected abstract boolean canReport();

    /**
     * 上报阅读进度
     *
     * @param progressList  阅读时段
     * @param reportListener 上报回调
     */
    protected abstract void reportProgress(final List<VideoProgress> progressList, OnReportListener reportListener);

}
