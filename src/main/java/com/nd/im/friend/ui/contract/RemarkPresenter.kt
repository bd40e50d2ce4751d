package com.nd.im.friend.ui.contract

import android.content.Context

/**
 * Loads and saves the remark name of a user (through the remark-name component). Callbacks run
 * on the main thread; dispose() drops pending work.
 */
interface RemarkPresenter {

    /**
     * onSucs gets the stored remark (null when none) and the user's own display name.
     */
    fun loadRemark(context: Context, uid: String,
                   onSucs: (remark: String?, localName: String?) -> Unit,
                   onFail: (t: Throwable) -> Unit)

    fun setRemark(context: Context, uid: String, remark: String,
                  onSucs: () -> Unit,
                  onFail: (t: Throwable) -> Unit)

    fun dispose()
}
