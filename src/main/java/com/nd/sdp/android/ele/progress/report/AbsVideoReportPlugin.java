/*
 * Tracks which ranges of a video are watched, as segments with start and end positions in video
 * seconds and matching wall-clock seconds. Playback callbacks open and close segments: play start
 * opens one, pause, seek, finish and app destroy close one, and a seek also opens a new one at the
 * target. Closed segments go into a static list shared by all instances, and a single static
 * upload task merges them and sends them in batches of 10. Batches that fail to record are held
 * per instance and rejoin the shared list the next time a segment closes. Positions beyond the
 * video length are clamped to it and sent as an error notification.
 */
package com.nd.sdp.android.ele.progress.report;

import android.os.Handler;
import android.os.Message;

import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.error.log.model.ErrorMessage;
import com.nd.hy.android.error.log.model.ResourceType;
import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.error.log.util.MessageBuilder;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.utils.IntervalMergeUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频观看时长上报。
 * 1.播放时每隔上报间隔上传一次数据。
 * 2.视频跳转时(Seek)结束当前时段并开始新的时段。
 * 3.视频播放结束或退出时上传一次数据。
 *
 */
public abstract class AbsVideoReportPlugin extends VideoPlugin {
    private static final int                REPORT_TYPE_CLOCK = 0;
    private static final int                REPORT_TYPE_SEEK  = 1;
    private static final int                REPORT_TYPE_OTHER = 2;
    /**
     * Shared by every instance and guarded by the class lock.
     */
    private static List<VideoProgress>      studyProgressInfoList = new ArrayList<>();
    /**
     * Holds the upload task while it runs, so at most one exists at a time; the task sets it back
     * to null when it ends.
     */
    private static VideoUploadTask          videoUploadTask;

    private boolean                         isVideoPlay;
    private boolean                         isReportRuleReady;
    /**
     * Lets onAfterVideoPlay act only on the first play of this instance.
     */
    private boolean                         isFirstPlay = true;
    private VideoProgress                   videoProgress;
    private ReportHandle                    handler;
    /**
     * Failed batches kept until the next setVideoProgressEnd moves them into the shared list.
     */
    private List<VideoProgress>             errorProgressInfoList = new ArrayList<>();

    public AbsVideoReportPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        initResourceInfo();
    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long videoPosition) {
        if (!isReportRuleReady) {
            // 只初始化一次
            initReportRule();
            isReportRuleReady = true;
        }
        // Runs before every play, unlike initReportRule, which runs only once.
        initSession();

        return super.onBeforeVideoPlay(video, videoPosition);
    }

    @Override
    public boolean onBeforeVideoPause() {
        return super.onBeforeVideoPause();
    }

    @Override
    public void onAfterVideoPlay(Video video, long videoPosition) {
        if (isFirstPlay) {
            setVideoProgressStart(videoPosition);
            // With no interval there is no timer, so a one-second segment is closed and uploaded
            // right away: position 5000 ms gives ps 5 and pe 6.
            if (getReportInterval() == 0) {
                setVideoProgressEnd(videoPosition + 1000, REPORT_TYPE_OTHER);
                resetTask();
            }
        }

        isFirstPlay = false;
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        isVideoPlay = true;
        // After a pause the segment is already closed, so a new one opens at the current player
        // time; a segment opened in onAfterVideoPlay is kept.
        if (videoProgress == null) {
            long startPosition = getVideoPlayer().getTime();
            setVideoProgressStart(startPosition);
        }
        startTimer();
    }

    //播放时,按上报间隔定时上报信息
    private void startTimer() {
        if (canReportProgress() && getReportInterval() > 0) {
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

    @Override
    public void onVideoPause() {
        long seekTime = getVideoPlayer().getTime();
        setVideoProgressEnd(seekTime, REPORT_TYPE_OTHER);
        stopTimer();
        isVideoPlay = false;
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        // Takes the larger of the player length and the reported length in milliseconds;
        // verificationTime then clamps the result to the reported length.
        long stopTime = Math.max(getVideoPlayer().getLength(), getVideoLength() * 1000);
        setVideoProgressEnd(stopTime, REPORT_TYPE_OTHER);
        stopTimer();
        isVideoPlay = false;
        // Uploads when playback ends; pause only queues the segment.
        resetTask();
    }

    @Override
    public void onPlayError(VideoState state, ErrorInfo error) {
        super.onPlayError(state, error);
        stopTimer();
        isVideoPlay = false;
    }

    @Override
    public void onVideoSeek(long time) {
        // Closes at the position before the seek, then opens at the target, so the skipped range
        // is never counted.
        setVideoProgressEnd(getVideoPlayer().getTime(), REPORT_TYPE_SEEK);
        setVideoProgressStart(time);
    }

    @Override
    public void onAppDestroy() {
        if (getVideo() != null) {
            // Closes at the video's last position, not the player time.
            setVideoProgressEnd(getVideo().getLastPosition(), REPORT_TYPE_OTHER);
            isVideoPlay = false;
            stopTimer();
            resetTask();
        }
    }

    private synchronized void setVideoProgressStart(long startPosition) {
        if (canReportProgress()) {
            // Positions arrive in milliseconds and are stored as whole seconds, clamped to the
            // video length.
            int nStartPosition = verificationTime((int) (startPosition / 1000));
            videoProgress = new VideoProgress();
            videoProgress.setPs(nStartPosition);
            videoProgress.setTs((int) (System.currentTimeMillis() / 1000));
        }
    }

    private synchronized void setVideoProgressEnd(long endPosition, int type) {
        if (canReportProgress()) {
            if (videoProgress != null) {
                int nEndPosition = verificationTime((int)(endPosition / 1000));
                // A segment that starts and ends on the same second is dropped, unless the video
                // length is 0.
                if (nEndPosition != videoProgress.getPs() || (int) getVideoLength() == 0) {
                    // A backward range is swapped so that ps is at most pe. With ps 30, ts 1000
                    // and an end of 20000 ms, it gives ps 20, pe 30, te 1000 and ts 990.
                    if (nEndPosition < videoProgress.getPs()) {
                        videoProgress.setPe(videoProgress.getPs());
                        videoProgress.setPs(nEndPosition);
                        videoProgress.setTe(videoProgress.getTs());
                        videoProgress.setTs(videoProgress.getTs() - videoProgress.getPe() + videoProgress.getPs());
                    } else {
                        // A forward range gets a wall-clock span equal to its position span. With
                        // ps 10, ts 1000 and an end of 25000 ms, it gives pe 25 and te 1015.
                        videoProgress.setPe(nEndPosition);
                        videoProgress.setTe(videoProgress.getTs() + videoProgress.getPe() - videoProgress.getPs());
                    }
                    videoProgress.setType(type);
                    synchronized (AbsVideoReportPlugin.class) {
                        // Skips the segment when the shared list already holds an equal entry.
                        if (!studyProgressInfoList.contains(videoProgress)) {
                            studyProgressInfoList.add(videoProgress);
                        }
                    }
                }
                // Cleared whether or not the segment was queued, so a later close without a new
                // start does nothing.
                videoProgress = null;
            }

            // Failed batches rejoin the shared list here, so they are retried with the next
            // upload.
            if (errorProgressInfoList != null && !errorProgressInfoList.isEmpty()) {
                synchronized (AbsVideoReportPlugin.class) {
                    studyProgressInfoList.addAll(errorProgressInfoList);
                }
                errorProgressInfoList.clear();
            }
        }
    }

    //没有进行中的上传任务时启动上传
    private void resetTask() {
        // When a task is already running, new segments wait in the shared list until the next
        // resetTask call after that task ends.
        if (canReportProgress() && videoUploadTask == null) {
            videoUploadTask = new VideoUploadTask();
            videoUploadTask.execute();
        }
    }

    private class ReportHandle extends Handler {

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
            // Checking the handler field as well drops a tick that arrives after stopTimer has set
            // it to null.
            if (!isRun || handler == null || getVideoPlayer() == null) {
                return;
            }

            if (videoProgress != null) {
                long nowPosition = getVideoPlayer().getTime();
                setVideoProgressEnd(nowPosition, REPORT_TYPE_CLOCK);
                resetTask();
                setVideoProgressStart(nowPosition);
            }
            if (getReportInterval() > 0) {
                sendEmptyMessageDelayed(0, getReportInterval() * 1000);
            }
        }
    }

    private class VideoUploadTask extends SafeAsyncTask {

        private VideoUploadTask() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public Object call() throws Exception {
            // Clears the task field on this early exit too; otherwise resetTask would never start
            // another task.
            if (!canReportProgress() || studyProgressInfoList.isEmpty()) {
                videoUploadTask = null;
                return null;
            }
            final List<VideoProgress> listReporting;
            synchronized (AbsVideoReportPlugin.class) {
                // Snapshot and clear under the class lock, which the segment setters also take for
                // the shared list.
                listReporting = new ArrayList<>(studyProgressInfoList);
                studyProgressInfoList.clear();
            }
            // Merges first, then sends slices of 10: 23 merged segments go as 0 to 10, 10 to 20
            // and 20 to 23.
            final List<VideoProgress> list = IntervalMergeUtil.merge(listReporting);
            int size = list.size();
            for (int nIndex = 0; nIndex < size; nIndex += 10) {
                reportProgress(list.subList(nIndex, Math.min(nIndex + 10, size))
                        , new OnReportListener() {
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
                                // The whole merged list is kept for a retry, not only the batch
                                // that failed.
                                if (isRecordFail) {
                                    synchronized (AbsVideoReportPlugin.this) {
                                        errorProgressInfoList.addAll(list);
                                    }
                                }
                            }
                        }
                );
            }

            // Resetting here allows the next resetTask to start a new task.
            videoUploadTask = null;
            return null;
        }
    }

    /**
     * Returns the time unchanged when it is within the video length in seconds; otherwise reports
     * the overflow and returns the length: 130 with a length of 120 gives 120.
     */
    private int verificationTime(int time) {
        int endTime = (int) getVideoLength();
        if (time > endTime) {
            // Here the first argument is the out-of-range time, not an end time taken from
            // elsewhere.
            uploadVerificationTimeMessage(time, endTime);
        } else {
            endTime = time;
        }

        return endTime;
    }

    private void uploadVerificationTimeMessage(int endTime, int videoLength) {
        VideoPlayer videoPlayer = getVideoPlayer();
        Video video = videoPlayer.getActiveVideo();
        StringBuilder messageInfo = new StringBuilder();
        messageInfo.append("上报时间超出实际：\n");
        messageInfo.append("结束时间：").append(endTime).append("\n");
        messageInfo.append("服务器发来的视频长度：").append(videoLength).append("\n");
        messageInfo.append("播放器获取的长度：").append(videoPlayer.getLength()).append("\n");
        messageInfo.append("播放器获取的当前播放时间：").append(videoPlayer.getTime()).append("\n");

        uploadErrorMessage(video, messageInfo.toString());
    }

    /**
     * Any exception while building or sending the message is logged and swallowed, so the clamp in
     * verificationTime still returns.
     */
    private void uploadErrorMessage(Video video, String messageInfo) {
        try {
            String videoUrl = video.getVideoUrl();
            String videoTitle = video.getTitle();
            String videoId = video.getVideoId();
            UploadErrorMessage uploadErrorMessage = new UploadErrorMessage();
            uploadErrorMessage.errorMessage = new ErrorMessage();
            uploadErrorMessage.errorMessage.message = messageInfo;
            uploadErrorMessage.resourceMessage = MessageBuilder.buildResourceMessage(ResourceType.VIDEO, videoTitle, videoId, videoUrl);
            uploadErrorMessage.requestMessage = MessageBuilder.buildRequestMessage(videoUrl, "", "", "");
            NotificationService.get(getAppId()).onVideoError(uploadErrorMessage);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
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
    protected abstract boolean canReportProgress();

    /**
     * 上报间隔
     *
     * @return 上报间隔（秒）。
     */
    protected abstract long getReportInterval();


    /**
     * 在此方法中初始化上报规则
     *
     */
    protected abstract void initReportRule();


    protected abstract void reportProgress(final List<VideoProgress> videoProgressList , OnReportListener reportListener);


    /**
     * 视频长度（秒）
     */
    protected abstract long getVideoLength();
}
