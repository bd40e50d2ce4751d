/*
 * Declares native methods the page can call; @JsMethod exposes each one, and each receives the
 * native context and the page's JSON arguments.
 */
package com.nd.sdp.courseware.exerciseweaver.bridge

import com.nd.smartcan.frame.js.INativeContext
import com.nd.smartcan.frame.js.annotation.JsMethod
import org.json.JSONObject

interface IWebToNativeBridge {
    @JsMethod
    fun getPlayerScript(context: INativeContext, jsonObject: JSONObject)
    @JsMethod
    fun getAnalysisData(context: INativeContext, jsonObject: JSONObject)
}
