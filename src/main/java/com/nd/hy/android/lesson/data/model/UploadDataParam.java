package com.nd.hy.android.lesson.data.model;

/**
 * What is sent to the progress service with {@code POST /v1/sessions/{session_id}/videos}.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class UploadDataParam {
}
