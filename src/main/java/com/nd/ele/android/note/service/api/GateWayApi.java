/*
 * Declares the read-only gateway endpoints as a Retrofit interface whose methods each return an
 * RxJava Observable, so a call only describes the request until something subscribes. The String
 * constants are used twice: as the paths and query names in the annotations here, and as keys that
 * the cache DAOs reuse to build URLs and request maps by hand. getMyNotes and searchNotes each
 * come in two overloads, one fixed to the v1 path and one taking the version as a path segment.
 */
package com.nd.ele.android.note.service.api;

import com.nd.ele.android.note.model.NoteBookAndChildrenVo;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface GateWayApi {

    String URL_MY_BOOK = "/v1/my_notebooks";

    @GET(URL_MY_BOOK)
    Observable<PageResult<NoteBookVo>> getMyNoteBooks(
            @Query(PAGE) int page,
            @Query(SIZE) int size);

    String URL_MY_NOTE = "/v1/my_notes";
    /**
     * MyNotesCacheDao fills the {apiVersion} placeholder itself with String.replace, so this
     * template must keep that exact token.
     */
    String URL_API_VERSION_MY_NOTES = "/{apiVersion}/my_notes";

    @GET(URL_MY_NOTE)
    Observable<PageResult<NoteVo>> getMyNotes(
            @Query(TARGET_ID) String targetId,
            @Query(PAGE) int page,
            @Query(SIZE) int size,
            @Query(SHOW_USER_INFO) boolean showUserInfo);

    /**
     * Passing "v1" as apiVersion produces the same path, /v1/my_notes, as the overload above.
     */
    @GET(URL_API_VERSION_MY_NOTES)
    Observable<PageResult<NoteVo>> getMyNotes(
            @Path("apiVersion") String apiVersion,
            @Query(TARGET_ID) String targetId,
            @Query(PAGE) int page,
            @Query(SIZE) int size,
            @Query(SHOW_USER_INFO) boolean showUserInfo);

    String URL_NOTES = "/v1/notes";
    String URL_API_VERSION_NOTES = "/{apiVersion}/notes";

    @GET(URL_NOTES)
    Observable<PageResult<NoteVo>> searchNotes(
            @Query(TARGET_ID) String targetId,
            @Query(KEY_WORD) String keyword,
            @Query(ORDER_BY) int orderBy,
            @Query(PAGE) int page,
            @Query(SIZE) int size,
            @Query(SHOW_USER_INFO) boolean showUserInfo);

    @GET(URL_API_VERSION_NOTES)
    Observable<PageResult<NoteVo>> searchNotes(
            @Path("apiVersion") String apiVersion,
            @Query(TARGET_ID) String targetId,
            @Query(KEY_WORD) String keyword,
            @Query(ORDER_BY) int orderBy,
            @Query(PAGE) int page,
            @Query(SIZE) int size,
            @Query(SHOW_USER_INFO) boolean showUserInfo);

    String URL_BOOK_AND_CHILDREN = "/v1/notebooks/{notebook_id}/noteBookAndChildren";

    @GET(URL_BOOK_AND_CHILDREN)
    Observable<NoteBookAndChildrenVo> getNoteBookAndChildren(
            @Path(NOTE_BOOK_ID) String notebookId,
            @Query(UNIT_ID) String unitId);

    String URL_BOOK_MY_NOTES = "/v1/notebooks/{notebook_id}/my_notes";

    @GET(URL_BOOK_MY_NOTES)
    Observable<PageResult<NoteVo>> getNotesByNoteBookId(
            @Path(NOTE_BOOK_ID) String notebookId,
            @Query(PAGE) int page,
            @Query(SIZE) int size);

    /**
     * Unlike the other note paths, this one is under v2; NoteDetailCacheDao substitutes {note_id}
     * by text replacement, so the token must stay exactly as written.
     */
    String URL_GET_NOTE_BY_NOTE_ID = "/v2/notes/{note_id}";

    @GET(URL_GET_NOTE_BY_NOTE_ID)
    Observable<NoteVo> getNoteByNoteId(
            @Path(NOTE_ID) String note_id,
            @Query(SHOW_USER_INFO) boolean showUserInfo,
            @Query(UPDATE_TIME) String updateTime);

    String URL_NOTES_USER_LIST = "/v1/notes/user_list";

    @GET(URL_NOTES_USER_LIST)
    Observable<NoteUserListVo> getNoteUserListVo(
            @Query(TARGET_ID) String targetId,
            @Query(COURSE_TYPE) int courseType,
            @Query(SIZE) int size);

    /**
     * The annotations above can name these constants before they are declared because interface
     * fields are implicitly static final compile-time constants.
     */
    String PAGE = "page";
    String SIZE = "size";
    String KEY_WORD = "keyword";
    String ORDER_BY = "order_by";
    String TARGET_ID = "target_id";
    String NOTE_BOOK_ID = "notebook_id";
    String UNIT_ID = "unit_id";
    String NOTE_ID = "note_id";
    String SHOW_USER_INFO = "show_user_info";
    /**
     * The wire name is camelCase "updateTime", unlike the snake_case names around it, and it goes
     * out exactly as written.
     */
    String UPDATE_TIME = "updateTime";
    String COURSE_TYPE = "course_type";
}
