package com.nd.hy.android.lesson.config;

/**
 * A platform (environment) of the lesson module: each gives the address to which video playback
 * errors are reported.
 */
public interface Platform {

    String getVideoErrorUploadUrl();
}
