/*
 * View contract the comment presenter drives: a loaded comment page, a finished counter query, or
 * a load error.
 */
package com.nd.android.weiboui

import com.nd.android.weiboui.bean.MicroblogCommentExtList
import com.nd.android.weiboui.task.ObjectQueryAsyncTask

interface CommentListView {
    fun showComments(page: Int, latest: MicroblogCommentExtList, more: Boolean)
    fun onResult(task: ObjectQueryAsyncTask)

    fun showError(e: Throwable, more: Boolean)
}
