/*
 * Returns the question list for one video, identified by course, video and wordId, straight from
 * the client API. bind, query and network all hand back the same API observable, and no step of
 * this class stores the result.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.VideoQuestion;

import java.util.List;

import rx.Observable;

/**
 * 加载视频的提问信息，不支持缓存
 *
 */
public class CourseVideoQuestionStore extends BaseCourseStore<List<VideoQuestion>> {
    private String courseId;
    private String videoId;
    private String wordId;

    /**
     * Public, unlike most stores here, so get is only a shorthand for it.
     */
    public CourseVideoQuestionStore(String courseId, String videoId, String wordId) {
        this.courseId = courseId;
        this.videoId = videoId;
        this.wordId = wordId;
    }

    public static CourseVideoQuestionStore get(String courseId, String videoId, String wordId) {
        return new CourseVideoQuestionStore(courseId, videoId, wordId);
    }

    @Override
    public Observable<List<VideoQuestion>> bind() {
        return network();
    }

    @Override
    public Observable<List<VideoQuestion>> query() {
        return network();
    }

    @Override
    public Observable<List<VideoQuestion>> network() {
        // No doOnNext is attached, so saveToDisk is never called from this path.
        return getClientApi().getVideoQuestion(courseId, courseId, videoId, wordId);
    }

    @Override
    public void saveToDisk(List<VideoQuestion> data) {

    }
}
