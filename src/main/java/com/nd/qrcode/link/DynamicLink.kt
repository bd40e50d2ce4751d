/*
 * Turns a scan result into a dynamic link by appending the decoded URI unencoded to the dynamic
 * path, under type "dynamic".
 */
package com.nd.qrcode.link

import com.nd.qrcode.encode.QrScanResult
import com.nd.qrcode.encode.ScanHandler

class DynamicLink : ScanHandler {
    override fun getAssociationType(): String {
        return "dynamic"
    }

    override fun handle(qrScanResult: QrScanResult): String {
        return "http://im.scanlink.example/s/dynamic/" + qrScanResult.decodedUri
    }
}
