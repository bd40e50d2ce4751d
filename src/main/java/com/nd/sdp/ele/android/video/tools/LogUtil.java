/*
 * Routes video-player diagnostics to the Android log, standard output and/or a file logger,
 * according to settings stored by init. Each event method builds a message, mostly from string
 * resources filled with the video URL or a timing, and hands it to outputLog. Each catches any
 * exception, so a logging failure is only printed. Timing uses RecordTimeUtil under the keys
 * "check" and "buffer": the start methods begin a timer and the end methods read it back.
 * bufferVideoEnd also reports the first check time plus the buffer time, and checkVideoFinish
 * re-arms the capture of that first check time.
 */
package com.nd.sdp.ele.android.video.tools;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.logger.core.Logger;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.Map;

public class LogUtil {

    public static final String TAG = "VideoLog";
    /**
     * Selects one of the four output constants below and starts at ANDROID_LOG.
     */
    private static int mLogOutputType = 0;
    /**
     * Gates outputLog(String). It stays false until init enables it, so nothing is printed before
     * then.
     */
    private static boolean mEnableOutputLog = false;

    /**
     * Values accepted as logOutputType by init and switched on in outputLog. Any other number
     * makes outputLog silent.
     */
    public static final int ANDROID_LOG = 0;
    public static final int ANDROID_LOG_AND_WRITE = 1;
    public static final int SYSTEM_OUT_LOG = 2;
    public static final int SYSTEM_OUT_LOG_AND_WRITE = 3;

    /**
     * Check time captured by the first checkVideoEnd after a reset, later added to the buffer time
     * in firstVideoInfo.
     */
    private static long mFirstCheckTime = 0;

    /**
     * Zero means the next checkVideoEnd records mFirstCheckTime. It becomes 1 after that, and only
     * checkVideoFinish sets it back.
     */
    private static int mCheckCount = 0;

    public LogUtil(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /** init the class , call it first
     * @param enableOutputLog  is can out put to File or System.out
     * @param logOutputType   0:AndroidLog  1:AndroidLog and outPut to File  2:SystemOut 3: System.out and output to file
     */
    public static void init(Context context, boolean enableOutputLog, int logOutputType){
        mEnableOutputLog = enableOutputLog;
        mLogOutputType = logOutputType;
        // Logger.init runs only when output is enabled, which is also the only case in which
        // outputLog(String) reaches the root logger.
        if (enableOutputLog){
            Logger.init(context);
        }
    }

    /**
     * init  the class , call it first
     * @param enableOutputLog is can out put to File or System.out
     * @param logOutputType  0:AndroidLog  1:AndroidLog and outPut to File  2:SystemOut 3: System.out and output to file
     */
    public static void init(Application application, boolean enableOutputLog, int logOutputType){
        init(application.getApplicationContext(), enableOutputLog, logOutputType);
    }

    /**
     * show the debug log
     */
    public static void showDebugLog(Object obj, String msg){
        // Uses the caller's simple class name as the tag and ignores the enable flag, so it always
        // reaches Log.d. A null obj throws.
        Log.d(obj.getClass().getSimpleName(), msg);
    }

    /**
     * output the  player video log
     */
    public static void outputLog(String msg){

        if (!mEnableOutputLog){
            return;
        }

        // For example, type 1 writes the message to Log.d under "VideoLog" and to the root
        // logger's debug level, while type 2 only prints it to standard output.
        switch (mLogOutputType){
            case ANDROID_LOG:
                Log.d(TAG, msg);
                break;
            case ANDROID_LOG_AND_WRITE:
                Log.d(TAG, msg);
                Logger.getRootLogger().debug(msg);
                break;
            case SYSTEM_OUT_LOG:
                System.out.println(msg);
                break;
            case SYSTEM_OUT_LOG_AND_WRITE:
                System.out.println(msg);
                Logger.getRootLogger().debug(msg);
                break;
            // Unknown types, such as 4 or -1, drop the message silently.
            default:
                break;
        }
    }

    /**
     * output the  player video log
     */
    public static void outputLog(String msg, boolean enableOutputLog){

        // This overload ignores the stored type and flag. When enableOutputLog is true the message
        // always goes to both Log.d and the root logger, whether or not init ran Logger.init.
        if (!enableOutputLog){
            return;
        }
        Log.d(TAG, msg);
        Logger.getRootLogger().debug(msg);
    }

    /**
     * check url , when start play
     */
    public static void checkVideosInfo(Context context, Map<String, List<Video>> mQualityVideos){

        try {
            // formatInfo returns an empty string on any failure, so the message is still logged,
            // with an empty listing.
            String info = context.getString(R.string.plt_vd_log_check_videos_info, formatInfo(context, mQualityVideos));
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * check Video Start
     */
    public static void checkVideoStart(Context context, Video video){

        try {
            String info = context.getString(R.string.plt_vd_log_check_video_start, video.getVideoUrl());
            // Starts the "check" timer that checkVideoEnd reads back. It runs after getString, so
            // a resource failure skips starting the timer.
            RecordTimeUtil.recordTimeStart("check");
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * response code
     */
    public static void responseCode(int responsecode){

        try {
            String info = "response code --> " + responsecode;
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }


    /**
     * content type
     */
    public static void contentType(String contentType){

        try {
            String info = "content type --> " + contentType;
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * read byte success
     */
    public static void readByteSuccess(){

        try {
            String info = "read byte success";
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * 校验的时候,url格式错误
     */
    public static void checkFormatError(Context context, Video video){

        try {
            // The video argument is not used, and the message is a fixed resource string.
            String info = context.getString(R.string.plt_vd_log_url_format_error);
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * 校验的时候,url请求连接超时
     */
    public static void checkConnectTimeout(Context context, Video video){

        try {
            String info = context.getString(R.string.plt_vd_log_url_connect_timeout);
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * 校验的时候,读取url返回的内容,超时
     */
    public static void checkReadTimeout(Context context, Video video){

        try {
            String info = context.getString(R.string.plt_vd_log_url_read_timeout);
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * check video end
     */
    public static void checkVideoEnd(Context context, Video video, boolean isSuccess){

        try {
            // The value returned for "check" is shown in the message. On the first call after a
            // reset it is also saved for firstVideoInfo.
            long checkTime = RecordTimeUtil.recordTimeEnd("check");
            // Only the first check after checkVideoFinish is kept. For example, checks returning
            // 120 and then 80 leave mFirstCheckTime at 120 until the next reset.
            if (mCheckCount == 0 ){
                mFirstCheckTime = checkTime;
                mCheckCount++;
            }
            String info =  context.getString(R.string.plt_vd_log_check_video_end, checkTime);
            // The success or failure text is appended after the formatted time message.
            if (isSuccess) {
                info = info + context.getString(R.string.plt_vd_log_check_video_success);
            } else {
                info = info + context.getString(R.string.plt_vd_log_check_video_fail);
            }
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * buffer start
     */
    public static void bufferVideoStart(Context context, Video video){
        try {
            String info = context.getString(R.string.plt_vd_log_buffer_video_start, video.getVideoUrl());
            // Starts the "buffer" timer read by bufferVideoEnd, again only if the message resource
            // resolved.
            RecordTimeUtil.recordTimeStart("buffer");
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * buffer end
     */
    public static void bufferVideoEnd(Context context, Video video){

        try {
            long bufferTime = RecordTimeUtil.recordTimeEnd("buffer");
            String info = context.getString(R.string.plt_vd_log_buffer_video_end, bufferTime);
            outputLog(info);
            // Runs after the buffer message, so the combined figure follows it in the log.
            firstVideoInfo(context, bufferTime);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    private static void firstVideoInfo(Context context, long bufferTime) {
        try {
            // Sums the saved check time and this buffer time, e.g. 120 + 300 = 420. The saved time
            // is 0 until the first checkVideoEnd ever runs. checkVideoFinish clears only the
            // counter, so an earlier value stays until the next check replaces it.
            long firstVideoTime = mFirstCheckTime + bufferTime;
            String info = context.getString(R.string.plt_vd_log_first_video_info, firstVideoTime);
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * end of check
     */
    public static void checkVideoFinish( ){
        // Leaves mFirstCheckTime as it is, and the next checkVideoEnd overwrites it.
        mCheckCount = 0;
    }

    /**
     * 播放遇错事件回调
     */
    public static void onPlayError( Context context, ErrorInfo errorInfo){

        try {
            // A null errorInfo or a missing resource throws inside the try, and the error is only
            // printed, not sent through outputLog.
            String info = context.getString(R.string.plt_vd_log_play_error, errorInfo.getExtraInfo());
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * 播放遇错重新播放
     */
    public static void retryPlay( Context context, Video video){

        try {
            String info = context.getString(R.string.plt_vd_log_play_error_retry, video.getVideoUrl());
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * 不被支持的视频类型
     */
    public static void unsupportedMedia( Context context, Video video){
        try {
            String info = context.getString(R.string.plt_vd_log_play_error_unsupported_type, video.getVideoUrl());
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * 播放过程中无法解码的
     */
    public static void undecode( Context context, Video video){
        try {
            String info = context.getString(R.string.plt_vd_log_play_error_undecode, video.getVideoUrl());
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * 播放过程中出现未知错误
     */
    public static void unknown( Context context, Video video){
        try {
            String info = context.getString(R.string.plt_vd_log_play_error_unkonwn, video.getVideoUrl());
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * 当前视频被删除
     */
    public static void removeVideo( Context context, Video video){

        try {
            String info = context.getString(R.string.plt_vd_log_play_error_remove_video, video.getVideoUrl());
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * 重新加载播放
     */
    public static void reLoadPlay( Context context, Video video){

        try {
            String info = context.getString(R.string.plt_vd_log_play_error_remove_reload);
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * support type
     */
    public static void supportVideoType(Context context, String type){

        try {
            String info = context.getString(R.string.plt_vd_log_support_video_type, type);
            outputLog(info);
        }catch (Exception e){
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }


    /**
     * Builds a listing of each quality key followed by one "url: " line per video. For example,
     * {"hd": [a, b]} gives "\n<quality line for hd>\nurl: a\nurl: b\n". Keys appear in the map's
     * iteration order.
     */
    public static String formatInfo(Context context, Map<String, List<Video>> urls){

        try {
            StringBuilder appendLog = new StringBuilder();
            appendLog.append("\n");
            // A null map throws here, and the method returns "".
            for (String qualityType : urls.keySet()) {
                appendLog.append(context.getString(R.string.plt_vd_log_check_video_quality, qualityType.toString()));
                appendLog.append("\n");
                // A key mapped to null, or a null video, throws inside the loop, which discards
                // the text built so far and returns "".
                List<Video> list = urls.get(qualityType);
                for (Video video : list) {
                    appendLog.append("url: ");
                    appendLog.append(video.getVideoUrl());
                    appendLog.append("\n");
                }
            }
            return appendLog.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only after an exception, so callers get an empty string rather than null.
        return "";
    }
}
