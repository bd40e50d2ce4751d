/*
 * Turns a scan result into an official link by appending the decoded URI unencoded to the official
 * path, under type "official".
 */
package com.nd.qrcode.link

import com.nd.qrcode.encode.QrScanResult
import com.nd.qrcode.encode.ScanHandler

class OfficialLink : ScanHandler {
    override fun getAssociationType(): String {
        return "official"
    }

    override fun handle(qrScanResult: QrScanResult): String {
        return "http://im.scanlink.example/s/official/" + qrScanResult.decodedUri
    }
}
