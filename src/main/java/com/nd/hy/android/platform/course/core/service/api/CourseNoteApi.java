package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.elearning.course.data.model.CourseNote;
import com.nd.hy.android.elearning.course.data.model.CourseNoteForUpdate;
import com.nd.hy.android.elearning.course.data.model.PagerResult;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Note endpoints carry no route header, unlike the course interfaces. Target notes are paged with
 * "page"/"size", while search uses "$offset"/"$limit".
 */
public interface CourseNoteApi {
     /**
      * Holds a sort expression in the form "field direction", which suits the "$order" parameter
      * of searchNote, not a page size.
      */
     String limit = "update_time desc";

     /**
      * Same text as limit above. No method in this interface reads either constant.
      */
     String offset = "update_time desc";

    /**
     * 获取笔记列表
     *
     * @param courseId     ：目标Id
     * @param offset       ：分页起始
     * @param limit        ：每页条数
     */
    @GET("/v1/targets/{target_id}/notes")
    Observable<PagerResult> getNotes(@Path("target_id") String courseId, @Query("page") int offset, @Query("size") int limit);

    /**
     * 获取笔记内容
     *
     * @param noteId 笔记Id
     */
    @GET("/v1/notes/{note_id}")
    Observable<CourseNote> getNote(@Path("note_id") String noteId);


    /**
     * 新增笔记内容
     *
     * @param noteForUpdate 课程笔记
     */
    @POST("/v1/notes")
    Observable<CourseNote> newNote(@Body CourseNoteForUpdate noteForUpdate);

    /**
     * 修改笔记内容
     *
     * @param noteId        笔记Id
     * @param noteForUpdate 课程笔记
     */
    @PUT("/v1/notes/{note_id}")
    Observable<CourseNote> changeNote(@Path("note_id") String noteId, @Body CourseNoteForUpdate noteForUpdate);

    /**
     * 搜索笔记内容
     *
     * @param $filter ：对菜单进行筛选，目前筛选只有field
     * @param $result ：结果集选项，筛选结果集中返回的字段，$result的值用逗号来分隔
     * @param $order  ：排序方式
     * @param $offset ：分页起始
     * @param $limit  ：每页条数
     */
    @GET("/v1/notes/search")
    Observable<PagerResult> searchNote(@Query("$filter") String $filter, @Query("$result") String $result, @Query("$order") String $order, @Query("$offset") int $offset, @Query("$limit") int $limit);


}
