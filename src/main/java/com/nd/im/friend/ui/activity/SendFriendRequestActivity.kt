package com.nd.im.friend.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import com.nd.app.factory.goodquestion.R
import com.nd.im.friend.ui.helper.AddFriendManager

/**
 * Sends a friend request with a note, for users whose policy needs my request confirmed. The
 * request goes through AddFriendManager.addFriend; the page closes on success or cancel.
 */
class SendFriendRequestActivity : AppCompatActivity() {

    private lateinit var mNote: EditText
    private var mUserId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUserId = intent.getStringExtra(EXTRA_USER_ID) ?: ""
        if (mUserId.isEmpty()) {
            finish()
            return
        }
        setTitle(R.string.im_friend_add_note)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mNote = EditText(this)
        mNote.setHint(R.string.im_friend_add_note)
        val pad = resources.getDimensionPixelSize(R.dimen.common_padding_item)
        mNote.setPadding(pad, pad, pad, pad)
        setContentView(mNote)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, MENU_SEND, 0, R.string.im_friend_ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            MENU_SEND -> {
                send()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun send() {
        AddFriendManager.addFriend(this, mUserId, mNote.text.toString().trim(),
                object : AddFriendManager.OnAddFriendListener {
                    override fun onSuccess() {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    override fun onFaild(e: Exception) {
                        // AddFriendManager already told the user; stay for another try.
                    }

                    override fun onCancel() {
                        finish()
                    }
                })
    }

    companion object {
        const val EXTRA_USER_ID = "user_id"
        private const val MENU_SEND = 1

        @JvmStatic
        fun start(context: Context, userId: String) {
            val intent = Intent(context, SendFriendRequestActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
