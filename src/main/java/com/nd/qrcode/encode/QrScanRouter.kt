/*
 * Dispatches a parsed QR scan to the ScanHandler that matches its association_type, and expands
 * short links into full scan URLs. Handlers are put once in init into a map keyed by each
 * handler's type, so a later handler with the same type replaces an earlier one. resolveScanResult
 * returns the original scanned text unless the URL is on the configured scan host, the type is
 * set, the app ids agree and a handler exists. expandShortUrl uses the same map to recognise the
 * type at the start of a short link.
 */
package com.nd.qrcode.encode

import android.text.TextUtils
import com.nd.qrcode.config.QrServerConfig
import com.nd.qrcode.image.ImageUtil2
import com.nd.qrcode.link.AdhocLink
import com.nd.qrcode.link.ChatRoomLink
import com.nd.qrcode.link.ConferenceLink
import com.nd.qrcode.link.DynamicLink
import com.nd.qrcode.link.FriendLink
import com.nd.qrcode.link.GroupLink
import com.nd.qrcode.link.LoginLink
import com.nd.qrcode.link.OfficialLink
import com.nd.qrcode.link.PaymentLink
import com.nd.qrcode.link.ScreenShareLink
import java.net.URLEncoder

/**
 * 扫码结果路由分发类.
 */
object QrScanRouter {

    /** 处理指令表 */
    private val handlers = HashMap<String, ScanHandler>()

    init {
        // 注册扫登录的回调
        register(LoginLink())

        // 注册加好友的回调
        register(FriendLink())

        // 注册加群的回调
        register(GroupLink())

        // 注册加入公共号的回调
        register(OfficialLink())

        // 注册加入聊天室的回调
        register(ChatRoomLink())

        // 注册收款码的回调
        register(PaymentLink())

        // 注册屏幕共享的回调
        register(ScreenShareLink())

        // 加入临时组操作 链接
        register(AdhocLink())

        //注册动能好友
        register(DynamicLink())

        // 注册加入视频会议的回调
        register(ConferenceLink())
    }

    private fun register(handler: ScanHandler) {
        handlers[handler.getAssociationType()] = handler
    }

    /**
     * 解析二维码的结果.

     * @param qrScanResult 二维码扫描得到的原始结果
     * *
     * @return 最终的客户端扫码结果
     */
    fun resolveScanResult(qrScanResult: QrScanResult): String {
        val qrServerConfig = QrServerConfig.instance()
        val host = qrServerConfig.scanHost
        if (!qrScanResult.url.startsWith(host)) {
            return qrScanResult.originResult
        }
        // 解析 associate_type 参数
        val associationType = qrScanResult.associateType
        if (TextUtils.isEmpty(associationType)) {
            return qrScanResult.originResult
        }

        // 判断 appId
        val appId = ImageUtil2.getAppId()
        // The scan's sdp-app-id must equal the local app id. If the local id is empty, the scan
        // must carry none. For example, a local id that is empty with a scan id that is not gives
        // the original text.
        if (!TextUtils.isEmpty(appId) && appId != qrScanResult.appId) {
            return qrScanResult.originResult
        }
        if (TextUtils.isEmpty(appId) && !TextUtils.isEmpty(qrScanResult.appId)) {
            return qrScanResult.originResult
        }

        // 找到对应的 handler
        val handler = handlers[associationType]

        // handle returns a non-null String, so the fallback applies only when no handler is
        // registered for the type.
        return handler?.handle(qrScanResult) ?: qrScanResult.originResult

    }

    /**
     * Rewrites a code's content before it is encoded: a short link becomes the full scan url
     * ({@link #expandShortUrl}); anything else is kept.
     */
    @JvmStatic
    fun buildDynamicUrl(url: String): String {
        return expandShortUrl(url)
    }

    /**
     * 将短链接还原为完整的扫码 url，无法识别时原样返回.
     */
    fun expandShortUrl(url: String): String {
        if (!TextUtils.isEmpty(url) && url.startsWith("http://im.short-link.example/s/")) {
            val config = QrServerConfig.instance()
            val scanHost = config.scanHost
            val sb = StringBuilder(scanHost)
            var remainUrl = url.removePrefix("http://im.short-link.example/s/")
            var scanHandler: ScanHandler? = null
            // The loop takes the first type in the map's iteration order that prefixes the rest of
            // the link. No separator is required after the type.
            for (handler in handlers.values) {
                if (remainUrl.startsWith(handler.getAssociationType())) {
                    scanHandler = handler
                    break
                }
            }
            if (scanHandler != null) {
                sb.append("?").append("association_type").append("=").append(scanHandler.getAssociationType())
                // This removes only the leading type string before the rest is taken as the uri.
                remainUrl = remainUrl.substring(scanHandler.getAssociationType().length)
                if (remainUrl.startsWith("/")) {
                    remainUrl = remainUrl.replaceFirst("/", "")
                }
                // For example, prefix + type + "/a b" becomes
                // scanHost?association_type=type&uri=a+b, plus sdp-app-id when set. The encoded
                // uri comes back through decodedUri after parsing.
                remainUrl = URLEncoder.encode(remainUrl, "utf-8")
                sb.append("&").append("uri").append("=").append(remainUrl)
                val appId = ImageUtil2.getAppId()
                if (!TextUtils.isEmpty(appId))
                    sb.append("&").append("sdp-app-id").append("=").append(appId)
                return sb.toString()
            }
        }
        // Links without the short-link prefix, or with no matching type, come back unchanged.
        return url
    }

}
