/*
 * Holds the pieces of a scanned QR string: the original text, the PageUri urlWithOutSeqParam, and
 * the association_type, uri and sdp-app-id query values. parse fills these fields. The uri stays
 * private and is exposed only URL-decoded, as UTF-8, through decodedUri.
 */
package com.nd.qrcode.encode

import android.text.TextUtils
import com.nd.smartcan.appfactory.vm.PageUri
import java.net.URLDecoder

/**
 * 扫码结果结构

 * @property originResult 原始扫码结果
 * *
 * @property url url
 * *
 * @property associateType associate_type 字段值
 * *
 * @property appId sdp-app-id 字段值
 */
data class QrScanResult(val originResult: String,
                        val url: String,
                        val associateType: String?,
                        private val uri: String?,
                        val appId: String?) {

    /**
     * A null uri decodes to an empty string.
     */
    val decodedUri: String
        get() = URLDecoder.decode(uri ?: "", "utf-8")

    companion object {

        /**
         * 从原始扫码结果中解析出各参数.
         */
        fun parse(qrScanResult: String): QrScanResult? {
            if (TextUtils.isEmpty(qrScanResult)) {
                return null
            }

            val pageUri = PageUri(qrScanResult)

            var url = pageUri.urlWithOutSeqParam

            // An empty input or a missing parameter map yields null. A missing key only leaves its
            // field null.
            val parameters = pageUri.param ?: return null

            var association = parameters["association_type"]
            val uri = parameters["uri"]
            val appId = parameters["sdp-app-id"]

            return QrScanResult(qrScanResult, url, association, uri, appId)
        }
    }
}
