package com.nd.hy.android.lesson.data.model;

/**
 * What the host service answers to {@code GET /v0.1/hosts}.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class VideoHost {
}
