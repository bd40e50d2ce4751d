/*
 * URL-decodes text and picks an underscore-style language code from the app setting or the device
 * locale.
 */
package com.nd.sdp.courseware.exerciseweaver.utils

import com.nd.smartcan.appfactory.AppFactory
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

/**
 * Returns an empty string if UTF-8 is reported unsupported.
 */
internal fun decode(encodeStr: String): String {
    var decodeStr = ""
    try {
        decodeStr = URLDecoder.decode(encodeStr, "utf-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
    return decodeStr
}

/**
 * A "default" setting defers to the device locale; any other value has its hyphens swapped, so
 * "en-US" gives "en_US".
 */
fun getLanguage(): String {
    val language = AppFactory.instance().iApfApplication.appLanguage
    return if ("default" == language) {
        default
    } else language.replace("-", "_")
}

/**
 * Only Chinese appends the country, e.g. "zh_CN"; "en" stays "en".
 */
private val default: String
    get() {
        var language: String
        val locale = Locale.getDefault()
        language = locale.language
        if ("zh" == language) {
            val country = Locale.getDefault().country
            language = language + "_" + country
        }
        return language
    }
