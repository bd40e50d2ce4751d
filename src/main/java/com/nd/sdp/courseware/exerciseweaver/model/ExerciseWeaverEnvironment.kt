/*
 * Builds the script library path from host and version, e.g. host h and version 2 give
 * h/js-library/CoursewareObjectFacade/2/index.js.
 */
package com.nd.sdp.courseware.exerciseweaver.model

class ExerciseWeaverEnvironment(private var host: String, private var version: String) {

    private var env: String? = null
    private var params: String? = null

    val path: String
        get() {
            return "$host/js-library/CoursewareObjectFacade/$version/index.js"
        }

    companion object {
        const val ENV_OFFLINE = "offline"
    }
}
