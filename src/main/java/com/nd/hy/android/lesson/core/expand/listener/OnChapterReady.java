package com.nd.hy.android.lesson.core.expand.listener;

/**
 * Told (by the catalogue tab) when the lesson's chapter list is shown; the study page implements it.
 */
public interface OnChapterReady {

    void onChapterReady();
}
