package com.nd.ele.android.note.service.api;

import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteForCreate;
import com.nd.ele.android.note.model.NoteForUpdate;
import com.nd.ele.android.note.model.NotePraise;
import com.nd.ele.android.note.model.NoteReport;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PagerResult;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 笔记中心Api
 */
public interface NoteApi {
    String NOTE_ID = "note_id";
    String URL_NOTE = "/v1/notes/{note_id}";
    String URL_ADD_NOTE = "/v1/notes";
    /**
     * This placeholder is bound by the literal "excerpt_note_id" in doNoteExcerpt, not by NOTE_ID.
     */
    String URL_EXCERPTS = "/v1/note_excerpts/{excerpt_note_id}";
    /**
     * GET, POST and DELETE share this path; the HTTP method alone selects read, praise or cancel.
     */
    String URL_PRAISE = "/v1/notes/{note_id}/praise";
    String URL_PRAISE_SEARCH = "/v1/notes/praises";
    String URL_NOTE_SEARCH = "/v1/notes/search";
    String URL_REPORT = "/v1/note_reports/{note_id}";
    String URL_REPORT_SEARCH = "/v1/note_reports/search";

    /**
     * The leading "$" is part of the query parameter name sent to the server.
     */
    String FILTER = "$filter";
    String ORDER = "$order";
    String OFFSET = "$offset";
    String LIMIT = "$limit";
    String RESULT = "$result";
    String SELECT = "$select";

    /**
     * 添加笔记
     *
     * @param paramsBody 创建笔记的参数对象
     * @return info
     */
    @POST(URL_ADD_NOTE)
    Observable<NoteVo> addNote(@Body NoteForCreate paramsBody);

    /**
     * 修改笔记
     *
     * @param noteId 笔记id
     * @return info
     */
    @PUT(URL_NOTE)
    Observable<NoteVo> updateNote(@Path(NOTE_ID) String noteId, @Body NoteForUpdate requestBody);

    /**
     * 摘录笔记
     *
     * @param excerpt_note_id 笔记id
     * @return info
     */
    @POST(URL_EXCERPTS)
    Observable<Note> doNoteExcerpt(@Path("excerpt_note_id") String excerpt_note_id);

    /**
     * 删除笔记
     *
     * @param note_id 笔记id
     * @return info
     */
    @DELETE(URL_NOTE)
    Observable<String> deleteNote(@Path(NOTE_ID) String note_id);

    /**
     * 点赞
     *
     * @param note_id 笔记id
     * @return info
     */
    @POST(URL_PRAISE)
    Observable<NotePraise> doPraise(@Path(NOTE_ID) String note_id);

    /**
     * 取消点赞
     *
     * @param note_id  笔记id
     * @return info
     */
    @DELETE(URL_PRAISE)
    Observable<NotePraise> cancelPraise(@Path(NOTE_ID) String note_id);

    /**
     * 查询单个笔记点赞
     *
     * @param note_id 笔记id
     * @return info
     */
    @GET(URL_PRAISE)
    Observable<NotePraise> getPraiseByNoteId(@Path(NOTE_ID) String note_id);

    /**
     * 查询多个笔记点赞
     *
     * @param notes 笔记id列表
     * @return info
     */
    @POST(URL_PRAISE_SEARCH)
    Observable<List<NotePraise>> searchPraiseByNoteIds(@Body List<String> notes);

    /**
     * 笔记查询
     *
     * @param filter 过滤条件
     * @param order  排序条件
     * @param offset 起始条数
     * @param limit  限制条数
     * @param select 返回字段
     * @param result 总条数返回选项
     * @return Note
     */
    @GET(URL_NOTE_SEARCH)
    Observable<PagerResult<Note>> searchNote(@Query(FILTER) String filter, @Query(ORDER) String order, @Query(OFFSET) int offset,
                                             @Query(LIMIT) int limit, @Query(RESULT) String result, @Query(SELECT) String select);

    /**
     * 举报某篇笔记
     *
     * @param note_id 笔记id
     * @return info
     */
    @POST(URL_REPORT)
    Observable<NoteReport> reportNote(@Path(NOTE_ID) String note_id);

    /**
     * 查询笔记举报列表
     *
     * @param filter 过滤条件
     * @param order  排序条件
     * @param offset 起始条数
     * @param limit  限制条数
     * @param select 返回字段
     * @param result 总条数返回选项
     * @return NoteReport
     */
    @GET(URL_REPORT_SEARCH)
    Observable<PagerResult<NoteReport>> searchReportNote(@Query(FILTER) String filter, @Query(ORDER) String order, @Query(OFFSET) int offset,
                                                         @Query(LIMIT) int limit, @Query(RESULT) String result, @Query(SELECT) String select);
}
