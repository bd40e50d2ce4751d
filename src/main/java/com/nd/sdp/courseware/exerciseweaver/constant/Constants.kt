/*
 * Holds the shared weaver environment plus the local page and script constants.
 */
package com.nd.sdp.courseware.exerciseweaver.constant

import com.nd.sdp.courseware.exerciseweaver.model.ExerciseWeaverEnvironment

/**
 * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
 */
lateinit var exerciseWeaverEnvironment: ExerciseWeaverEnvironment

/**
 * 本地html文件路径
 */
const val URL_WEAVER_ONLINE = "file:///android_asset/com.nd.sdp.courseware.exercise/mobile-render-access.html"

/**
 * js占位符
 */
const val JS_PLACEHOLDER = "https://exercise.courseware.com/jsLibrary.js"
