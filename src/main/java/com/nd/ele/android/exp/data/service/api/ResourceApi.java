/*
 * Batch lookups of papers and questions by POSTing a list of ResourceParam, plus a GET for the ref
 * path, each returned as an RxJava Observable.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.RefPath;
import com.nd.ele.android.exp.data.model.ResourceParam;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

import rx.Observable;

/**
 * getQuestionActionList and getQuestionStemList take the same body and parse into the same
 * List<Question>, differing only in route.
 */
public interface ResourceApi {

    /**
     * 获取试卷
     */
    @POST("/v6/paper/actions/list")
    Observable<List<Paper>> getPapers(@Body List<ResourceParam> body);



    /**
     * 获取题目
     */
    @POST("/v6/question/actions/list")
    Observable<List<Question>> getQuestionActionList(@Body List<ResourceParam> body);

    /**
     * 获取题目
     */
    @POST("/v6/question/stem/actions/list")
    Observable<List<Question>> getQuestionStemList(@Body List<ResourceParam> body);

    /**
     * 获取ref-cs提供的下载地址
     */

    @GET("/v1/ref_path")
    Observable<RefPath> getRefPath();
}
