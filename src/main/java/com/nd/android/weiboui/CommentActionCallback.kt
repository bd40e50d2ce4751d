/*
 * Declares callbacks for a comment action: success, replying to someone, or cancel.
 */
package com.nd.android.weiboui

interface CommentActionCallback {

    fun onAddCommentSuccess()

    fun onReply(replyTo: String)

    fun onCancel()
}
