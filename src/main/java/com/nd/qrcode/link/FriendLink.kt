/*
 * Turns a scan result into a friend link by appending the decoded URI unencoded to the friend
 * path, under type "friend".
 */
package com.nd.qrcode.link

import com.nd.qrcode.encode.QrScanResult
import com.nd.qrcode.encode.ScanHandler

class FriendLink : ScanHandler {
    override fun getAssociationType(): String {
        return "friend"
    }

    override fun handle(qrScanResult: QrScanResult): String {
        return "http://im.scanlink.example/s/friend/" + qrScanResult.decodedUri
    }
}
