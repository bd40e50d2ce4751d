/*
 * Holds where and how the courseware exercise player script is loaded: a host base URL, a library
 * version, an environment code and an opaque params string. getPath builds the script URL from
 * host and version. With the two-argument constructor env stays 0, which equals neither
 * ENV_PRODUCT nor ENV_OFFLINE.
 */
package com.nd.sdp.courseware.exercise.common.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ExerciseEnvironment {

    public static final int ENV_PRODUCT = 8;
    public static final int ENV_OFFLINE = -1;
    public static final String DEFAULT_HOST = "https://cdn.example/v0.1/static/esp_developer";

    public static final String DEFAULT_VERSION = "1.0.0";

    private int env;

    private String host;

    private String version;

    private String params;

    public ExerciseEnvironment(String path, String version) {
        this.host = path;
        this.version = version;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ExerciseEnvironment(String path, String version, int env) {
        this(path, version);
        this.env = env;
    }

    public ExerciseEnvironment(String path, String version, int env, String params) {
        this(path, version);
        this.env = env;
        this.params = params;
    }

    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * E.g. host "h" and version "1.0.0" give "h/js-library/CoursewareObjectFacade/1.0.0/index.js";
     * a null part appears as "null", and a host ending in "/" yields a double slash.
     */
    public String getPath() {
        return host + "/js-library/CoursewareObjectFacade/" + version + "/index.js";
    }


}
