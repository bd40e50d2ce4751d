/*
 * Declares two older study-list endpoints, both marked @Deprecated, as a Retrofit interface
 * returning RxJava Observables that run on subscription. One targets the v2 /studies path and
 * filters by unit types and group name; the other targets v3 and filters by statuses and unit
 * types. Array parameters are expanded by Retrofit into one query pair per element, so unit_type
 * {"a","b"} is sent as unit_type=a&unit_type=b. The key constants repeat the values used in
 * ClientApi.
 */
package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 用于请求客户端相关服务
 * <p>需要请求的服务需在此定义
 */
public interface ServiceClientApi {

    /**
     * Must match the {user_id} placeholder in both path templates.
     */
    static final String USER_ID = "user_id";
    static final String SIZE = "size";
    static final String PAGE = "page";
    static final String STATUS = "status";
    /**
     * Array-valued query key; an empty array adds no unit_type pairs to the request.
     */
    static final String UNIT_TYPE = "unit_type";
    static final String GROUP_NAME = "group_name";

    /**
     * 获取用户学习活动列表(微服务接口)
     * @param  user_id 用户id
     * @param   unit_type 单元类型
     * @return  PagerResultUserStudyUnitVo
     */
    @GET("/v2/users/{user_id}/studies")
    @Deprecated
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListOnlyExam(@Path(USER_ID)  String user_id,
                                                                                       @Query(UNIT_TYPE) String[] unit_type,
                                                                                       @Query(GROUP_NAME) String group_name,
                                                                                       @Query(SIZE) int size,
                                                                                       @Query(PAGE)  int page);

    /**
     * 获取用户学习活动列表(微服务接口)
     * @param  user_id 用户id
     * @param   unit_type 单元类型
     * @return  PagerResultUserStudyUnitVo
     */
    @GET("/v3/users/{user_id}/studies")
    @Deprecated
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExam(@Path(USER_ID)  String user_id,
                                                                                          @Query(STATUS) int[] status,
                                                                                          @Query(UNIT_TYPE) String[] unit_type,
                                                                                          @Query(SIZE) int size,
                                                                                          @Query(PAGE)  int page);

}
