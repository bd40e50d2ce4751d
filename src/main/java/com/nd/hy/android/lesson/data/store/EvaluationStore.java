/*
 * Requests an evaluation for a business course, resource, lesson and knowledge point through the
 * client API. The four ids are held per instance and passed in the same order to getEvaluation;
 * network returns that request directly, with no doOnNext and no caching step.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.Evaluation;

import rx.Observable;

public class EvaluationStore extends BaseCourseStore<Evaluation> {

    private String mBusinessCourseId;
    private String mResourceId;
    private String mLessonId;
    private String mKnowledgeId;

    public EvaluationStore(String businessCourseId, String resourceId, String lessonId, String knowledgeId) {
        mBusinessCourseId = businessCourseId;
        mResourceId = resourceId;
        mLessonId = lessonId;
        mKnowledgeId = knowledgeId;
    }

    public static EvaluationStore get(String businessCourseId, String resourceId, String lessonId, String knowledgeId) {
        return new EvaluationStore(businessCourseId, resourceId, lessonId, knowledgeId);
    }

    @Override
    public void saveToDisk(Evaluation data) {

    }

    @Override
    public Observable<Evaluation> bind() {
        return null;
    }

    @Override
    public Observable<Evaluation> query() {
        return null;
    }

    @Override
    public Observable<Evaluation> network() {
        // Argument order matches the constructor: course, resource, lesson, then knowledge id.
        return getClientApi().getEvaluation(mBusinessCourseId, mResourceId, mLessonId, mKnowledgeId);
    }
}
