/*
 * Turns a scan result into a conference link by appending the decoded URI unencoded to the
 * conference path, under type "conference".
 */
package com.nd.qrcode.link

import com.nd.qrcode.encode.QrScanResult
import com.nd.qrcode.encode.ScanHandler

class ConferenceLink : ScanHandler {
    override fun getAssociationType(): String {
        return "conference"
    }

    override fun handle(qrScanResult: QrScanResult): String {
        return "http://im.scanlink.example/s/conference/" + qrScanResult.decodedUri
    }
}
