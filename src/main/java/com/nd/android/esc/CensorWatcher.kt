/*
 * Text watcher that re-runs the censor's mark pass after every edit and keeps the latest
 * CheckResult. The result is null when the edited text is null.
 */
package com.nd.android.esc

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher

class CensorWatcher(val censor: EduCensor): TextWatcher {

    var result: CheckResult? = null

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            // The Editable is cast to Spannable, so the spannable marking overload is used on the
            // live text.
            result = censor.mark(it as Spannable)
            return
        }
        result = null
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
