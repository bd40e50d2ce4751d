/*
 * Turns a scan result into a group link by appending the decoded URI unencoded to the group path,
 * under type "group".
 */
package com.nd.qrcode.link

import com.nd.qrcode.encode.QrScanResult
import com.nd.qrcode.encode.ScanHandler

class GroupLink : ScanHandler {
    override fun getAssociationType(): String {
        return "group"
    }

    override fun handle(qrScanResult: QrScanResult): String {
        return "http://im.scanlink.example/s/group/" + qrScanResult.decodedUri
    }
}
