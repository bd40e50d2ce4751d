/*
 * Declares the Retrofit 1 endpoints for course data. It covers business-course details, catalogs,
 * knowledge points, progress and exams; plain-course documents, videos, URLs, VR and panoramas,
 * with their progress uploads; and offline-course rooms. Retrofit builds the implementation: each
 * @Path value replaces the matching {placeholder} in the relative URL, each @Query value is
 * appended as a query parameter, and each @Body object is serialized by the converter. Every
 * method returns an RxJava Observable, so the request is sent only when the Observable is
 * subscribed. The String constants at the top are the parameter names that link each annotation to
 * its placeholder text.
 */
package com.nd.hy.android.lesson.data.client;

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

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * The interface holds only constants and abstract annotated methods. The base URL that these
 * leading-slash paths resolve against is supplied wherever Retrofit creates the implementation.
 * The API version is part of each path, so v1 and v2 twins are separate methods rather than one
 * method with a flag.
 */
public interface ClientApi {

    /**
     * Retrofit matches each constant's value against the text inside braces in the path, so the
     * value must equal its placeholder exactly. If COURSE_ID became "courseId", Retrofit would
     * reject every method that binds it to a "{course_id}" path. The Java field name can change
     * freely.
     */
    String COURSE_ID = "course_id";
    String ENCRYPTIONS = "encryptions";
    /**
     * TIMESTAMP is bound to a boxed Long in activities, so callers may pass null. Retrofit leaves
     * a null query value out of the URL rather than sending it.
     */
    String TIMESTAMP = "timestamp";
    String NEED_PROGRESS = "need_progress";
    String DOC_ID = "document_id";
    String URL_ID = "url_id";
    String VR_ID = "vr_id";
    String VIDEO_ID = "video_id";
    String WORD_ID = "word_id";
    /**
     * BUSINESS_COURSE_ID feeds most of the /v1/business_courses paths here. Some methods write the
     * same "business_course_id" text in the path, and those must stay identical to this value.
     */
    String BUSINESS_COURSE_ID = "business_course_id";
    String NEED_EXTRA_DATA = "need_extra_data";
    String RESOURCE_ID = "resource_id";
    String RESOURCE_TYPE = "resource_type";
    /**
     * COURSE_IDS is bound to a List in queryCourseById. Retrofit 1 emits one parameter per
     * non-null element, so ids ["a", "b"] give ?course_ids=a&course_ids=b, not a comma-joined
     * value.
     */
    String COURSE_IDS = "course_ids";
    String CHAPTER_ID = "chapter_id";
    String LESSON_ID = "lesson_id";
    String KNOWLEDGE_ID = "knowledge_id";
    String ACTION = "action";
    /**
     * TYPES repeats per element in the same way. For example, videoUrls with types [1, 2] and
     * quality 3 sends types=1&types=2&quality=3, followed by the encryptions value.
     */
    String TYPES = "types";
    String QUALITY = "quality";
    String EXERCISE_ID = "exercise_id";
    String PANORAMA_ID = "panorama_id";
    /**
     * OFFSET and LIMIT hold the same text as the "offset" and "limit" literals that the paged
     * methods write inline, so either form produces identical query names.
     */
    String OFFSET = "offset";
    String LIMIT = "limit";

    /**
     * This lesson-level overload fills both path segments. The second argument, named
     * lessonResourceId, becomes {lesson_id}, and the response is mapped to CourseResourceDetail.
     */
    @GET("/v1/business_courses/{business_course_id}/lessons/{lesson_id}/details")
    Observable<CourseResourceDetail> resources(@Path(BUSINESS_COURSE_ID) String businessCourseId, @Path(LESSON_ID) String lessonResourceId);

    /**
     * The boolean is sent as enroll_status_change. For example, businessCourses("c1", true)
     * requests /v1/business_courses/c1?enroll_status_change=true and maps the response to
     * CourseVo.
     */
    @GET("/v1/business_courses/{business_course_id}")
    Observable<CourseVo> businessCourses(@Path(BUSINESS_COURSE_ID) String business_course_id, @Query("enroll_status_change") boolean is);

    /**
     * Business-course catalog keyed by the business course id. The plain-course catalog is a
     * separate call, getCourseCatalog, under /v1/courses.
     */
    @GET("/v1/business_courses/{business_course_id}/catalogs")
    Observable<CourseCatalogVo> catalogs(@Path(BUSINESS_COURSE_ID) String businessCourseId);

    /**
     * Both ids go into the path, and no query values are added.
     */
    @GET("/v1/business_courses/{business_course_id}/documents/{resource_id}")
    Observable<DocumentInfoVo> documents(@Path(BUSINESS_COURSE_ID) String businessCourseId,
                                         @Path(RESOURCE_ID) String resourceId);

    /**
     * Mixes path and query binding: the two ids fill the path, while types, quality and
     * encryptions become query parameters. A null encryptions string is omitted. The response is
     * read as a list of VideoUrlVo.
     */
    @GET("/v1/business_courses/{business_course_id}/videos/{resource_id}/urls")
    Observable<List<VideoUrlVo>> videoUrls(@Path(BUSINESS_COURSE_ID) String businessCourseId, @Path(RESOURCE_ID) String resourceId, @Query(TYPES) List<Integer> types, @Query(QUALITY) int quality, @Query(ENCRYPTIONS) String encryptions);

    /**
     * lesson_id is a query parameter here rather than a path segment, so the same video path is
     * reused across lessons and only the query changes.
     */
    @GET("/v1/business_courses/{business_course_id}/videos/{resource_id}")
    Observable<VideoInfoVo> videos(@Path(BUSINESS_COURSE_ID) String businessCourseId, @Path(RESOURCE_ID) String resourceId, @Query(LESSON_ID) String lessonId);

    /**
     * 调查问卷的各种回参(单个)
     *
     * @param businessCourseId
     * @param resourceId
     * @param lessonId
     * @param knowledgeID
     * @return
     */
    @GET("/v1/business_courses/{business_course_id}/evaluates/{resource_id}")
    Observable<Evaluation> getEvaluation(@Path(BUSINESS_COURSE_ID) String businessCourseId, @Path(RESOURCE_ID) String resourceId, @Query(LESSON_ID) String lessonId, @Query(KNOWLEDGE_ID) String knowledgeID);

    /**
     * 无知识点的直播详情
     *
     * @param businessCourseId
     * @param resourceId
     * @param lessonId
     * @return
     */
    @GET("/v1/business_courses/{business_course_id}/lives/{resource_id}")
    Observable<LiveInfoVo> getLiveInfo(@Path(BUSINESS_COURSE_ID) String businessCourseId, @Path(RESOURCE_ID) String resourceId, @Query(LESSON_ID) String lessonId);

    /**
     * 有知识点的直播详情
     *
     * @param businessCourseId
     * @param resourceId
     * @param lessonId
     * @param knowledgeId
     * @return
     */
    @GET("/v1/business_courses/{business_course_id}/lives/{resource_id}")
    Observable<LiveInfoVo> getLiveInfo(@Path(BUSINESS_COURSE_ID) String businessCourseId, @Path(RESOURCE_ID) String resourceId, @Query(LESSON_ID) String lessonId, @Query(KNOWLEDGE_ID) String knowledgeId);

    /**
     * Knowledge-level counterpart of the lesson-level resources call. The lesson id and knowledge
     * id both go into the path, and the response type is CourseKnowledgeResourceDetail.
     */
    @GET("/v1/business_courses/{business_course_id}/lessons/{lesson_id}/knowledges/{knowledge_id}/details")
    Observable<CourseKnowledgeResourceDetail> resources(@Path(BUSINESS_COURSE_ID) String businessCourseId,
                                                        @Path(LESSON_ID) String lessonResourceId,
                                                        @Path(KNOWLEDGE_ID) String knowledgeResourceId);

    /**
     * 依据businessCourseId获取知识点列表
     *
     * @param businessCourseId
     * @return
     */
    @GET("/v1/business_courses/{business_course_id}/knowledges")
    Observable<List<CourseKnowledgeVo>> knowledges(@Path(BUSINESS_COURSE_ID) String businessCourseId);

    /**
     * Paging is driven only by offset and limit. For example, queryCourse(0, 20) sends
     * /v1/courses/search?offset=0&limit=20.
     */
    @GET("/v1/courses/search")
    Observable<CourseQuery> queryCourse(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Fetches several courses in one request. An empty list adds no course_ids parameter at all,
     * because Retrofit loops over zero elements.
     */
    @GET("/v1/courses")
    Observable<List<CourseQueryByIdItem>> queryCourseById(@Query(COURSE_IDS) List<String> courseIds);

    /**
     * POST with no body. The argument named resourceId fills {course_id}, and the server reply is
     * delivered as a String.
     */
    @POST("/v2/courses/{course_id}/access")
    Observable<String> accessCourse(@Path("course_id") String resourceId);

    /**
     * 依据courseId获取 课程源数据
     *
     * @param courseId
     * @return
     */
    @GET("/v1/courses/{course_id}")
    Observable<CourseInfo> getCourseInfo(@Path("course_id") String courseId);

    /**
     * Plain-course catalog keyed by course id. It is distinct from the business-course catalogs
     * call and returns CourseCatalog instead of CourseCatalogVo.
     */
    @GET("/v1/courses/{course_id}/catalog")
    Observable<CourseCatalog> getCourseCatalog(@Path("course_id") String courseId);

    /**
     * 获取视频试题
     *
     * @param courseId
     * @param videoId
     * @param wordId
     * @return
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}/words/{word_id}/questions")
    Observable<List<VideoQuestion>> getVideoQuestion(@Path(COURSE_ID) String courseId, @Path(VIDEO_ID) String videoId, @Path(WORD_ID) String wordId);

    /**
     * 提交视频答案
     *
     * @param courseId
     * @param videoId
     * @param wordId
     * @param list
     */
    @POST("/v1/courses/{course_id}/videos/{video_id}/words/{word_id}/question_answer")
    Observable<List<VideoQuestionAnswerStatus>> uploadVideoQuestionAnswer(@Path(COURSE_ID) String courseId, @Path(VIDEO_ID) String videoId, @Path(WORD_ID) String wordId, @Body List<VideoQuestionAnswer> list);

    /**
     * 上传文档阅读进度
     *
     * @param courseId   courseId
     * @param documentId resourceId
     */
    @POST("/v1/courses/{course_id}/documents/{document_id}/progress")
    Observable<String> uploadDocProgress(@Path(COURSE_ID) String courseId, @Path(DOC_ID) String documentId, @Body ProgressData doc);

    /**
     * need_progress is sent as true or false. getCourseNdrDoc takes identical arguments but
     * addresses the /v2 path, so callers choose the version by choosing the method.
     */
    @GET("/v1/courses/{course_id}/documents/{document_id}")
    Observable<CourseDoc> getCourseDoc(@Path(COURSE_ID) String courseId, @Path(DOC_ID) String documentId, @Query(NEED_PROGRESS) boolean needProgress);


    /**
     * 根据视频id获取双屏文档
     *
     * @param courseId
     * @param videoId 视频id
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}/two_screen")
    Observable<CourseDocTwoScreen> getCourseDocTwoScreen(@Path(COURSE_ID) String courseId, @Path(VIDEO_ID) String videoId);


    /***
     * 获取url的信息
     * @param courseId
     * @param urlId
     */
    @GET("/v1/courses/{course_id}/urls/{url_id}")
    Observable<CourseUrl> getCourseUrl(@Path(COURSE_ID) String courseId, @Path(URL_ID) String urlId);


    /***
     * 上传网页阅读进度
     *
     * @param courseId   courseId
     * @param urlId resourceId
     */
    @POST("/v1/courses/{course_id}/urls/{url_id}/progress")
    Observable<String> uploadUrlProgress(@Path(COURSE_ID) String courseId, @Path(URL_ID) String urlId);


    /**
     * Unlike the document and video fetches, the v1 VR fetch sends no need_progress flag.
     * uploadVrProgress posts a ProgressData body to the progress sub-path of the same VR resource.
     */
    @GET("/v1/courses/{course_id}/vrs/{vr_id}")
    Observable<CourseVR> getCourseVR(@Path(COURSE_ID) String courseId, @Path(VR_ID) String vrId);

    /***
     * 上传VR播放进度
     *
     * @param courseId   courseId
     * @param vrId resourceId
     */
    @POST("/v1/courses/{course_id}/vrs/{vr_id}/progress")
    Observable<String> uploadVrProgress(@Path(COURSE_ID) String courseId, @Path(VR_ID) String vrId, @Body ProgressData progressData);


    /***
     * 获取视频对应流上报的进度
     *
     * @param courseId   courseId
     * @param videoId videoId
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}")
    Observable<CourseVideo> getCourseVideo(@Path(COURSE_ID) String courseId, @Path(VIDEO_ID) String videoId, @Query(NEED_PROGRESS) boolean needProgress);


    /***
     * 上传视频播放进度
     *
     * @param courseId   courseId
     * @param videoId videoId
     */
    @POST("/v1/courses/{course_id}/videos/{video_id}/progress")
    Observable<String> uploadVideoProgress(@Path(COURSE_ID) String courseId, @Path(VIDEO_ID) String videoId, @Body ProgressData progressData);


    /**
     * 谁在学
     *
     * @param businessCourseId
     * @param offset
     * @param limit
     * @return
     */
    @GET("/v1/business_courses/{business_course_id}/users")
    Observable<PagerResultCourseUserVo> getCourseUsers(@Path(BUSINESS_COURSE_ID) String businessCourseId,
                                                       @Query("need_progress") boolean is,
                                                       @Query("offset") int offset,
                                                       @Query("limit") int limit);


    /**
     * 获取目录行为规则
     *
     * @return
     * @see CourseActionRule
     */
    @GET("/v1/business_courses/{business_course_id}/action_rules")
    Observable<CourseActionRule> actionRules(@Path(BUSINESS_COURSE_ID) String businessCourseId, @Query(ACTION) String action);

    /**
     * 获取视频练习信息
     *
     * @param courseId
     * @param exerciseId
     * @return
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}/video_exercise")
    Observable<VideoExerciseInfo> getVideoExercise(@Path(COURSE_ID) String courseId, @Path(VIDEO_ID) String exerciseId);

    /**
     * Returns lesson-level progress for a whole business course in one list. The path segment is
     * the singular "lesson" followed by "progresses".
     */
    @GET("/v1/business_courses/{business_course_id}/lesson/progresses")
    Observable<List<BusinessCourseLessonProgress>> getLessonProgresses(@Path(BUSINESS_COURSE_ID) String businessCourseId);

    /**
     * Same shape for knowledge points. Both progress calls are keyed only by the business course
     * id, so getting both lesson and knowledge state takes two requests.
     */
    @GET("/v1/business_courses/{business_course_id}/knowledge/progresses")
    Observable<List<BusinessCourseKnowledgeProgress>> getKnowledgeProgresses(@Path(BUSINESS_COURSE_ID) String businessCourseId);


    /**
     * 获取activities 签到/扫码等
     *
     * @param businessCourseId course_id
     * @param resourceId       resourceId
     * @param resource_type    resource_type
     * @param lessonId         lessonId
     * @param timestamp        timestamp
     * @return 活动信息
     */
    @GET("/v1/business_courses/{business_course_id}/resources/{resource_id}/activities")
    Observable<BusinessCourseStudyActivityVo> activities(@Path(BUSINESS_COURSE_ID) String businessCourseId, @Path(RESOURCE_ID) String resourceId, @Query(RESOURCE_TYPE) int resource_type, @Query(LESSON_ID) String lessonId, @Query(TIMESTAMP) Long timestamp, @Query(NEED_EXTRA_DATA) boolean need_extra_data);

    /**
     * Paged exam list of a plain course. getBusinessCourseExam is the business-course counterpart
     * with the same offset and limit paging; for example, offset 0 and limit 10 sends
     * offset=0&limit=10.
     */
    @GET("/v1/courses/{course_id}/exams")
    Observable<CourseExam> getCourseExam(@Path(COURSE_ID) String courseId, @Query("offset") int offset,@Query("limit") int limit) ;

    // 刷题相关接口

    @GET("/v1/business_courses/{business_course_id}/exams")
    Observable<BusinessCourseExam> getBusinessCourseExam(@Path(BUSINESS_COURSE_ID) String business_course_id, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The param object is the entire request body, with no path or query values. Everything needed
     * to open the session must therefore be in BreakExerciseParam.
     */
    @POST("/v1/user_exam_sessions")
    Observable<UserExamSession> createBreakExerciseSession(@Body BreakExerciseParam param);

    /**
     * Result lookup is also a POST with a body rather than a GET. The path is the standalone
     * user_exam_sessions_result, not a sub-path of a session id, so BreakExerciseResultParam
     * carries the identifying data.
     */
    @POST("/v1/user_exam_sessions_result")
    Observable<BreakExerciseResult> getBreakExerciseResult(@Body BreakExerciseResultParam param);

    /******************新接口-NDR******************/

    @POST("/v1/courses/{course_id}/exercises/{exercise_id}/progress")
    Observable<String> uploadExerciseProgress(@Path(COURSE_ID) String courseId, @Path(EXERCISE_ID) String exerciseId);

    /**
     * v2 twin of uploadExerciseProgress. It takes the same two path ids and sends no body; only
     * the version prefix differs.
     */
    @POST("/v2/courses/{course_id}/exercises/{exercise_id}/progress")
    Observable<String> uploadNdrExerciseProgress(@Path(COURSE_ID) String courseId, @Path(EXERCISE_ID) String exerciseId);

    /**
     * 上传doc播放进度
     *
     * @param courseId
     * @param docId
     * @param progressData
     * @return
     */
    @POST("/v2/courses/{course_id}/documents/{document_id}/progress")
    Observable<String> uploadNdrDocProgress(@Path(COURSE_ID) String courseId, @Path(DOC_ID) String docId, @Body ProgressData progressData);

    /**
     * Same arguments and response type as getCourseDoc, mapped to the /v2 documents path.
     */
    @GET("/v2/courses/{course_id}/documents/{document_id}")
    Observable<CourseDoc> getCourseNdrDoc(@Path(COURSE_ID) String courseId, @Path(DOC_ID) String documentId, @Query(NEED_PROGRESS) boolean needProgress);

    /**
     * 上传videos的播放进度
     *
     * @param courseId
     * @param videoId
     * @param progressData
     * @return
     */
    @POST("/v2/courses/{course_id}/videos/{video_id}/progress")
    Observable<String> uploadNdrVideoProgress(@Path(COURSE_ID) String courseId, @Path(VIDEO_ID) String videoId, @Body ProgressData progressData);

    /**
     * v2 twin of getCourseVideo, with identical arguments including the need_progress flag.
     */
    @GET("/v2/courses/{course_id}/videos/{video_id}")
    Observable<CourseVideo> getCourseNdrVideo(@Path(COURSE_ID) String courseId, @Path(VIDEO_ID) String videoId, @Query(NEED_PROGRESS) boolean needProgress);

    /**
     * v2 twin of getCourseVR. It sends no query values.
     */
    @GET("/v2/courses/{course_id}/vrs/{vr_id}")
    Observable<CourseVR> getCourseNdrVR(@Path(COURSE_ID) String courseId, @Path(VR_ID) String vrId);

    /**
     * v2 twin of getCourseUrl, with the same two path ids.
     */
    @GET("/v2/courses/{course_id}/urls/{url_id}")
    Observable<CourseUrl> getCourseNdrUrl(@Path(COURSE_ID) String courseId, @Path(URL_ID) String urlId);


    //---------------------证书---------------------------------
    @GET("/v1/courses/{course_id}/chapters/{chapter_id}/has_usable_coin")
    Observable<UsableCoinCertificateStatus> hasUsableCoin(@Path(COURSE_ID) String courseId, @Path(CHAPTER_ID) String chapterId);


    //---------------------全景--------------------------------------
    /**
     * 获取全景资源信息
     *
     * @param courseId
     * @param panoramaId
     * @return
     */
    @GET("/v1/courses/{course_id}/panoramas/{panorama_id}")
    Observable<PanoramaResource> getPanoramaResource(@Path(COURSE_ID) String courseId, @Path(PANORAMA_ID) String panoramaId);


    /**
     * 获取UC用户信息
     *
     * @return
     */
    @GET("/current_users")
    Observable<CourseUserDisplayItem.UcUserDisplayEntity> getUcInfo();


    //---------------------线下课程--------------------------------------
    @GET("/v1/offline_courses/{offline_course_id}")
    Observable<OfflineCourseInfo> getOfflineCourse(@Path("offline_course_id") String offlineCourseId);

    /**
     * Five overloads share this rooms endpoint and differ only in which filters become query
     * parameters. enable, offset and limit are always sent. Java picks the overload by argument
     * count and type, and several positions are ints, so the meaning of a positional int depends
     * on which overload is chosen.
     */
    @GET("/v1/offline_courses/{offline_course_id}/rooms")
    Observable<OfflineCourseScreens> getOfflineRooms(@Path("offline_course_id") String offlineCourseId,
                                                     @Query("enable") boolean enable,
                                                     @Query("offset") int offset,
                                                     @Query("limit") int limit);

    /**
     * Adds order. For example, getOfflineRooms("r", true, 1, 0, 20) sends
     * enable=true&order=1&offset=0&limit=20.
     */
    @GET("/v1/offline_courses/{offline_course_id}/rooms")
    Observable<OfflineCourseScreens> getOfflineRooms(@Path("offline_course_id") String offlineCourseId,
                                                     @Query("enable") boolean enable,
                                                     @Query("order") int order,
                                                     @Query("offset") int offset,
                                                     @Query("limit") int limit);

    /**
     * Adds enroll_status before order. The six-argument call getOfflineRooms("r", true, 2, 1, 0,
     * 20) sends enroll_status=2, order=1, offset=0, limit=20. Dropping one int switches to the
     * five-argument form and shifts every value one slot.
     */
    @GET("/v1/offline_courses/{offline_course_id}/rooms")
    Observable<OfflineCourseScreens> getOfflineRooms(@Path("offline_course_id") String offlineCourseId,
                                                     @Query("enable") boolean enable,
                                                     @Query("enroll_status") int enrollStatus,
                                                     @Query("order") int order,
                                                     @Query("offset") int offset,
                                                     @Query("limit") int limit);

    /**
     * Adds a time window as two longs before order and paging. Int arguments widen to long, and
     * only this overload takes seven arguments.
     */
    @GET("/v1/offline_courses/{offline_course_id}/rooms")
    Observable<OfflineCourseScreens> getOfflineRooms(@Path("offline_course_id") String offlineCourseId,
                                                     @Query("enable") boolean enable,
                                                     @Query("start_time") long startTime,
                                                     @Query("end_time") long endTime,
                                                     @Query("order") int order,
                                                     @Query("offset") int offset,
                                                     @Query("limit") int limit);

    /**
     * Combines every filter in eight arguments: time window, enroll_status, order and paging, in
     * that order.
     */
    @GET("/v1/offline_courses/{offline_course_id}/rooms")
    Observable<OfflineCourseScreens> getOfflineRooms(@Path("offline_course_id") String offlineCourseId,
                                                     @Query("enable") boolean enable,
                                                     @Query("start_time") long startTime,
                                                     @Query("end_time") long endTime,
                                                     @Query("enroll_status") int enrollStatus,
                                                     @Query("order") int order,
                                                     @Query("offset") int offset,
                                                     @Query("limit") int limit);
}
