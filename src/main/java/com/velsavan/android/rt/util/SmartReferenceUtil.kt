/*
 * Treats support-library and framework Fragments and Activities as UI objects; null is not.
 */
package com.velsavan.android.rt.util

import android.app.Activity
import android.support.v4.app.Fragment

internal object SmartReferenceUtil {

    fun isUIObject(obj: Any?): Boolean {
        return obj is Fragment || obj is Activity || obj is android.app.Fragment
    }

}
