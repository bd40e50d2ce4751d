package com.nd.sdp.im.group.member.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.group.member.mvp.NickPresenter
import com.nd.sdp.im.group.member.presenter.NickModifyPresenter
import com.nd.sdp.im.group.member.ui.GroupMemberAdapter
import com.nd.sdp.im.group.member.ui.ModifyOperator
import nd.sdp.android.im.sdk.group.GroupMember
import nd.sdp.android.im.sdk.group.MyGroups
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Lets a group manager edit the members' group nicknames: one editable row per member; edits are
 * collected (ModifyOperator) and saved together with the menu's OK, then the page closes.
 */
class ModifyGroupMemberNickActivity : AppCompatActivity(), ModifyOperator, NickPresenter.NickView {

    private var groupId: String = ""
    private val adapter = GroupMemberAdapter()
    private val changes = LinkedHashMap<String, String>()
    private var changeListener: ModifyOperator.ChangeListener? = null
    private lateinit var presenter: NickPresenter
    private var loadSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupId = intent.getStringExtra(EXTRA_GROUP_ID) ?: ""
        if (groupId.isEmpty()) {
            finish()
            return
        }
        setTitle(R.string.im_group_member_edit_nick_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
        presenter = NickModifyPresenter(this)
        loadMembers()
    }

    private fun loadMembers() {
        loadSubscription = Observable.fromCallable<List<GroupMember>> {
            val group = MyGroups.INSTANCE.getLocalGroupByGid(groupId.toLong())
            group?.membersAll ?: emptyList()
        }
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ members -> adapter.setMembers(members) },
                        { t -> onNicksModifyFailed(t) })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, MENU_SAVE, 0, R.string.im_friend_ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            MENU_SAVE -> {
                if (changes.isEmpty()) {
                    finish()
                } else {
                    presenter.modifyNicks(groupId, HashMap(changes))
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadSubscription?.unsubscribe()
        if (::presenter.isInitialized) {
            presenter.cancel()
        }
    }

    // ---- ModifyOperator ----

    override fun setChangeListener(listener: ModifyOperator.ChangeListener) {
        changeListener = listener
    }

    override fun modifyNickname(uri: String, nickname: String) {
        changes[uri] = nickname
        changeListener?.onChanged()
    }

    // ---- NickView ----

    override fun onNicksModified(params: Map<String, String>) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onNicksModifyFailed(t: Throwable) {
        if (!isFinishing) {
            Toast.makeText(this, R.string.im_group_member_modify_failed, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val EXTRA_GROUP_ID = "gid"
        private const val MENU_SAVE = 1

        @JvmStatic
        fun start(context: Context, groupId: String) {
            val intent = Intent(context, ModifyGroupMemberNickActivity::class.java)
            intent.putExtra(EXTRA_GROUP_ID, groupId)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
