/*
 * Settings passed to the page by configure; duplicateData defaults to an empty JSON object.
 */
package com.nd.sdp.courseware.exerciseweaver.model

import com.nd.sdp.courseware.exercise.common.model.FontSize

class Config {
    val isMobile = true

    var lang = ""

    var fontSize: FontSize? = null

    var playerCode = ""

    var duplicateData = "{}"
}
