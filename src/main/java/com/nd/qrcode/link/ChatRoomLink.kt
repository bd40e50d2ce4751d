/*
 * Turns a scan result into a chat room link by appending the decoded URI unencoded to the chatRoom
 * path, under type "chatRoom".
 */
package com.nd.qrcode.link

import com.nd.qrcode.encode.QrScanResult
import com.nd.qrcode.encode.ScanHandler

class ChatRoomLink : ScanHandler {
    override fun getAssociationType(): String {
        return "chatRoom"
    }

    override fun handle(qrScanResult: QrScanResult): String {
        return "http://im.scanlink.example/s/chatRoom/" + qrScanResult.decodedUri
    }
}
