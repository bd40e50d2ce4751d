/*
 * Submits the answers to the questions of one video to the client API and emits the status list
 * that the server returns for them. The answer list given to get is stored by reference and read
 * when network is called. Only network builds the upload, and a non-null status list is passed to
 * saveToDisk before subscribers receive it.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswer;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswerStatus;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 *
 * 上传视频的答题数据
 */

public class UploadVideoQuestionAnswerStore extends BaseCourseStore<List<VideoQuestionAnswerStatus>> {
    private String courseId;
    private String videoId;
    private String wordId;
    /**
     * Stored without copying, so any change the caller makes to this list before network is called
     * changes what is uploaded.
     */
    private List<VideoQuestionAnswer> videoQuestionAnswers;


    /**
     * Public, so get is only a shorthand for this constructor.
     */
    public UploadVideoQuestionAnswerStore(String courseId, String videoId, String wordId, List<VideoQuestionAnswer> videoQuestionAnswers) {
        this.courseId = courseId;
        this.videoId = videoId;
        this.wordId = wordId;
        this.videoQuestionAnswers = videoQuestionAnswers;
    }

    public static UploadVideoQuestionAnswerStore get(String courseId, String videoId, String wordId, List<VideoQuestionAnswer> videoQuestionAnswers) {
        return new UploadVideoQuestionAnswerStore(courseId, videoId, wordId, videoQuestionAnswers);
    }

    @Override
    public Observable<List<VideoQuestionAnswerStatus>> bind() {
        return null;
    }

    @Override
    public Observable<List<VideoQuestionAnswerStatus>> query() {
        return null;
    }

    @Override
    public Observable<List<VideoQuestionAnswerStatus>> network() {
        // The video, the wordId and the whole answer list go out in one request; the reply is a
        // list of statuses, not a single string.
        Observable<List<VideoQuestionAnswerStatus>> obj = getClientApi().uploadVideoQuestionAnswer(courseId,courseId, videoId,wordId, videoQuestionAnswers);
        return obj.doOnNext(new Action1<List<VideoQuestionAnswerStatus>>() {
            @Override
            public void call(List<VideoQuestionAnswerStatus> videoQuestionAnswerStatuses) {
                // doOnNext does not filter, so a null list still reaches subscribers; the check
                // only keeps it away from saveToDisk.
                if (videoQuestionAnswerStatuses != null) {
                    saveToDisk(videoQuestionAnswerStatuses);
                }
            }
        });
    }

    @Override
    public void saveToDisk(List<VideoQuestionAnswerStatus> data) {

    }
}
