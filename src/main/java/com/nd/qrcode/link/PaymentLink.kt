/*
 * Turns a scan result into a payment link by appending the decoded URI unencoded to the payment
 * path, under type "payment".
 */
package com.nd.qrcode.link

import com.nd.qrcode.encode.QrScanResult
import com.nd.qrcode.encode.ScanHandler

class PaymentLink : ScanHandler {
    override fun getAssociationType(): String {
        return "payment"
    }

    override fun handle(qrScanResult: QrScanResult): String {
        return "http://im.scanlink.example/s/payment/" + qrScanResult.decodedUri
    }
}
