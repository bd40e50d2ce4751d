/*
 * Groups watchers and reports whether any of them last saw a sensitive word.
 */
package com.nd.android.esc

class CensorWatchers(private val watchers: Collection<CensorWatcher>) {

    fun hasSensitiveWord(): Boolean  {
        // A watcher with no result yet counts as clean.
        return watchers.firstOrNull { it.result?.hasSensitiveWord ?: false } != null
    }
}
