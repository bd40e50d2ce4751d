/*
 * Retrofit interface for the gateway side of enrolling: sending and checking mobile verification
 * codes, listing and searching a user's vouchers, fetching the latest enrollment, project details,
 * upload sessions and enroll entrance data. Calls return rx Observables, and most carry the route
 * in the x-sdp-kong-route header. The project lookup and the entrance list call send no route
 * header.
 */
package com.nd.hy.android.enroll.client;

import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.EnrollSessions;
import com.nd.hy.android.enroll.model.PagerResultUserEnrollVoucherVo;
import com.nd.hy.android.enroll.model.PhoneCode;
import com.nd.hy.android.enroll.model.UcUserEnrollVoucherVo;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.model.UserEnrollVoucherQueryParam;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * desc 云班课接口（网关）
 */
public interface EnrollGateway {

    /**
     * Header name shared by the routed methods below.
     */
    String X_SDP_KONG_ROUTE = "x-sdp-kong-route";

    /**
     * 获取手机验证码
     */
    @POST("/v1/mobile_verification_codes")
    Observable<String> getVerificationCode(@Body PhoneCode phoneCode, @Header(X_SDP_KONG_ROUTE) String routePath);

    /**
     * 验证手机验证码
     */
    @POST("/v1/mobile_verification_code/actions/valid")
    Observable<String> verifyCode(@Header(X_SDP_KONG_ROUTE) String routePath, @Body PhoneCode phoneCode);


    /**
     * 查询用户券
     */
    @GET("/v1/user/enrollment/vouchers")
    Observable<UcUserEnrollVoucherVo> getVouchers(@Header(X_SDP_KONG_ROUTE) String xSdpKongRoute,
                                                  @Query("unit_id") String unit_id,
                                                  @Query("user_id") long user_id
    );

    /**
     * 获取最新客户的报名信息
     */
    @GET("/v1/user/latest_enrollments")
    Observable<UserEnroll> latestEnrollments(@Header(X_SDP_KONG_ROUTE) String xSdpKongRoute,
                                             @Query("unit_id") String unit_id);


    /**
     * 获取项目详细信息
     */
    @GET("/v1/projects/{project_id}")
    Observable<Map> getProjects(@Path("project_id") String projectId);

    /* *
      * 上传文件的session

      */
    @GET("/v1/upload_sessions")
    Observable<EnrollSessions> uploadSessions(@Header(X_SDP_KONG_ROUTE) String xSdpKongRoute);


    /**
     * 获取券码列表信息(POST方式)
     */
    @POST("/v1/user/enrollment/vouchers/search")
    Observable<PagerResultUserEnrollVoucherVo> getPagerResultUserEnrollVoucher(@Body UserEnrollVoucherQueryParam userEnrollVoucherQueryParam, @Header(X_SDP_KONG_ROUTE) String routePath);


    /**
     * 获取招生入口数据
     *
     * @param projectId 独立unit
     */
    @GET("/v1/user/enroll_entrance_info")
    Observable<EnrollEntranceInfo> getEnrollEntranceInfo(@Header(X_SDP_KONG_ROUTE) String xSdpKongRoute,
                                                         @Query("unit_id") String projectId);


    /**
     * 查询班课列表的招生入口数据
     */
    @POST("/v1/user/enroll_entrance_info/actions/list")
    Observable<List<EnrollEntranceInfo>> getEnrollEntranceInfoList(@Query("unit_id") List<String> unitIds);


}
