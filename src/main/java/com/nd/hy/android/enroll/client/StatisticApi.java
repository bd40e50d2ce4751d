/*
 * Retrofit interface for the statistics service with one call that pages through area records
 * filtered by level, province, city, data type and expire date. The query names are string
 * constants so the annotations share one spelling.
 */
package com.nd.hy.android.enroll.client;

import com.nd.hy.android.enroll.model.ResultAreaInfo;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * desc : 数据统计接口
 */
public interface StatisticApi {

    /**
     * Constants used as query parameter names in getAreas.
     */
    String LEVEL_TYPE = "level_type";
    String PROVINCE_ID = "province_id";
    String CITY_ID = "city_id";
    String DATA_TYPE = "data_type";
    String EXPIRE_DATE = "expire_date";
    String OFFSET = "offset";
    String LIMIT = "limit";
    /**
     * 获取省市地区信息
     */
    @GET("/v1/dim_areas")
    Observable<ResultAreaInfo> getAreas(@Query(LEVEL_TYPE) int levelType,
                                        @Query(PROVINCE_ID) Integer provinceId, @Query(CITY_ID) Integer cityId, @Query(DATA_TYPE) int dataType,
                                        @Query(EXPIRE_DATE) int expireDate, @Query(OFFSET) int offset, @Query(LIMIT) int limit);
}
