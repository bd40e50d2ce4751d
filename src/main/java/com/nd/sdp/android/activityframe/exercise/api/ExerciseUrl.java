/*
 * Enum singleton holding the exercise service base URL. initUrl reads the exercise_host property,
 * passing a built-in default, only on its first call, and exerciseApiUrl stays null until then.
 */
package com.nd.sdp.android.activityframe.exercise.api;

import com.nd.sdp.android.activityframe.data.utils.EafSdpUtil;

public enum ExerciseUrl {
    INSTANCE;
    
    private static final String EXERCISE_HOST = "exercise_host";
    public String exerciseApiUrl;
    private static final String FORMAT_EXERCISE_URL = "https://host-a.example";
    private boolean isInit;

    public void initUrl() {
        if (!this.isInit) {
            this.exerciseApiUrl = EafSdpUtil.getServiceBean().getProperty(EXERCISE_HOST, FORMAT_EXERCISE_URL);
            this.isInit = true;
        }
    }
}
