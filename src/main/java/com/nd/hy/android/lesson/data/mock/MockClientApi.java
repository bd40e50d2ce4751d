/*
 * Answers every ClientApi call locally, without consulting any request argument, so every id
 * yields the same record. Catalog, info, video, document, exam, question and URL reads pass a JSON
 * path under mock/ plus the expected model class to getMockData or getMockDataList, then hand that
 * to buildResult. Progress uploads and accessCourse emit an empty string. Most business-course,
 * offline and break-exercise calls emit a single null item. Four getOfflineRooms overloads return
 * a null reference instead of an Observable.
 */
package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.request.mock.BaseMockData;
import com.nd.hy.android.lesson.data.client.ClientApi;
import com.nd.hy.android.lesson.data.model.BreakExerciseParam;
import com.nd.hy.android.lesson.data.model.BreakExerciseResult;
import com.nd.hy.android.lesson.data.model.BreakExerciseResultParam;
import com.nd.hy.android.lesson.data.model.BusinessCourseExam;
import com.nd.hy.android.lesson.data.model.BusinessCourseKnowledgeProgress;
import com.nd.hy.android.lesson.data.model.BusinessCourseLessonProgress;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.CourseActionRule;
import com.nd.hy.android.lesson.data.model.CourseCatalog;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo;
import com.nd.hy.android.lesson.data.model.CourseDoc;
import com.nd.hy.android.lesson.data.model.CourseDocTwoScreen;
import com.nd.hy.android.lesson.data.model.CourseExam;
import com.nd.hy.android.lesson.data.model.CourseInfo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeResourceDetail;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo;
import com.nd.hy.android.lesson.data.model.CourseQuery;
import com.nd.hy.android.lesson.data.model.CourseQueryByIdItem;
import com.nd.hy.android.lesson.data.model.CourseResourceDetail;
import com.nd.hy.android.lesson.data.model.CourseUrl;
import com.nd.hy.android.lesson.data.model.CourseUserDisplayItem;
import com.nd.hy.android.lesson.data.model.CourseVR;
import com.nd.hy.android.lesson.data.model.CourseVideo;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.DocumentInfoVo;
import com.nd.hy.android.lesson.data.model.Evaluation;
import com.nd.hy.android.lesson.data.model.LiveInfoVo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens;
import com.nd.hy.android.lesson.data.model.PagerResultCourseUserVo;
import com.nd.hy.android.lesson.data.model.PanoramaResource;
import com.nd.hy.android.lesson.data.model.ProgressData;
import com.nd.hy.android.lesson.data.model.UsableCoinCertificateStatus;
import com.nd.hy.android.lesson.data.model.UserExamSession;
import com.nd.hy.android.lesson.data.model.VideoExerciseInfo;
import com.nd.hy.android.lesson.data.model.VideoInfoVo;
import com.nd.hy.android.lesson.data.model.VideoQuestion;
import com.nd.hy.android.lesson.data.model.VideoQuestionAnswer;
import com.nd.hy.android.lesson.data.model.VideoQuestionAnswerStatus;
import com.nd.hy.android.lesson.data.model.VideoUrlVo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Each method returns at once; a result depends only on which method is called and, for
 * file-backed ones, on the contents of the file named in the call.
 */
public class MockClientApi extends BaseMockData implements ClientApi {

    public MockClientApi(Context context) {
        // BaseMockData receives the context here, and the loaders below read it back through the
        // inherited mContext field.
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<List<CourseQueryByIdItem>> queryCourseById(@Field("course_id") List<String> coursesIds) {
        // Always the full list from e_lesson_list_by_id.json: asking for two ids, or passing an
        // empty id list, returns the same items rather than a filtered set.
        return buildResult(getMockDataList(mContext, "mock/e_lesson_list_by_id.json", CourseQueryByIdItem.class));
    }

    @Override
    public Observable<CourseQuery> queryCourse(@Field("offset") int offset, @Field("limit") int limit) {
        // Paging is not applied: offset 20 with limit 10 still yields the whole CourseQuery stored
        // in e_lesson_list_all.json.
        return buildResult(getMockData(mContext, "mock/e_lesson_list_all.json", CourseQuery.class));
    }

    @Override
    public Observable<CourseInfo> getCourseInfo(@Path("course_id") String courseId) {
        // Any courseId maps to the one CourseInfo in e_lesson_info.json, so switching courses
        // shows no change.
        return buildResult(getMockData(mContext, "mock/e_lesson_info.json", CourseInfo.class));
    }

    @Override
    public Observable<CourseCatalog> getCourseCatalog(@Path("course_id") String course_id) {
        // The same catalog comes back for every course, whatever course_id is passed.
        return buildResult(getMockData(mContext, "mock/e_lesson_catalog.json", CourseCatalog.class));
    }

    @Override
    public Observable<CourseVideo> getCourseVideo(@Path("course_id") String course_id,
                                                  @Path("video_id") String video_id,
                                                  @Query("need_progress") boolean need_progress) {
        // need_progress is ignored, so progress fields are whatever e_lesson_video.json holds;
        // getCourseNdrVideo reads this same file.
        return buildResult(getMockData(mContext, "mock/e_lesson_video.json", CourseVideo.class));
    }

    @Override
    public Observable<CourseDoc> getCourseDoc(@Path("course_id") String course_id,
                                              @Path("document_id") String document_id,
                                              @Query("need_progress") boolean need_progress) {
        // Shares e_lesson_doc.json with getCourseNdrDoc, so both document routes see identical
        // data for any ids.
        return buildResult(getMockData(mContext, "mock/e_lesson_doc.json", CourseDoc.class));
    }

    @Override
    public Observable<String> uploadVideoProgress(@Path("course_id") String course_id, @Path("video_id") String video_id, @Body ProgressData data) {
        // The ProgressData body is discarded; subscribers get one empty string and then
        // completion, whatever position was reported.
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadDocProgress(@Path("course_id") String course_id, @Path("document_id") String document_id, @Body ProgressData data) {
        // Same empty-string reply as the video upload; nothing about the document's progress is
        // kept between calls.
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadExerciseProgress(@Path("course_id") String course_id, @Path("exercise_id") String exercise_id) {
        // Exercise completion emits an empty string and changes no state, so repeated calls behave
        // identically.
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadVrProgress(@Path("course_id") String course_id,
                                               @Path("vr_id") String vr_id,
                                               @Body ProgressData data) {
        // VR progress bodies are dropped the same way, with an empty-string reply.
        return Observable.just("");
    }

    @Override
    public Observable<CourseDocTwoScreen> getCourseDocTwoScreen(@Path("course_id") String course_id, @Path("resource_id") String resource_id) {
        // The two-screen document view comes from its own file, e_lesson_doc_two_screen.json,
        // independent of resource_id.
        return buildResult(getMockData(mContext, "mock/e_lesson_doc_two_screen.json", CourseDocTwoScreen.class));
    }

    @Override
    public Observable<CourseVR> getCourseVR(@Path("course_id") String course_id,
                                            @Path("vr_id") String vr_id) {
        // Loaded from course_vr.json, which getCourseNdrVR also reads, so both VR routes return
        // the same CourseVR.
        return buildResult(getMockData(mContext, "mock/course_vr.json", CourseVR.class));
    }

    @Override
    public Observable<String> accessCourse(@Path("course_id") String course_id) {
        // Recording a course visit changes nothing and emits an empty string.
        return Observable.just("");
    }

    @Override
    public Observable<CourseExam> getCourseExam(@Path("course_id") String courseId,
                                                @Query("offset") int offset,
                                                @Query("limit") int limit) {
        // offset and limit are not applied to the CourseExam read from e_lesson_exam.json.
        return buildResult(getMockData(mContext, "mock/e_lesson_exam.json", CourseExam.class));
    }

    @Override
    public Observable<VideoExerciseInfo> getVideoExercise(@Path("course_id") String course_id,
                                                          @Path("video_id") String video_id) {
        // Exercise points for a video come from one file regardless of course or video id.
        return buildResult(getMockData(mContext, "mock/e_lesson_video_exercise_info.json", VideoExerciseInfo.class));
    }


    @Override
    public Observable<List<VideoQuestionAnswerStatus>> uploadVideoQuestionAnswer(@Path("course_id") String course_id,
                                                                                 @Path("video_id") String video_id,
                                                                                 @Path("word_id") String word_id,
                                                                                 @Body List<VideoQuestionAnswer> answers) {
        // The submitted answers never affect the outcome: the statuses in
        // e_lesson_question_answer.json come back whether answers is empty, null or full.
        return buildResult(getMockDataList(mContext, "mock/e_lesson_question_answer.json", VideoQuestionAnswerStatus.class));
    }


    @Override
    public Observable<List<VideoQuestion>> getVideoQuestion(@Path("course_id") String course_id,
                                                            @Path("video_id") String video_id,
                                                            @Path("word_id") String word_id) {
        // word_id is not used, so every point in a video gets the same question list from
        // e_lesson_video_questions.json.
        return buildResult(getMockDataList(mContext, "mock/e_lesson_video_questions.json", VideoQuestion.class));
    }

    @Override
    public Observable<CourseUrl> getCourseUrl(@Path("course_id") String course_id,
                                              @Path("url_id") String url_id) {
        // URL resources share e_lesson_url.json with getCourseNdrUrl.
        return buildResult(getMockData(mContext, "mock/e_lesson_url.json", CourseUrl.class));
    }

    @Override
    public Observable<String> uploadUrlProgress(@Path("course_id") String courseId,
                                                @Path("url_id") String url_id) {
        // URL progress upload emits an empty string and records nothing.
        return Observable.just("");
    }

    @Override
    public Observable<UsableCoinCertificateStatus> hasUsableCoin(@Path("course_id") String course_id, @Path("chapter_id") String chapter_id) {
        // Emits one null item rather than a status object, so certificate fields cannot be read
        // without a null check.
        return Observable.just(null);
    }

    @Override
    public Observable<CourseVideo> getCourseNdrVideo(@Path("course_id") String course_id, @Path("video_id") String video_id, @Query("need_progress") boolean need_progress) {
        // Same file and class as getCourseVideo, so results cannot be told apart from the non-Ndr
        // call.
        return buildResult(getMockData(mContext, "mock/e_lesson_video.json", CourseVideo.class));
    }

    @Override
    public Observable<CourseDoc> getCourseNdrDoc(@Path("course_id") String courseId, @Path("document_id") String docId, @Query("need_progress") boolean needProgress) {
        // Same data as getCourseDoc for any docId.
        return buildResult(getMockData(mContext, "mock/e_lesson_doc.json", CourseDoc.class));
    }

    @Override
    public Observable<CourseUrl> getCourseNdrUrl(@Path("course_id") String courseId, @Path("url_id") String urlId) {
        // Same record as getCourseUrl.
        return buildResult(getMockData(mContext, "mock/e_lesson_url.json", CourseUrl.class));
    }

    @Override
    public Observable<CourseVR> getCourseNdrVR(@Path("course_id") String courseId, @Path("vr_id") String vrId) {
        // Same record as getCourseVR.
        return buildResult(getMockData(mContext, "mock/course_vr.json", CourseVR.class));
    }

    @Override
    public Observable<String> uploadNdrDocProgress(@Path("course_id") String courseId, @Path("document_id") String docId, @Body ProgressData data) {
        // Empty-string reply, identical to uploadDocProgress.
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadNdrVideoProgress(@Path("course_id") String courseId, @Path("video_id") String videoId, @Body ProgressData data) {
        // Empty-string reply, identical to uploadVideoProgress.
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadNdrExerciseProgress(@Path("course_id") String courseId, @Path("exercise_id") String exerciseId) {
        // Empty-string reply, identical to uploadExerciseProgress.
        return Observable.just("");
    }

    @Override
    public Observable<CourseActionRule> actionRules(@Path("course_id") String course_id, @Query("action") String action) {
        // No rule object is produced; the single emitted item is null whatever action is asked
        // for.
        return Observable.just(null);
    }

    @Override
    public Observable<PanoramaResource> getPanoramaResource(@Path("course_id") String courseId, @Path("panorama_id") String panoramaId) {
        // The panorama resource arrives as one null item for any ids.
        return Observable.just(null);
    }

    @Override
    public Observable<CourseVo> businessCourses(String businessCourseId, boolean enrollStatusChange) {
        // The only business-course call backed by a file; enrollStatusChange and the id are
        // ignored, so e_lesson_course_vo.json is returned every time.
        return buildResult(getMockData(mContext, "mock/e_lesson_course_vo.json", CourseVo.class));
    }

    @Override
    public Observable<CourseCatalogVo> catalogs(@Path("business_course_id") String businessCourseId) {
        // From here through getLiveInfo, each business-course read emits one null item, so no
        // catalog, resource or progress data arrives.
        return Observable.just(null);
    }

    @Override
    public Observable<CourseResourceDetail> resources(@Path("business_course_id") String businessCourseId, @Path("lesson_id") String lessonId) {
        return Observable.just(null);
    }

    @Override
    public Observable<List<CourseKnowledgeVo>> knowledges(@Path("business_course_id") String businessCourseId) {
        return Observable.just(null);
    }

    @Override
    public Observable<CourseKnowledgeResourceDetail> resources(@Path("business_course_id") String businessCourseId, @Path("lesson_id") String lessonId, @Query("knowledge_id") String knowledgeId) {
        // This overload adds knowledgeId but behaves like the two-argument resources: one null
        // item.
        return Observable.just(null);
    }

    @Override
    public Observable<VideoInfoVo> videos(@Path("business_course_id") String businessCourseId, @Path("resource_id") String resourceId, @Query("lesson_id") String lessonId) {
        return Observable.just(null);
    }

    @Override
    public Observable<List<VideoUrlVo>> videoUrls(String businessCourseId, String resourceId, List<Integer> types, int quality, String encryptions) {
        // types, quality and encryptions are ignored; an empty or null types list gives the same
        // null item.
        return Observable.just(null);
    }

    @Override
    public Observable<DocumentInfoVo> documents(@Path("business_course_id") String businessCourseId, @Path("resource_id") String resourceId) {
        return Observable.just(null);
    }

    @Override
    public Observable<PagerResultCourseUserVo> getCourseUsers(@Path("business_course_id") String businessCourseId, @Query("need_progress") boolean need_progress, @Query("offset") int offset, @Query("limit") int limit) {
        // need_progress, offset and limit are unused; a single null page is emitted.
        return Observable.just(null);
    }

    @Override
    public Observable<BusinessCourseExam> getBusinessCourseExam(@Path("business_course_id") String businessCourseId, @Query("offset") int offset, @Query("limit") int limit) {
        return Observable.just(null);
    }

    @Override
    public Observable<BusinessCourseStudyActivityVo> activities(@Path("business_course_id") String business_course_id, @Path("resource_id") String resource_id, @Path("resource_type") int resource_type, @Query("lesson_id") String lesson_id, @Query("timestamp") Long timestamp, @Query("need_extra_data") boolean need_extra_data) {
        // timestamp may be null without effect, since no parameter is read.
        return Observable.just(null);
    }

    @Override
    public Observable<Evaluation> getEvaluation(@Path("business_course_id") String business_course_id, @Path("resource_id") String resource_id, @Query("lesson_id") String lesson_id, @Query("knowledge_id") String knowledge_id) {
        return Observable.just(null);
    }

    @Override
    public Observable<List<BusinessCourseLessonProgress>> getLessonProgresses(@Path("business_course_id") String businessCourseId) {
        // Emits null, not an empty list, for lesson progress.
        return Observable.just(null);
    }

    @Override
    public Observable<List<BusinessCourseKnowledgeProgress>> getKnowledgeProgresses(@Path("business_course_id") String businessCourseId) {
        // Knowledge progress is likewise a null item rather than an empty list.
        return Observable.just(null);
    }

    @Override
    public Observable<LiveInfoVo> getLiveInfo(String businessCourseId, String resourceId, String lessonId) {
        return Observable.just(null);
    }

    @Override
    public Observable<LiveInfoVo> getLiveInfo(String businessCourseId, String resourceId, String lessonId, String knowledgeId) {
        // Both getLiveInfo overloads emit null; passing knowledgeId changes nothing.
        return Observable.just(null);
    }


    @Override
    public Observable<CourseUserDisplayItem.UcUserDisplayEntity> getUcInfo() {
        // The user display entity is emitted as null.
        return Observable.just(null);
    }

    @Override
    public Observable<OfflineCourseInfo> getOfflineCourse(String offlineCourseId) {
        return Observable.just(null);
    }

    @Override
    public Observable<OfflineCourseScreens> getOfflineRooms(String offlineCourseId, boolean enable, int offset, int limit) {
        // This overload emits a null item through a real Observable; the four overloads below
        // return a null reference instead, with no Observable to subscribe to.
        return Observable.just(null);
    }

    @Override
    public Observable<OfflineCourseScreens> getOfflineRooms(String offlineCourseId, boolean enable, long startTime, long endTime, int order, int offset, int limit) {
        // startTime and endTime form no filter here; the method returns null rather than an
        // Observable.
        return null;
    }

    @Override
    public Observable<OfflineCourseScreens> getOfflineRooms(String offlineCourseId, boolean enable, int order, int offset, int limit) {
        return null;
    }

    @Override
    public Observable<OfflineCourseScreens> getOfflineRooms(String offlineCourseId, boolean enable, int enrollStatus, int order, int offset, int limit) {
        return null;
    }

    @Override
    public Observable<OfflineCourseScreens> getOfflineRooms(String offlineCourseId, boolean enable, long startTime, long endTime, int enrollStatus, int order, int offset, int limit) {
        return null;
    }
    @Override
    public Observable<UserExamSession> createBreakExerciseSession(BreakExerciseParam param) {
        // No session is created; the emitted UserExamSession is null for any param.
        return Observable.just(null);
    }

    @Override
    public Observable<BreakExerciseResult> getBreakExerciseResult(BreakExerciseResultParam resultParam) {
        // Result lookup emits null whatever resultParam holds.
        return Observable.just(null);
    }
}
