package com.nd.qrcode.encode

/**
 * 扫码指令处理接口.
 */
interface ScanHandler {

    /**
     * 获取扫码结果中的 associate_type 字段值.

     * @return associate_type 字段值
     */
    fun getAssociationType(): String

    /**
     * 处理扫码结果.

     * @param qrScanResult 扫码结果
     * *
     * @return 客户端解析之后得到的扫码结果
     */
    fun handle(qrScanResult: QrScanResult): String

}
