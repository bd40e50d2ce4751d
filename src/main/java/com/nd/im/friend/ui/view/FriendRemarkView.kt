/*
 * Layout for editing a friend's remark name, with loading and saving delegated to a
 * RemarkPresenter that each constructor creates. After inflation it binds the text field and clear
 * button, hides itself when no remark provider exists, and shows a tip once the text is long.
 * loadRemark fills the field and remembers the loaded value so that setRemark can skip an
 * unchanged save. The presenter is disposed on detach.
 */
package com.nd.im.friend.ui.view

import android.content.Context
import android.support.annotation.Keep
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.nd.app.factory.goodquestion.R
import com.nd.im.friend.ui.util.ToastHelper2
import com.nd.im.friend.ui.contract.RemarkPresenter
import com.nd.im.friend.ui.contract.impl.RemarkPresenterImpl
import com.nd.im.friend.ui.helper.RemarkNameHelper

/**
 * 好友备注名
 */
@Keep
class FriendRemarkView : LinearLayout {

    private lateinit var mIvCancel: ImageView
    private lateinit var mEtRemark: EditText
    /**
     * Holds the remark as last loaded, so setRemark can compare the trimmed input against it.
     */
    private var mLastText: String? = null
    private val mPresenter: RemarkPresenter

    constructor(context: Context?) : super(context) {
        mPresenter = RemarkPresenterImpl()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mPresenter = RemarkPresenterImpl()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mPresenter = RemarkPresenterImpl()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        mEtRemark = findViewById(R.id.et_remark)
        mIvCancel = findViewById(R.id.iv_cancel)
        mIvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mEtRemark.setText("")
            }
        })
        if (!RemarkNameHelper.hasKvProvider()) {
            visibility = View.GONE
        }
        mEtRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The tip shows at 30 or more characters, so typing the 30th character already
                // triggers it. This listener does not shorten the text.
                if (null != editable && editable.length >= 30) {
                    ToastHelper2.show(getContext(), context.getString(R.string.im_friend_remark_name_too_long_tip, 30))
                }
            }
        })
    }

    fun loadRemark(uid: String) {
        val context = getContext()
        // On success the hint gets the local name and the field gets the stored remark. On failure
        // the field falls back to the uid itself.
        mPresenter.loadRemark(context, uid, { mail, localName ->
            mEtRemark.hint = localName
            mEtRemark.setText(mail)
            mLastText = mail
        }, {
            mEtRemark.setText(uid)
        })
    }

    fun setRemark(uid: String, onSetSucs: () -> Unit, onSetFail: (t: Throwable) -> Unit) {
        val text: String = mEtRemark.text.toString()
        val text1 = text.trim()
        // A null or empty last value never counts as unchanged. For example, if "Bob" was loaded
        // and the input is " Bob ", it trims to "Bob" and reports success without calling the
        // presenter.
        if (!TextUtils.isEmpty(mLastText) && mLastText.equals(text1)) {
            onSetSucs.invoke()
        } else {
            val context = getContext()
            mPresenter.setRemark(context, uid, text1, onSetSucs, onSetFail)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPresenter.dispose()
    }
}
