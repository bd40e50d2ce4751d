/*
 * Declares the Retrofit endpoints for study, exam, registration, search and statistics data as an
 * interface, so calls go through whatever implementation the Retrofit adapter builds from it. Most
 * methods return an RxJava Observable, so a request only starts once the caller subscribes;
 * getCourseInfo returns its result type directly and so blocks the calling thread. The constants
 * give query and path keys that the annotations share, so an endpoint's key spelling changes in
 * one place. Several methods target the same /v3/users/{user_id}/studies path and differ only in
 * HTTP method and in which query keys they send. The search key is sent with encodeValue false, so
 * callers must URL-encode it themselves.
 */
package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.module.EleExamListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyQaCourseInfo;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.module.EleSearchResult;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;

import java.util.List;

import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 用于请求客户端相关服务
 * <p>需要请求的服务需在此定义
 */
public interface ClientApi {
    /**
     * 频道设置
     */
    @GET("/v1/types")
    public Observable<EleChannelSetting> getChannelSetting(@Query("type") String type);

    /**
     * 项目设置
     */
    @GET("/v1/project")
    public Observable<EleModuleSettings> getProjectSetting();

    /**
     * 继续学习课程
     */
    @GET("/v3/mine/continue_studies")
    public Observable<EleContinueStudyInfo> getContinueStudyInfo(@Query("query_status") int queryStatus);

    /**
     * 获取资源类型列表
     *
     * @return Observable<List<ResourceTypeVo>>
     */
    @GET("/v1/resource_types")
    public Observable<List<ResourceTypeVo>> getResourceType(@Query("platform") String platform);

    /**
     * 搜索我的资源
     *
     * @return Observable<List<EleSearchResult>>
     */
    @GET("/v1/mine/resources/search")
    public Observable<List<EleSearchResult>> getSearchResult(@Query(encodeValue = false,value = "key") String key, @Query("custom_types") String customTypes, @Query("page_no") int pageNo, @Query("page_size") int pageSize);

    /**
     * Interface fields are implicitly public static final, so the constants with and without those
     * modifiers behave the same; getResourceType writes its "platform" key as a literal rather
     * than using this constant.
     */
    String PLATFORM = "platform";

    static final String USER_ID = "user_id";
    /**
     * Query key sent only by the getUserStudyList overload that filters by context instead of by
     * status.
     */
    String CONTEXT_ID = "context_id";
    /**
     * Shared by the group-filtered study queries, both the /studies and the /studies/group_name
     * endpoints.
     */
    static final String GROUP_NAME = "group_name";
    /**
     * The endpoints that use SIZE and PAGE page with size/page, while others in this interface use
     * page_size/page_no literals; the keys are not interchangeable between endpoints.
     */
    static final String SIZE = "size";
    static final String PAGE = "page";
    /**
     * Sort key, sent only by getRequiredCourse.
     */
    static final String ORDER = "order";
    /**
     * The same key is typed as String, int or int[] depending on the method, so the value format
     * depends on which overload a caller picks.
     */
    static final String STATUS = "status";
    /**
     * Title filter used by searStudyRecord to search a user's study records.
     */
    static final String TITLE = "title";
    /**
     * Business-type filter sent by most of the POST /studies variants alongside status and paging.
     */
    static final String UNIT_BUSINESS_TYPE = "unit_business_type";
    static final String UNIT_TYPE = "unit_type";
    /**
     * The begin and end time keys are sent together only by getUserAllStudyUnitAndTime to limit
     * results to an update-time window.
     */
    static final String UPDATE_BEGIN_TIME = "update_begin_time";
    static final String UPDATE_END_TIME = "update_end_time";
    /**
     * COUNT_TYPES holds the same string as the literal key in getMyStudyStatusCountVo.
     */
    String BUSINESS_TYPE = "business_type";
    String COUNT_TYPES = "count_types";


    /**
     * 获取用户必修课程
     */
    @GET("/v3/users/{user_id}/required_courses")
    public Observable<PagerResultUserStudyUnitVo> getRequiredCourse(@Path(USER_ID) String user_id,
                                                                    @Query(SIZE) int size, @Query(PAGE) int page,
                                                                    @Query(ORDER) String order, @Query(STATUS) String status);

    /**
     * 获取用户学习活动列表
     */
    @POST("/v3/users/{user_id}/studies")
    Observable<PagerResultUserStudyUnitVo> getUserAllStudyUnit(@Path(USER_ID) String userId,
                                                               @Query(STATUS) String status,
                                                               @Query(UNIT_BUSINESS_TYPE) String unit_business_type,
                                                               @Query(SIZE) int size, @Query(PAGE) int page);
    /**
     * Same request as getUserAllStudyUnit plus the update-time window; the times go out as
     * whatever strings the caller passes, with no formatting here.
     */
    @POST("/v3/users/{user_id}/studies")
    Observable<PagerResultUserStudyUnitVo> getUserAllStudyUnitAndTime(@Path(USER_ID) String userId,
                                                                      @Query(STATUS) String status,
                                                                      @Query(UNIT_BUSINESS_TYPE) String unit_business_type,
                                                                      @Query(UPDATE_BEGIN_TIME) String update_begin_time,
                                                                      @Query(UPDATE_END_TIME) String update_end_time,
                                                                      @Query(SIZE) int size, @Query(PAGE) int page);

    /**
     * The three getUserStudyList overloads are told apart by parameter types: this one takes
     * (String, int, String, int, int), so getUserStudyList("u", 1, "t", 20, 1) sends status=1,
     * unit_business_type=t, size=20, page=1.
     */
    @POST("/v3/users/{user_id}/studies")
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(@Path(USER_ID) String userId, @Query(STATUS) int status,
                                                                   @Query(UNIT_BUSINESS_TYPE) String unitBusinessType,
                                                                   @Query(SIZE)  int size,
                                                                   @Query(PAGE)  int page);

    /**
     * Adds group_name between status and unit_business_type; a call with two Strings after the int
     * status, such as ("u", 1, "g", "t", 20, 1), resolves here and sends group_name=g as well.
     */
    @POST("/v3/users/{user_id}/studies")
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(@Path(USER_ID) String userId,
                                                                   @Query(STATUS) int status,
                                                                   @Query(GROUP_NAME) String groupName,
                                                                   @Query(UNIT_BUSINESS_TYPE) String unitBusinessType,
                                                                   @Query(SIZE)  int size,
                                                                   @Query(PAGE)  int page);


    /**
     * Sends only context_id with paging and no status, so the server applies its own status
     * default.
     */
    @POST("/v3/users/{user_id}/studies")
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(@Path(USER_ID) String userId,
                                                                   @Query(CONTEXT_ID) String contextId,
                                                                   @Query(SIZE)  int size,
                                                                   @Query(PAGE)  int page);
    /**
     * 按照分组名称获取用户学习活动列表
     */
    @GET("/v3/users/{user_id}/studies")
    public Observable<PagerResultUserStudyUnitVo>  getUserStudyListByGroupName(@Path(USER_ID) String userId,
                                                                               @Query(GROUP_NAME) String groupName,
                                                                               @Query(SIZE)  int size,
                                                                               @Query(PAGE)  int page);

    /**
     * 获取用户学习记录
     */
    @POST("/v3/users/{user_id}/studies")
    Observable<PagerResultUserStudyUnitVo> searStudyRecord(@Path(USER_ID) String userId, @Query(SIZE) int size, @Query(PAGE) int page,
                                                           @Query(STATUS) String status, @Query(TITLE) String title,
                                                           @Query(UNIT_BUSINESS_TYPE) String unit_business_type);

    /**
     * 获取只有考试的分组
     */
    @GET("/v3/users/{user_id}/studies/group_name")
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListOnlyExamByGroupName(@Path(USER_ID) String userId,
                                                                                            @Query(GROUP_NAME) String groupName,
                                                                                            @Query(SIZE) int size,
                                                                                            @Query(PAGE) int page);
    /**
     * 获取不包含考试的分组数据
     */
    @GET("/v3/users/{user_id}/studies/group_name")
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExamByGroupName(@Path(USER_ID) String userId,
                                                                                               @Query(GROUP_NAME) String groupName,
                                                                                               @Query(SIZE) int size,
                                                                                               @Query(PAGE) int page);
    /**
     * 获取不包含考试的分组数据
     */
    @GET("/v3/users/{user_id}/studies/group_name")
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExamByGroupName(@Path(USER_ID) String userId,
                                                                                               @Query(STATUS) int[] status,
                                                                                               @Query(GROUP_NAME) String groupName,
                                                                                               @Query(SIZE) int size,
                                                                                               @Query(PAGE) int page);

    /**
     * 获取我的学习数据 v3
     */
    @GET("/v3/mine/studies/statistic")
    public Observable<EleMyStudyData> getStudyData();


    /**
     * 获取我的学习数据列表 v3
     *
     * @param pageSize    页大小
     * @param pageNo      页数
     * @param queryStatus 查询状态
     */
    @GET("/v3/mine/studies")
    public Observable<EleStudyListInfo> getStudyList(
            @Query("page_size") Integer pageSize,
            @Query("page_no") Integer pageNo,
            @Query("query_status") Integer queryStatus
    );

    /**
     * 获取业务课程列表（同步请求）
     *
     * @param pageSize 页大小
     * @param pageNo   页数
     */
    @GET("/v3/mine/studies/business_courses")
    EleMyQaCourseInfo getCourseInfo(
            @Query("page_size") Integer pageSize,
            @Query("page_no") Integer pageNo
    );


    /**
     * 取消报名
     *
     * @param ojectId    单元ID
     */
    @DELETE("/v3/mine/registrations/{unit_id}")
    public Observable<String> cancelRegister(@Path("unit_id") String ojectId);

    /**
     * 取消报名 v3
     *
     * @param ojectId 对象ID 必填
     * @param type 报名类型 必填 1 报名 2 阶段报名
     */
    @DELETE("/v3/mine/studies/cancel_register")
    public Observable<String> cancleRegister(
            @Query("object_id") String ojectId,
            @Query("type") Integer type
    );

    /**
     * 取消报名 v3 证书
     *
     * @param ojectId 对象ID 必填
     * @param type 报名类型 必填 1 报名 2 阶段报名
     * @param cer 是否证书分享
     */
    @DELETE("/v3/mine/studies/cancel_register")
    public Observable<String> cancleRegister(
            @Query("object_id") String ojectId,
            @Query("type") Integer type,
            @Query("status") Integer cer
    );

    /**
     * 获取我的学习考试列表
     *
     * @param pageSize    页大小
     * @param pageNo      页数
     * @param examStatus   考试状态
     */
    @GET("/v1/mine/exams")
    public Observable<EleExamListInfo> getMyExamList(
            @Query("page_size") Integer pageSize,
            @Query("page_no") Integer pageNo,
            @Query("exam_status") Integer examStatus
    );

    /**
     * 获取用户报名列表
     */
    @GET("/v3/mine/registrations")
    public Observable<PagerResultRegistrations> getRegistrations(@Query("page_size") int pageSize,
                                                                 @Query("page_no") int status_count,
                                                                 @Query("status") int status
    );

    /**
     * 获取学习统计
     *
     * @param platform 平台
     */
    @GET("/v3/mine/studies/statistics/show")
    public Observable<StudyStatisticsVo> getStudyStatistics(@Query("platform") int platform);

    /**
     * 获取我的学习统计
     *
     * @param groupName 分组名称
     * @param countTypes 需要统计的状态 0 正在学习 1 学习完成（考试合格） 2 考试合格
     */
    @GET("/v3/mine/status_count")
    Observable<MyStudyStatusCountVo> getMyStudyStatusCountVo(
           @Query("group_name") String groupName,
           @Query("count_types") String countTypes
    );
}
