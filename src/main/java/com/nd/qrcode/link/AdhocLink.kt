/*
 * Turns a scan result into an adhoc link by appending the decoded URI unencoded to the adhoc path,
 * under association type "adhoc".
 */
package com.nd.qrcode.link

import com.nd.qrcode.encode.QrScanResult
import com.nd.qrcode.encode.ScanHandler

class AdhocLink : ScanHandler {
    override fun getAssociationType(): String {
        return "adhoc"
    }

    override fun handle(qrScanResult: QrScanResult): String {
        return "http://im.scanlink.example/s/adhoc/" + qrScanResult.decodedUri
    }
}
