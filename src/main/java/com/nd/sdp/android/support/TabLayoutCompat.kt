/*
 * Adds and removes tab-selection listeners on a TabLayout. Each operation first tries a direct
 * call that casts the listener to BaseOnTabSelectedListener. If that call throws an Error, it
 * looks up the public method of the same name that takes OnTabSelectedListener and invokes it by
 * reflection. The looked-up Method objects are kept in companion fields shared by all calls, so
 * later fallbacks skip the lookup.
 */
package com.nd.sdp.android.support

import android.support.design.widget.TabLayout

class TabLayoutCompat {

    companion object {


        private var sMethodAddListener: java.lang.reflect.Method? = null
        private var sMethodRemoveListener: java.lang.reflect.Method? = null


        @JvmStatic
        fun addOnTabSelectedListener(tabLayout: TabLayout, listener: TabLayout.OnTabSelectedListener) {
            // Falls back to reflection when the direct call fails with an Error
            if (!addOnTabSelectedListener28(tabLayout, listener)) {
                if (sMethodAddListener == null) {
                    // getMethod throws NoSuchMethodException when no such public method exists,
                    // leaving the cache null for the next call.
                    sMethodAddListener = TabLayout::class.java.getMethod("addOnTabSelectedListener", TabLayout.OnTabSelectedListener::class.java)
                }

                // Any exception thrown inside the invoked method reaches the caller wrapped in
                // InvocationTargetException.
                sMethodAddListener?.invoke(tabLayout, listener)
            }
        }

        @JvmStatic
        fun removeOnTabSelectedListener(tabLayout: TabLayout, listener: TabLayout.OnTabSelectedListener) {

            if (!removeOnTabSelectedListener28(tabLayout, listener)) {
                if (sMethodRemoveListener == null) {
                    sMethodRemoveListener = TabLayout::class.java.getMethod("removeOnTabSelectedListener", TabLayout.OnTabSelectedListener::class.java)
                }
                sMethodRemoveListener?.invoke(tabLayout, listener)
            }
        }

        private fun removeOnTabSelectedListener28(tabLayout: TabLayout, listener: TabLayout.OnTabSelectedListener): Boolean {
            return try {
                // Only Error subclasses are turned into false here; exceptions still propagate to
                // the caller.
                tabLayout.removeOnTabSelectedListener(listener as TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>)
                true
            } catch (e: java.lang.Error) {
                false
            }
        }

        private fun addOnTabSelectedListener28(tabLayout: TabLayout, listener: TabLayout.OnTabSelectedListener): Boolean {
            return try {
                tabLayout.addOnTabSelectedListener(listener as TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>)
                true
            } catch (e: java.lang.Error) {
                false
            }

        }
    }
}
