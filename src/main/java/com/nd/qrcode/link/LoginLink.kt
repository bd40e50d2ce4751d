/*
 * Turns a scan result into a login link by appending the decoded URI unencoded to the login path,
 * under type "login".
 */
package com.nd.qrcode.link

import com.nd.qrcode.encode.QrScanResult
import com.nd.qrcode.encode.ScanHandler

class LoginLink : ScanHandler {
    override fun getAssociationType(): String {
        return "login"
    }

    override fun handle(qrScanResult: QrScanResult): String {
        return "http://im.scanlink.example/s/login/" + qrScanResult.decodedUri
    }
}
