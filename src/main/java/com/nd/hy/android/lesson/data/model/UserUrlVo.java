package com.nd.hy.android.lesson.data.model;

/**
 * What the progress service answers to {@code POST /v1/session/urls}.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class UserUrlVo {
}
