/*
 * Binds one group member row: an avatar, a nickname input whose hint is the member's display name,
 * and a clear button. bind starts two subscriptions, one filling the hint and one filling the
 * current nickname, and release cancels both. Edits made in the input go through a text watcher to
 * the hosting Activity when it implements ModifyOperator, while text set by code through
 * setInputText bypasses the watcher. updateClearButton shows the clear button when the input has
 * text and hides it when empty.
 */
package com.nd.sdp.im.group.member.ui

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.nd.app.factory.goodquestion.R
import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import com.nd.module_im.common.singleton.AvatarManger
import com.nd.sdp.android.common.res.StyleUtils
import com.nd.sdp.im.common.utils.display.ToastUtils
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber
import com.nd.sdp.im.group.member.data.NicknameRepository
import com.nd.smartcan.commons.util.logger.Logger
import nd.sdp.android.im.sdk.group.GroupMember
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity
import rx.Subscription

/**
 * 群成员视图. Binding.
 */
internal open class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view), ModifyOperator.ChangeListener {
    private val avatarView = itemView.findViewById(R.id.iv_avatar) as ImageView
    private val clearView = itemView.findViewById(R.id.iv_clear) as ImageView
    protected val inputView = itemView.findViewById(R.id.et_input) as EditText

    /**
     * Member last bound; null until bind runs, and only assigned inside this class.
     */
    protected var member: GroupMember? = null
        private set
    private var displaySubscription: Subscription? = null
    private var nickSubscription: Subscription? = null

    override fun onChanged() {
    }

    fun bind(member: GroupMember) {
        this.member = member
        val uri = member.uri
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, uri, avatarView, true)
        avatarView.setOnClickListener { AvatarManger.instance.clickAvatar(MessageEntity.PERSON, uri, itemView.context) }

        // The holder is reused, so the previous member's lookup is cancelled first, or a late
        // result could overwrite this member's hint; clearing the hint keeps the old name from
        // showing meanwhile.
        displaySubscription?.unsubscribe()
        inputView.hint = ""
        displaySubscription = ContactCacheManager.getInstance()
                .getDisplayName(ContactCacheType.USER, member.uri)
                .subscribe(object : SimpleSubscriber<CharSequence>() {
                    override fun onNext(sequence: CharSequence?) {
                        // Falls back to the raw uri when no display name comes back.
                        if (sequence == null) {
                            inputView.hint = member.uri
                        } else {
                            inputView.hint = sequence
                        }
                    }
                })
        // Cleared without triggering the watcher, so rebinding does not report an empty nickname
        // for the new member.
        setInputText("")
        updateClearButton()

        nickSubscription?.unsubscribe()
        nickSubscription = NicknameRepository.getNickname(member.gid.toString(), uri)
                .subscribe(object : SimpleSubscriber<CharSequence>() {
                    override fun onNext(sequence: CharSequence?) {
                        if (TextUtils.isEmpty(inputView.text)) { // don't overwrite text already entered
                            setInputText(sequence)
                        }
                        updateClearButton()
                    }
                })
    }

    /**
     * Reports each edit of the input as the member's new nickname, with an empty input sent as an
     * empty nickname; it does nothing when there is no ModifyOperator host or no bound member.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val operator = this@MemberViewHolder.modifyOperator
            val member = this@MemberViewHolder.member
            if (operator != null && member != null) {
                updateClearButton()
                if (TextUtils.isEmpty(s)) {
                    operator.modifyNickname(member.uri, "")
                } else {
                    operator.modifyNickname(member.uri, s.toString())
                    // Warns at 15 characters or more but does not cut the text; typing a 15th and
                    // then a 16th character reports the nickname each time and shows the tip each
                    // time.
                    if (s!!.length >= 15) {
                        ToastUtils.toast(itemView.context, R.string.im_group_member_nick_max_length_tip)
                    }
                }
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Detaching the watcher around setText keeps text set by code from being reported through
     * modifyNickname.
     */
    protected fun setInputText(sequence: CharSequence?) {
        inputView.removeTextChangedListener(textWatcher)
        inputView.setText(sequence)
        inputView.addTextChangedListener(textWatcher)
    }

    init {
        clearView.setOnClickListener {
            // This setText goes through the watcher, so with an operator present it also hides the
            // clear button.
            inputView.setText("")
            val operator = this@MemberViewHolder.modifyOperator
            val member = this@MemberViewHolder.member
            if (operator != null && member != null) {
                operator.modifyNickname(member.uri, "")
            }
        }
        inputView.addTextChangedListener(textWatcher)

        // register with the operator for change callbacks
        val operator = this.modifyOperator
        // Registers this holder only when the Activity implements ModifyOperator; otherwise
        // nothing is registered.
        operator?.setChangeListener(this)
    }

    protected val modifyOperator: ModifyOperator?
        get() {
            // Looked up anew on each access from the item view's context; returns null when that
            // Activity does not implement ModifyOperator, and then edits are not reported.
            val activity = StyleUtils.contextWrapperToActivity(itemView.context)
            if (activity !is ModifyOperator) {
                Logger.e("memberhoder", "fuck are you kidding me activity is not IModifyOperator")
                return null
            }
            return activity
        }

    private fun updateClearButton() {
        if (TextUtils.isEmpty(inputView.text)) {
            clearView.visibility = View.GONE
        } else {
            clearView.visibility = View.VISIBLE
        }
    }

    /**
     * ViewHolder released.
     */
    fun release() {
        // Either subscription is still null when bind has never run, so both calls are
        // null-checked.
        displaySubscription?.unsubscribe()
        nickSubscription?.unsubscribe()
    }
}
