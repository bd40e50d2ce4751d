/*
 * Returns null for a null context or a destroyed Activity, else the context itself.
 */
package com.velsavan.android.rt.util

import android.app.Activity
import android.content.Context
import android.os.Build

fun Context?.getIfActive() : Context? {
    if (this == null) return null
    else if (this is Activity) {
        if (this.isDestroyCompat()) return null
    }
    return this
}

private fun Activity.isDestroyCompat(): Boolean {
    // isDestroyed exists from API 17; older versions always count as not destroyed.
    return Build.VERSION.SDK_INT >= 17 && this.isDestroyed
}
