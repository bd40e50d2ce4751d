/*
 * Contract for censors that check one string and report findings as a CheckResult.
 */
package com.nd.android.esc.censor

import com.nd.android.esc.CheckResult

interface ICensor {
    fun check(target: String): CheckResult
}
