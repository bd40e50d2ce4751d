/*
 * Lazily builds one shared ExerciseApi client, initialising ExerciseUrl first so that the client
 * is bound to the configured base URL.
 */
package com.nd.sdp.android.activityframe.exercise.api;

import com.nd.hy.ele.common.widget.api.ApiBuilder;

public class ServiceManager {
    private static ExerciseApi exerciseApi;

    public static ExerciseApi getExerciseApi() {
        if (exerciseApi == null) {
            ExerciseUrl.INSTANCE.initUrl();
            exerciseApi = ApiBuilder.build(ExerciseUrl.INSTANCE.exerciseApiUrl, ExerciseApi.class);
        }
        return exerciseApi;
    }
}
