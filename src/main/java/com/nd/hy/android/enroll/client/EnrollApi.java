/*
 * Retrofit interface for the enroll service: reading a unit's enroll form, enroll settings and
 * voucher settings, checking a user's enrollments, enrolling, and reading, updating and verifying
 * a user's filled form and voucher. Each call returns an rx Observable, and most pass a route
 * value in the x-sdp-kong-route header. The deprecated v1 form endpoints take only the user enroll
 * id, while their v2 replacements add that header and a unit_id query.
 */
package com.nd.hy.android.enroll.client;

import com.nd.hy.android.enroll.model.Enroll;
import com.nd.hy.android.enroll.model.EnrollForm;
import com.nd.hy.android.enroll.model.EnrollVoucherSettingVo;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.model.UserEnrollForm;
import com.nd.hy.android.enroll.model.UserEnrollFormDetail;
import com.nd.hy.android.enroll.model.UserEnrollFormParam;
import com.nd.hy.android.enroll.model.UserEnrollVoucherVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * desc : 云班课接口
 */
public interface EnrollApi {


    /**
     * Header name shared by every annotated method that routes through the gateway; a null value
     * for this header is left out of the request by Retrofit.
     */
    String X_SDP_KONG_ROUTE = "x-sdp-kong-route";


    /**
     * 获取学习中心使用报名信息
     */
    @GET("/v1/learning_units/{unit_id}/enroll_forms")
    Observable<EnrollForm> enrollForms(@Header(X_SDP_KONG_ROUTE) String xSdpKongRoute, @Path("unit_id") String unitId);

    /**
     * 获取学习中心使用报名信息
     */
    @GET("/v1/learning_units/{unit_id}/enrolls")
    Observable<Enroll> enrolls(@Header(X_SDP_KONG_ROUTE) String xSdpKongRoute, @Path("unit_id") String unitId);

    /**
     * 获取课程是否实名等信息
     */
    @GET("/v1/learning_units/{unit_id}/enroll_voucher_settings")
    Observable<EnrollVoucherSettingVo> getEnrollVoucherSettings(@Header(X_SDP_KONG_ROUTE) String xSdpKongRoute, @Path("unit_id") String unitId);

    /**
     * 获取用户是否报名
     */
    @GET("/v1/user/enrollments")
    Observable<List<UserEnroll>> enrollments(@Header(X_SDP_KONG_ROUTE) String xSdpKongRoute,
                                             @Query("unit_id") String unit_id,
                                             @Query("user_id") String user_id);


    /**
     * 获取用户报名信息详情
     */
    @Deprecated
    @GET("/v1/user/enrollments/{user_enroll_id}/enroll_forms")
    Observable<UserEnrollFormDetail> enrollFormsDetail(@Path("user_enroll_id") String userEnrollId);

    /**
     * 获取用户报名信息详情
     */
    @GET("/v2/user/enrollments/{user_enroll_id}/enroll_forms")
    Observable<UserEnrollFormDetail> enrollFormsDetailV2(@Path("user_enroll_id") String userEnrollId, @Header(X_SDP_KONG_ROUTE) String xSdpKongRoute,
                                                         @Query("unit_id") String unitId);


    /**
     * 报名
     */
    @POST("/v1/user/enrollments/actions/enroll")
    Observable<UserEnroll> actionEnroll(@Header(X_SDP_KONG_ROUTE) String xSdpKongRoute,
                                        @Query("unit_id") String unit_id
    );


    /**
     * 核验券
     */
    @Deprecated
    @POST("/v1/user/enrollment/voucher/actions/verify")
    Observable<UserEnrollVoucherVo> verifyVoucher(
            @Query("user_enroll_id") String user_id);

    /**
     * 核验券
     */
    @POST("/v2/user/enrollment/voucher/actions/verify")
    Observable<UserEnrollVoucherVo> verifyVoucherV2(
            @Query("user_enroll_id") String user_id, @Header(X_SDP_KONG_ROUTE) String xSdpKongRoute,
            @Query("unit_id") String unitId
    );


    /**
     * 更新报名信息
     */
    @Deprecated
    @PUT("/v1/user/enrollments/{user_enroll_id}/enroll_forms")
    Observable<UserEnrollForm> updateEnrollForms(@Path("user_enroll_id") String userEnrollId, @Body UserEnrollFormParam filledUserEnrollForm);


    /**
     * 更新报名信息
     */
    @PUT("/v2/user/enrollments/{user_enroll_id}/enroll_forms")
    Observable<UserEnrollForm> updateEnrollFormsV2(@Path("user_enroll_id") String userEnrollId, @Body UserEnrollFormParam filledUserEnrollForm,
                                                   @Header(X_SDP_KONG_ROUTE) String xSdpKongRoute,
                                                   @Query("unit_id") String unitId);


}
