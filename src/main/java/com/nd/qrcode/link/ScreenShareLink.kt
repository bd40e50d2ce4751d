/*
 * Turns a scan result into a screen-share link, passing the decoded URI as the addrs query
 * parameter rather than as a path segment.
 */
package com.nd.qrcode.link

import com.nd.qrcode.encode.QrScanResult
import com.nd.qrcode.encode.ScanHandler
import java.net.URLEncoder

class ScreenShareLink : ScanHandler {
    override fun getAssociationType(): String {
        return "screenShare"
    }

    override fun handle(qrScanResult: QrScanResult): String {
        // UTF-8 URL encoding keeps characters such as & or = in the URI from splitting the query.
        return "http://im.scanlink.example/s/screenShare?addrs=" +
            URLEncoder.encode(qrScanResult.decodedUri.toString(), "UTF-8")
    }
}
