package com.nd.sdp.courseware.exerciseweaver.utils

/**
 * The app's language as the weaver page expects it (see getLanguage), e.g. "zh_CN" or "en".
 */
val language: String
    get() = getLanguage()
