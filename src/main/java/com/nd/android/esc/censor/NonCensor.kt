/*
 * Censor that reports no sensitive word for any input.
 */
package com.nd.android.esc.censor

import com.nd.android.esc.CheckResult

class NonCensor : ICensor {
    override fun check(target: String): CheckResult = CheckResult(false)
}
