package com.nd.sdp.im.group.member.dialog

import android.app.Activity
import android.text.InputType
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.im.group.member.mvp.NotePresenter2
import com.nd.sdp.im.group.member.presenter.NoteModifyPresenter
import com.nd.smartcan.accountclient.UCManager
import nd.sdp.android.im.sdk.group.member.GroupMemberNickManager

/**
 * Asks for my nickname in a group (prefilled with the current one) and saves it; empty clears it.
 */
class EditNickDialog(private val activity: Activity, private val groupId: String) : NotePresenter2.NoteView {

    private val presenter: NotePresenter2 = NoteModifyPresenter(this)

    fun show() {
        val current: CharSequence? = try {
            GroupMemberNickManager.getInstance().getGroupMemberNickCache(groupId,
                    UCManager.getInstance().currentUserId.toString())
        } catch (e: Exception) {
            null
        }
        MaterialDialog.Builder(activity)
                .title(R.string.im_group_member_edit_my_nick)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(activity.getString(R.string.im_group_member_edit_my_nick), current ?: "",
                        true, object : MaterialDialog.InputCallback {
                    override fun onInput(dialog: MaterialDialog, input: CharSequence?) {
                        presenter.modifyNote(groupId, input?.toString()?.trim() ?: "")
                    }
                })
                .positiveText(R.string.im_friend_ok)
                .negativeText(R.string.im_friend_cancel)
                .show()
    }

    override fun onNoteModified(nick: CharSequence) {
    }

    override fun onNoteModifyFailed(t: Throwable) {
        if (!activity.isFinishing) {
            Toast.makeText(activity, R.string.im_group_member_modify_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
