package com.nd.sdp.courseware.exercisemaster.model;

import com.nd.sdp.courseware.exercise.common.model.ExerciseEnvironment;

/**
 * Where the answering player's library is loaded from (host and version), as the exercise master
 * component's service settings give it.
 */
public class ExerciseMasterEnvironment extends ExerciseEnvironment {

    public ExerciseMasterEnvironment(String host, String version) {
        super(host, version);
    }
}
