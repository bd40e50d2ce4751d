package com.nd.qrcode.link

import com.nd.qrcode.encode.QrScanResult
import com.nd.qrcode.encode.ScanHandler

class ScreenShareLink : ScanHandler {
    override fun getAssociationType(): String {
        return "screenShare"
    }

    override fun handle(qrScanResult: QrScanResult): String {
        // Unlike the other link types, the decoded URI goes into the "addrs" query parameter, not
        // the path.
        return "http://im.scanlink.example/s/screenShare?addrs=" + qrScanResult.decodedUri
    }
}
