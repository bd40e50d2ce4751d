package com.nd.sdp.android.ele.progress.report.utils;

import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.service.ServiceManager;

import java.util.List;

import rx.Observable;

/**
 * 上报最新进度
 *
 */
public class ReportUtil {

    /**
     * 上报视频学习进度
     * @param sessionId 学习记录ID
     * @param list 学习进度
     */
    public static Observable<String> reportVideo(String sessionId, List<VideoProgress> list) {
        // The mac is computed over the Gson JSON of the list, so the body that is sent must
        // serialize to the same JSON.
        return ServiceManager.getProgressApi().reportVideoProgress(sessionId, ReportMacUtil.getMacBody(list), list);
    }

    /**
     * 上报视频加密进度
     * @param sessionId 学习记录ID
     * @param verifySession 校验结果
     * @param list 学习进度
     * @return 结果
     */
    public static Observable<String> reportVideoVerify(String sessionId, String verifySession, List<VideoProgress> list) {
        // The verify variant also passes verifySession as the v_session query parameter. The mac
        // still covers only the list.
        return ServiceManager.getProgressApi().reportVideoVerifyProgress(sessionId, verifySession, ReportMacUtil.getMacBody(list), list);
    }

    /**
     * 上报课件学习进度
     * @param sessionId 学习记录ID
     * @param list 进度数据
     */
    public static Observable<String> reportDoc(String sessionId, List<VideoProgress> list) {
        // Document progress uses the same VideoProgress model and the same mac scheme as video.
        return ServiceManager.getProgressApi().reportDocProgress(sessionId, ReportMacUtil.getMacBody(list), list);
    }

    /**
     *上报课件加密进度
     * @param sessionId 学习记录ID
     * @param verifySession 校验结果
     * @param list 学习进度
     */
    public static Observable<String> reportDocVerify(String sessionId, String verifySession, List<VideoProgress> list) {
        // Same as reportDoc, plus v_session. The mac_body is built in the same way.
        return ServiceManager.getProgressApi().reportDocVerifyProgress(sessionId, verifySession, ReportMacUtil.getMacBody(list), list);
    }

}
