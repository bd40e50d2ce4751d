/*
 * Stores long values in SharedPreferences kept separately for each signed-in user. The file name
 * is the prefix plus the current user id, looked up again on every access, so switching users
 * switches the file.
 */
package com.nd.sdp.im.flow_interact_extender.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy

object PrefsStore {

    private var prefsPrefix = "im_flow_interact_"

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }

    fun putLong2(key: String, value: Long) {
        // An empty key is ignored on write and reads as 0; a missing key also reads as 0.
        if (!TextUtils.isEmpty(key)) {
            val editor = prefs.edit()
            // commit writes synchronously on the calling thread, and its result is ignored.
            editor.putLong(key, value).commit()
        }
    }

    fun getLong2(key: String): Long {
        if (TextUtils.isEmpty(key)) {
            return 0
        } else {
            val prefs = prefs
            return prefs.getLong(key, 0L)
        }
    }

    private val prefs: SharedPreferences
        get() {
            val context = EnvironmentProxy.getContext()
            val userId = UCProxy.getCurrentUserId().toString()

            return context.getSharedPreferences(prefsPrefix + userId, Context.MODE_PRIVATE)
        }
}
