package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.questionnaire.PagerResultEsResourceVo;
import com.nd.ele.android.exp.data.model.questionnaire.ResourceQuery;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * @Description : 频道接口
 */
public interface ChannelApi {
    /**
     * 查询资源
     * @param body
     * @return
     */
    @POST("/v2/resources/actions/query")
    Observable<PagerResultEsResourceVo> queryResource(@Body ResourceQuery body);
}
