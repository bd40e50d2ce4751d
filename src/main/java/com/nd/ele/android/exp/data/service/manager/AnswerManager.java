package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.AttachmentUploadDeadlineVo;
import com.nd.ele.android.exp.data.model.AttachmentUploadProgressBody;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.ServerTime;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Observable;

/**
 * The answer service: a session's answer sheet (read, start, submit), the answers to its
 * questions (read a page at a time, save) and the upload state of answer attachments. The
 * answer sheet calls take the sheet's id (user paper answer id) except getUserPaperAnswer, which
 * looks the sheet up by its exam session.
 */
public class AnswerManager extends BaseManager implements DataLayer.AnswerService {

    @Override
    public long getServerTime() throws ExpBizException {
        ServerTime serverTime;
        try {
            serverTime = getAnswerApi().getServerTime();
        } catch (RuntimeException e) {
            throw new ExpBizException(e.getMessage());
        }
        if (serverTime == null) {
            throw new ExpBizException("no server time");
        }
        return serverTime.getServerTime();
    }

    @Override
    public Observable<UserPaperAnswer> startPaper(String userPaperAnswerId) {
        return getAnswerApi().startPaper(userPaperAnswerId);
    }

    @Override
    public Observable<PagerContainer<UserAnswerInfo>> getUserAnswerInfoList(String filter, int offset, int limit) {
        return getAnswerApi().getUserAnswerInfoList(filter, offset, limit, null, "pager");
    }

    @Override
    public Observable<List<UserAnswerInfo>> putUserAnswers(String userPaperAnswerId, String validation,
                                                           List<UserAnswerBody> userAnswerBodyList) {
        return getAnswerApi().submitAnswers(userPaperAnswerId, validation, userAnswerBodyList);
    }

    @Override
    public Observable<List<UserAnswerInfo>> reportUploadProgress(String userPaperAnswerId,
                                                                 List<AttachmentUploadProgressBody> progressList) {
        return getAnswerApi().reportUploadProgress(userPaperAnswerId, progressList);
    }

    @Override
    public Observable<UserPaperAnswer> submitPaper(String userPaperAnswerId) {
        return getAnswerApi().submitPaper(userPaperAnswerId);
    }

    @Override
    public Observable<UserPaperAnswer> getUserPaperAnswer(String sessionId) {
        return getAnswerApi().getUserPaperAnswer(sessionId);
    }

    @Override
    public Observable<AttachmentUploadDeadlineVo> getDeadline(List<String> sessionIds) {
        return getAnswerApi().getDeadline(sessionIds);
    }
}
