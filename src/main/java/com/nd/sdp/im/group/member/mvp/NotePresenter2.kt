package com.nd.sdp.im.group.member.mvp

/**
 * Changes my own nickname ("note") in a group.
 */
interface NotePresenter2 {

    fun modifyNote(gid: String, nick: CharSequence)

    fun cancel()

    interface NoteView {
        fun onNoteModified(nick: CharSequence)

        fun onNoteModifyFailed(t: Throwable)
    }
}
