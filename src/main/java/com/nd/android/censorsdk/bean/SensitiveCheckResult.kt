/*
 * Outcome of a check: a flag for whether to show a tip, plus a nullable list.
 */
package com.nd.android.censorsdk.bean

data class SensitiveCheckResult(var needTipWhenCheckSensitive: Boolean,
                                var censorWordAndIndexList: List<CensorWordListAndIndex>?)
