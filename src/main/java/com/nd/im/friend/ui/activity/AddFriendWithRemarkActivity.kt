package com.nd.im.friend.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import com.nd.app.factory.goodquestion.R
import com.nd.im.friend.ui.helper.AddFriendManager
import com.nd.im.friend.ui.view.FriendRemarkView

/**
 * Adds a friend and sets a remark name in one go (friend requests open, remark component
 * present). The friend is added first; the remark is saved after that succeeds, and the page
 * closes whether or not the remark could be saved.
 */
class AddFriendWithRemarkActivity : AppCompatActivity() {

    private lateinit var mRemarkView: FriendRemarkView
    private var mUserId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUserId = intent.getStringExtra(EXTRA_USER_ID) ?: ""
        if (mUserId.isEmpty()) {
            finish()
            return
        }
        setTitle(R.string.im_chat_add_friend)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.im_friend_view_remark)
        mRemarkView = findViewById(R.id.im_friend_remark_view)
        mRemarkView.loadRemark(mUserId)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, MENU_ADD, 0, R.string.im_friend_ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            MENU_ADD -> {
                add()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun add() {
        AddFriendManager.addFriend(this, mUserId, null, object : AddFriendManager.OnAddFriendListener {
            override fun onSuccess() {
                mRemarkView.setRemark(mUserId, { done() }, { _ -> done() })
            }

            override fun onFaild(e: Exception) {
            }

            override fun onCancel() {
                finish()
            }
        })
    }

    private fun done() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_USER_ID = "user_id"
        private const val MENU_ADD = 1

        @JvmStatic
        fun start(context: Context, userId: String) {
            val intent = Intent(context, AddFriendWithRemarkActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
