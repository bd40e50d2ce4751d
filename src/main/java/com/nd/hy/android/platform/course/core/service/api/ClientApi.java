/*
 * Declares the Retrofit endpoints the course core uses to read course data and report learning. It
 * fetches course info and catalogs, resolves each resource kind (video, document, link, VR,
 * panorama) to its content, and uploads per-resource progress. It also lists participants, loads
 * video pop-up questions and posts answers, and checks coin and action rules. Many endpoints come
 * in v1/v2 pairs with identical parameters and differ only in the path version, for example
 * getCourseVideo and getCourseNdrVideo. The caller chooses which one to call. Every call returns
 * an RxJava Observable, and the interface holds no state beyond the key constants below.
 */
package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.elearning.course.data.model.CatalogUserData;
import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseCatalogLecturerInfo;
import com.nd.hy.android.elearning.course.data.model.CourseDoc;
import com.nd.hy.android.elearning.course.data.model.CourseDocTwoScreen;
import com.nd.hy.android.elearning.course.data.model.CourseExam;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseQuery;
import com.nd.hy.android.elearning.course.data.model.CourseQueryByIdItem;
import com.nd.hy.android.elearning.course.data.model.CourseUrl;
import com.nd.hy.android.elearning.course.data.model.CourseUser;
import com.nd.hy.android.elearning.course.data.model.CourseUserData;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplay;
import com.nd.hy.android.elearning.course.data.model.CourseVR;
import com.nd.hy.android.elearning.course.data.model.CourseVideo;
import com.nd.hy.android.elearning.course.data.model.PanoramaResource;
import com.nd.hy.android.elearning.course.data.model.ProgressData;
import com.nd.hy.android.elearning.course.data.model.UsableCoinCertificateStatus;
import com.nd.hy.android.elearning.course.data.model.VideoExerciseInfo;
import com.nd.hy.android.elearning.course.data.model.VideoQuestion;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswer;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswerStatus;

import java.util.HashMap;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 核心库学习接口
 */
public interface ClientApi {
    /**
     * Path key bound by every method except queryCourseById and queryCourse. Its value must equal
     * the {course_id} placeholder in each annotation, or those methods no longer bind. For
     * example, courseId "c1" in getCourseCatalog builds /v1/courses/c1/catalog.
     */
    String COURSE_ID = "course_id";
    /**
     * Query key used only by queryCourseById, which passes a whole list of IDs under this one
     * name. That method and queryCourse are the only ones that send no route header.
     */
    String COURSE_IDS ="course_ids";
    String RESOURCE_ID = "resource_id";
    /**
     * The constant's name differs from its value. The value must stay "document_id" to match the
     * {document_id} placeholder in getCourseDoc, getCourseNdrDoc, uploadDocProgress and
     * uploadNdrDocProgress.
     */
    String DOC_ID = "document_id";
    /**
     * Path key for the video. It is shared by the video content, two-screen, progress, pop-up
     * exercise, question and answer endpoints, so a change here must match all of their {video_id}
     * placeholders.
     */
    String VIDEO_ID = "video_id";
    /**
     * Path key bound only by getPanoramaResource.
     */
    String PANORAMA_ID = "panorama_id";
    String IF_NONE_MATCH = "If-None-Match";
    /**
     * Path key shared by getCourseVR, getCourseNdrVR and uploadVrProgress. Of these, only
     * uploadVrProgress sends a ProgressData body.
     */
    String VR_ID = "vr_id";
    /**
     * Path key for external links, shared by getCourseUrl, getCourseNdrUrl and uploadUrlProgress.
     * uploadUrlProgress posts no body, so the request path alone identifies the visit.
     */
    String URL_ID = "url_id";
    /**
     * Header name sent by every method that also binds COURSE_ID. The header value is the first
     * argument of each such call and is not interpreted here.
     */
    String X_SDP_KONG_ROUTE = "x-sdp-kong-route";
    /**
     * Boolean query key on the four video and document content getters. Retrofit writes the value
     * as text, so passing true appends ?need_progress=true to, for example,
     * /v1/courses/c1/videos/v1.
     */
    String NEED_PROGRESS = "need_progress";
    /**
     * Page-size key, always paired with OFFSET in getCourseExam, queryCourse, getCourseUser and
     * getCourseUserDisplay. For example, offset 0 and limit 20 on getCourseExam build
     * /v1/courses/c1/exams?offset=0&limit=20.
     */
    String LIMIT = "limit";
    /**
     * Start position of the page. Callers advance it themselves between calls, because no paging
     * state is kept in this interface.
     */
    String OFFSET = "offset";
    /**
     * Query key for actionRules. The caller's action string is sent as given, after Retrofit's URL
     * encoding.
     */
    String ACTION = "action";
    /**
     * Path key used only by hasUsableCoin, which nests the chapter under the course:
     * /v1/courses/{course_id}/chapters/{chapter_id}/has_usable_coin.
     */
    String CHAPTER_ID = "chapter_id";
    /**
     * Path key for uploadExerciseProgress and uploadNdrExerciseProgress. Unlike the video and
     * document progress calls, these post no ProgressData body.
     */
    String EXERCISE_ID = "exercise_id";
    /**
     * Path key for a pop-up question group inside a video. The same three IDs (course, video,
     * word) that load the questions in getVideoQuestion must be sent to uploadVideoQuestionAnswer.
     * That call posts a list of answers and gets back a list of statuses.
     */
    String WORD_ID = "word_id";

    /**
     * 获取课程信息
     *
     * @param courseId 课程ID
     */
    @GET("/v1/courses/{course_id}")
    Observable<CourseInfo> getCourseInfo(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                         @Path(COURSE_ID) String courseId,@Query("enroll_status_change") boolean enroll_status_change);

    /**
     * 获取课程信息  v3接口
     *
     * @param courseId 课程ID
     */
    @GET("/v3/courses/{course_id}")
    Observable<CourseInfo> getCourseInfoV3(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route, @Path(COURSE_ID) String courseId);

    /**
     * 获取课程目录
     *
     * @param courseId 课程ID
     */
    @GET("/v1/courses/{course_id}/catalog")
    Observable<CourseCatalog> getCourseCatalog(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                               @Path(COURSE_ID) String courseId);
    /**
     * 获取课程目录   v3接口
     *
     * @param courseId 课程ID
     */
    @GET("/v3/courses/{course_id}/catalogs")
    Observable<CourseCatalog> getCourseCatalogV3(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                               @Path(COURSE_ID) String courseId);

    /**
     * 获取资源地址
     *
     * @param courseId 课程ID
     * @param resourceId 资源ID
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}")
    Observable<CourseVideo> getCourseVideo(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                           @Path(COURSE_ID) String courseId,
                                           @Path(VIDEO_ID) String resourceId,
                                           @Query(NEED_PROGRESS) boolean need_progress);

    /**
     * 获取资源地址
     *
     * @param courseId 课程ID
     * @param resourceId 资源ID
     */
    @GET("/v2/courses/{course_id}/videos/{video_id}")
    Observable<CourseVideo> getCourseNdrVideo(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                              @Path(COURSE_ID) String courseId,
                                              @Path(VIDEO_ID) String resourceId,
                                              @Query(NEED_PROGRESS) boolean need_progress);

    /**
     * 获取文档地址
     *
     * @param courseId 课程ID
     * @param resourceId 资源ID
     */
    @GET("/v1/courses/{course_id}/documents/{document_id}")
    Observable<CourseDoc> getCourseDoc(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                       @Path(COURSE_ID) String courseId,
                                       @Path(DOC_ID) String resourceId,
                                       @Query(NEED_PROGRESS) boolean need_progress);

    /**
     * 获取文档地址
     *
     * @param courseId 课程ID
     * @param resourceId 资源ID
     */
    @GET("/v2/courses/{course_id}/documents/{document_id}")
    Observable<CourseDoc> getCourseNdrDoc(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                       @Path(COURSE_ID) String courseId,
                                       @Path(DOC_ID) String resourceId,
                                       @Query(NEED_PROGRESS) boolean need_progress);

    /**
     * 根据视频获取双屏地址
     *
     * @param courseId 课程ID
     * @param resourceId 资源ID
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}/two_screen")
    Observable<CourseDocTwoScreen> getCourseDocTwoScreen(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                                      @Path(COURSE_ID) String courseId,
                                                      @Path(VIDEO_ID) String resourceId);

    /**
     * 获取外链地址
     *
     * @param courseId 课程ID
     * @param resourceId 外链ID
     */
    @GET("/v1/courses/{course_id}/urls/{url_id}")
    Observable<CourseUrl> getCourseUrl(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                       @Path(COURSE_ID) String courseId,
                                       @Path(URL_ID) String resourceId);


    /**
     * 获取外链地址
     *
     * @param courseId 课程ID
     * @param resourceId 资源ID
     */
    @GET("/v2/courses/{course_id}/urls/{url_id}")
    Observable<CourseUrl> getCourseNdrUrl(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                          @Path(COURSE_ID) String courseId,
                                          @Path(URL_ID) String resourceId);
    /**
     * 获取课程考试列表
     *
     * @param course_id    课程ID
     */
    @GET("/v1/courses/{course_id}/exams")
    Observable<CourseExam> getCourseExam(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                         @Path(COURSE_ID) String course_id,
                                         @Query(OFFSET) int offset,
                                         @Query(LIMIT) int limit);

    /**
     * 获取VR地址
     *
     * @param courseId 课程ID
     * @param resourceId VR ID
     */
    @GET("/v1/courses/{course_id}/vrs/{vr_id}")
    Observable<CourseVR> getCourseVR(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                     @Path(COURSE_ID) String courseId,
                                     @Path(VR_ID) String resourceId);

    /**
     * 获取VR地址
     *
     * @param courseId 课程ID
     * @param resourceId VR ID
     */
    @GET("/v2/courses/{course_id}/vrs/{vr_id}")
    Observable<CourseVR> getCourseNdrVR(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                        @Path(COURSE_ID) String courseId,
                                        @Path(VR_ID) String resourceId);
    /**
     * 视频进度
     *
     * @param courseId    课程ID
     * @param resourceId  视频ID
     * @param progressData 进度
     */
    @POST("/v1/courses/{course_id}/videos/{video_id}/progress")
    Observable<String> uploadVideoProgress(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                       @Path(COURSE_ID) String courseId,
                                       @Path(VIDEO_ID) String resourceId,
                                       @Body ProgressData progressData);

    /**
     * 视频进度
     *
     * @param courseId    课程ID
     * @param resourceId  视频ID
     * @param progressData 进度
     */
    @POST("/v2/courses/{course_id}/videos/{video_id}/progress")
    Observable<String> uploadNdrVideoProgress(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                              @Path(COURSE_ID) String courseId,
                                              @Path(VIDEO_ID) String resourceId,
                                              @Body ProgressData progressData);

    /**
     * 文档进度
     *
     * @param courseId    课程ID
     * @param resourceId  资源ID
     * @param progressData     进度
     */
    @POST("/v1/courses/{course_id}/documents/{document_id}/progress")
    Observable<String> uploadDocProgress(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                         @Path(COURSE_ID) String courseId,
                                         @Path(DOC_ID) String resourceId,
                                         @Body ProgressData progressData);

    /**
     * 文档进度
     *
     * @param courseId    课程ID
     * @param resourceId  资源ID
     * @param progressData     进度
     */
    @POST("/v2/courses/{course_id}/documents/{document_id}/progress")
    Observable<String> uploadNdrDocProgress(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                            @Path(COURSE_ID) String courseId,
                                            @Path(DOC_ID) String resourceId,
                                            @Body ProgressData progressData);

    /**
     * 作业点击进度
     *
     * @param courseId    课程ID
     * @param resourceId  作业ID
     */
    @POST("/v1/courses/{course_id}/exercises/{exercise_id}/progress")
    Observable<String> uploadExerciseProgress(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                         @Path(COURSE_ID) String courseId,
                                         @Path(EXERCISE_ID) String resourceId);

    /**
     * 作业点击进度
     *
     * @param courseId    课程ID
     * @param resourceId  作业ID
     */
    @POST("/v2/courses/{course_id}/exercises/{exercise_id}/progress")
    Observable<String> uploadNdrExerciseProgress(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                                 @Path(COURSE_ID) String courseId,
                                                 @Path(EXERCISE_ID) String resourceId);
    /**
     * VR点击进度
     *
     * @param courseId    课程ID
     * @param resourceId  VR_ID
     */
    @POST("/v1/courses/{course_id}/vrs/{vr_id}/progress")
    Observable<String> uploadVrProgress(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                         @Path(COURSE_ID) String courseId,
                                         @Path(VR_ID) String resourceId,
                                        @Body ProgressData progressData);

    /**
     * URL点击进度
     *
     * @param course_id    课程ID
     * @param resourceId  URL_ID
     */
    @POST("/v1/courses/{course_id}/urls/{url_id}/progress")
    Observable<String> uploadUrlProgress(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                        @Path(COURSE_ID) String course_id,
                                        @Path(URL_ID) String resourceId);

    /**
     * 批量查课
     *
     * @param courseIdList    courseIdList
     */
    @GET("/v1/courses")
    Observable<List<CourseQueryByIdItem>> queryCourseById(@Query(COURSE_IDS) List<String> courseIdList);

    /**
     * 查课
     *
     * @param offset    分页起始
     * @param limit     每页条数
     */
    @GET("/v1/courses/search")
    Observable<CourseQuery> queryCourse(@Query(OFFSET) int offset,@Query(LIMIT) int limit);

    /**
     * 查询课程参与用户列表
     *
     * @param courseId    课程ID
     */
    @GET("/v1/courses/{course_id}/users/search")
    Observable<CourseUser> getCourseUser(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                                 @Path(COURSE_ID) String courseId,
                                                 @Query(OFFSET) int offset,
                                                 @Query(LIMIT) int limit);

    /**
     * 查询课程参与用户数和展示用户
     *
     * @param courseId    课程ID
     */
    @GET("/v2/courses/{course_id}/users/search")
    Observable<CourseUserDisplay> getCourseUserDisplay(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                               @Path(COURSE_ID) String courseId,
                                               @Query(OFFSET) int offset,
                                               @Query(LIMIT) int limit);

    /**
     * 获取课程用户数据
     *
     * @param courseId    课程ID
     */
    @GET("/v3/courses/{course_id}/user_data")
    Observable<CourseUserData> getCourseUserData(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                                          @Path(COURSE_ID) String courseId);


    /**
     * 课程目录上讲师信息列表
     *
     * @param courseId    课程ID
     */
    @GET("/v3/courses/{course_id}/catalog_lecturer_infos")
    Observable<HashMap<String,CourseCatalogLecturerInfo>> getCourseCatalogLecturers(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                                                                                           @Path(COURSE_ID) String courseId);
    /**
     * 课程目录合并用户数据
     *
     * @param courseId    课程ID
     */
    @GET("/v3/courses/{course_id}/catalog_user_data")
    Observable<CatalogUserData> getCourseCatalogUserDta(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                                        @Path(COURSE_ID) String courseId);


    /**
     * 视频获取弹题
     *
     * @param courseId    课程ID
     * @param videoId       视频ID
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}/video_exercise")
    Observable<VideoExerciseInfo> getVideoExercise(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                                                                    @Path(COURSE_ID) String courseId,
                                                                                    @Path(VIDEO_ID) String videoId);
    /**
     * 获取视频题目内容
     *
     * @param courseId    课程ID
     * @param videoId       视频ID
     * @param wordId        弹题ID
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}/words/{word_id}/questions")
    Observable<List<VideoQuestion>> getVideoQuestion(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                                     @Path(COURSE_ID) String courseId,
                                                     @Path(VIDEO_ID) String videoId,
                                                     @Path(WORD_ID) String wordId);
    /**
     * 上传答题结果
     *
     * @param courseId    课程ID
     * @param videoId     视频ID
     * @param wordId      弹题ID
     */
    @POST("/v1/courses/{course_id}/videos/{video_id}/words/{word_id}/question_answer")
    Observable<List<VideoQuestionAnswerStatus>> uploadVideoQuestionAnswer(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                                                                                         @Path(COURSE_ID) String  courseId,
                                                                                                         @Path(VIDEO_ID) String  videoId,
                                                                                                         @Path(WORD_ID) String  wordId,
                                                                                                     @Body List<VideoQuestionAnswer> videoQuestionAnswers);
    /**
     * 访问课程
     *
     * @param courseId 课程ID
     */
    @POST("/v2/courses/{course_id}/access")
    Observable<String> accessCourse(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                    @Path(COURSE_ID) String courseId);

    /**
     * 查询章节是否有可用的学币
     *
     * @param course_id 课程ID
     * @param chapterId 章ID
     */
    @GET("/v1/courses/{course_id}/chapters/{chapter_id}/has_usable_coin")
    Observable<UsableCoinCertificateStatus> hasUsableCoin(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                                    @Path(COURSE_ID) String course_id,
                                                    @Path(CHAPTER_ID) String chapterId);

    /**
     * 课程行为验证结果
     *
     * @param course_id 课程ID
     * @param action 判断动作
     */
    @GET("/v1/courses/{course_id}/action_rules")
    Observable<CourseActionRule> actionRules(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                                          @Path(COURSE_ID) String course_id,
                                                          @Query(ACTION) String action);
    /**
     * 获取全景资源地址
     *
     * @param courseId    课程ID
     * @param panoramaId  全景资源ID
     */
    @GET("/v1/courses/{course_id}/panoramas/{panorama_id}")
    Observable<PanoramaResource> getPanoramaResource(@Header(X_SDP_KONG_ROUTE) String x_sdp_kong_route,
                                                     @Path(COURSE_ID) String courseId,
                                                     @Path(PANORAMA_ID) String panoramaId);
}
