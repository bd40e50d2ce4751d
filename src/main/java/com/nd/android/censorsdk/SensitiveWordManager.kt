/*
 * Exposes the SensitiveWordDetector singleton to callers as ISensitiveWordDetector.
 */
package com.nd.android.censorsdk

object SensitiveWordManager {
    /**
     * 获取敏感词判定器
     */
    val sensitiveWordDetector: ISensitiveWordDetector = SensitiveWordDetector
}
