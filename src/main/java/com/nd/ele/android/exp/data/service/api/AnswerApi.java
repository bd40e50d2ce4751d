/*
 * Declares the Retrofit service used while a learner takes a paper: reading server time, starting
 * and submitting a paper answer, loading it by session, reporting attachment upload progress and
 * deadlines, and searching or batch saving per-question answers. The constants feed the annotation
 * values, but several methods spell the same keys as literals, so a rename has to touch both.
 * Every call except getServerTime returns an RxJava Observable that sends its request when
 * subscribed. getServerTime is a synchronous Retrofit call that blocks the calling thread and
 * throws on failure.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.AttachmentUploadDeadlineVo;
import com.nd.ele.android.exp.data.model.AttachmentUploadProgressBody;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.ServerTime;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface AnswerApi {

    String USER_PAPER_ANSWER_ID = "user_paper_answer_id";
    /**
     * Matches the {session_id} placeholder in URL_SESSIONS; getUserPaperAnswer binds it with the
     * literal "session_id", which must stay equal to this value.
     */
    String SESSION_ID = "session_id";
    String VALIDATION = "validation";
    String MAC_BODY = "mac_body";

    /**
     * Query keys for paged search; getUserAnswerInfoList repeats them as literals, sending
     * startPosition as $offset and maxSize as $limit, e.g. offset 20 with limit 10 asks for the
     * third page of ten.
     */
    String FILTER = "$filter";
    String LIMIT = "$limit";
    String OFFSET = "$offset";
    String ORDER = "$order";
    String RESULT = "$result";

    /**
     * Relative paths: Retrofit appends them to the endpoint set on the adapter, so they must keep
     * their leading slash.
     */
    String URL_SERVER_TIME = "/v1/server_time";
    String URL_SESSIONS = "/v1/user_paper_answers/sessions/{session_id}";
    String URL_START = "/v1/user_paper_answers/{user_paper_answer_id}/actions/start";
    String URL_SUBMIT = "/v1/user_paper_answers/{user_paper_answer_id}/actions/submit";

    /**
     * 获取服务器时间（同步调用）
     */
    @GET(URL_SERVER_TIME)
    ServerTime getServerTime();

    /**
     * 异步交卷 需要开启轮询才能得到异步交卷结果
     */
    @POST(URL_SUBMIT)
    Observable<UserPaperAnswer> submitPaper(@Path(USER_PAPER_ANSWER_ID) String userPaperAnswerId);

    /**
     * 开始考试
     */
    @POST(URL_START)
    Observable<UserPaperAnswer> startPaper(@Path(USER_PAPER_ANSWER_ID) String userPaperAnswerId);

    /**
     * 获取答卷信息
     */
    @GET(AnswerApi.URL_SESSIONS)
    Observable<UserPaperAnswer> getUserPaperAnswer(@Path("session_id") String sessionId);

    /**
     * 报告上传进度
     *
     * @param userPaperAnswerId 答卷ID
     * @param uploadProgresss   [{"fileCmsId":"main:7e23b7ee2b3645e2a30128247f7c3e8a","percent":0.4},{"fileCmsId":"main:fa21aa0c189642568f71d54e1d994f6e","percent":0.2}]
     */
    @POST("/v1/user_question_answer/attachment/actions/report_upload_progress")
    Observable<List<UserAnswerInfo>> reportUploadProgress(@Query("user_paper_answer_id") String userPaperAnswerId, @Body List<AttachmentUploadProgressBody> uploadProgresss);

    /**
     * @param filter [{"fileCmsId":"main:7e23b7ee2b3645e2a30128247f7c3e8a","userPaperAnswerId":"42abddf8-c38a-4141-9cb3-fd52e124d317"},{"fileCmsId":"main:3a3f60376fe74ae0939e90a2f224b8a6","userPaperAnswerId":"77f4e452-30ce-40f2-91bc-4de47c90f0eb"}]
     */
    @POST("/v1/user_paper_answers/attachment/actions/get_deadline")
    Observable<AttachmentUploadDeadlineVo> getDeadline(@Body List<String> filter);

    /**
     * 查询用户答案信息列表
     *
     * @param filter [{"userPaperAnswerId":"42abddf8-c38a-4141-9cb3-fd52e124d317","questionId":"433b28b3-790e-4552-af0d-16d3c70ed8cd"},{"userPaperAnswerId":"77f4e452-30ce-40f2-91bc-4de47c90f0eb","questionId":"39ca5ce6-6ded-495f-970c-686886408f5c"}]
     */
    @GET("/v2/user_question_answers/search")
    Observable<PagerContainer<UserAnswerInfo>> getUserAnswerInfoList(@Query("$filter") String filter,
                                                                     @Query("$offset")int startPosition,
                                                                     @Query("$limit")int maxSize,
                                                                     @Query("$order")String orderString,
                                                                     @Query("$result")String value);

    /**
     * 批量提交用户答案
     *
     * @param answerBodys [{"userPaperAnswerId":"da28a98b-5c29-4e10-87a7-a3be402757db","questionId":"73b9bfd9-f64f-490c-81a6-20debcdc56cb","answers":["12","2312","wetw3"],"attachmentCmsIds":["9a3b8781-2413-4c22-99e5-5d026fd6aa13", "2232cc30fe5d47d0a5bec332fabc6d78"]}]
     */
    @PUT("/v2/user_question_answers")
    Observable<List<UserAnswerInfo>> submitAnswers(@Query("user_paper_answer_id") String userQuestionAnswerId, @Query("validation") String paprAnswerVaildTag, @Body List<UserAnswerBody> answerBodys);

}
