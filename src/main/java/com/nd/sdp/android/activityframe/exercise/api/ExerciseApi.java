/*
 * Declares the Retrofit calls of the exercise session service, each returned as an RxJava
 * Observable. createSession posts a SessionCreate and yields a SessionEntry, getResult reads the
 * SessionEntry for an exercise instance, and finish closes an entry given its id. ServiceManager
 * builds it against the host from ExerciseUrl.
 */
package com.nd.sdp.android.activityframe.exercise.api;

import com.nd.sdp.android.activityframe.exercise.model.SessionCreate;
import com.nd.sdp.android.activityframe.exercise.model.SessionEntry;
import com.nd.sdp.android.activityframe.exercise.model.SessionFinishVo;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface ExerciseApi {


    /**
     * 创建练习session
     */
    @POST("/v1/exercise_sessions/entries")
    Observable<SessionEntry>  createSession(@Body SessionCreate state);

    /**
     * 获取结果
     */
    @GET("/v1/exercise_sessions/exercise_instances/{instance_id}/situations")
    Observable<SessionEntry>  getResult(@Path("instance_id") String instanceId);

    /**
     * finish session
     */
    @POST("/v1/exercise_sessions/entries/{entry_id}/actions/finish")
    Observable<String>  finish(@Path("entry_id") String entryId, @Body SessionFinishVo sessionFinishVo);

}
