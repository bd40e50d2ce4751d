/*
 * Changes the current user's in-group note in one group. The work runs on the network scheduler
 * and the outcome goes to the view on the main thread. Each modifyNote() unsubscribes the previous
 * request first, and cancel() drops the pending one. NoteModifyOnSubscribe finds the local group,
 * gets the current user's member entry and modifies it through a map holding a "note" key.
 */
package com.nd.sdp.im.group.member.presenter

import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.common.utils.string.StringUtils
import com.nd.sdp.im.group.member.mvp.NotePresenter2
import com.nd.sdp.im.group.member.mvp.NotePresenter2.NoteView
import com.nd.smartcan.accountclient.UCManager
import nd.sdp.android.im.sdk.group.MyGroups
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * 群成员昵称修改的presenter
 *
 */
class NoteModifyPresenter(private val view: NoteView) : NotePresenter2 {

    /**
     * The latest note request. It is null until the first modifyNote().
     */
    private var subscription: Subscription? = null

    /**
     * 传入修改后的昵称，调用sdk接口修改当前用户在群内的昵称
     *
     * @param gid  群id
     * @param nick 修改后的群内昵称
     */
    override fun modifyNote(gid: String, nick: CharSequence) {
        if (subscription != null) subscription!!.unsubscribe()

        subscription = Observable.create(NoteModifyOnSubscribe(gid, nick)).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<CharSequence>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                view.onNoteModifyFailed(e)
            }

            override fun onNext(charSequence: CharSequence) {
                view.onNoteModified(charSequence)
            }
        })
    }

    override fun cancel() {
        if (subscription != null)
            subscription!!.unsubscribe()
    }

    /**
     * 发起修改个人在群内昵称的请求
     */
    private class NoteModifyOnSubscribe(private val groupId: String,
                                        private val nick: CharSequence) : Observable.OnSubscribe<CharSequence> {

        /**
         * Exceptions thrown in call() reach the subscriber's onError and then the view's
         * onNoteModifyFailed.
         */
        @Throws(Exception::class)
        override fun call(subscriber: Subscriber<in CharSequence>) {
            //修改后的备注
            val noteStr = nick.toString()
            //获取本地群
            val gid = StringUtils.getLong(groupId)
            // A group with no local copy is reported as a failure rather than skipped.
            val localGroup = MyGroups.getInstance().getLocalGroupByGid(gid) ?: throw Exception("group is null")

            //获取群成员
            val groupMember = localGroup.getGroupMemberByUid(UCManager.getInstance().getCurrentUserId().toString())
            //修改群内昵称
            val cvt = HashMap<String, Any>()
            // Only the "note" field goes into the change map.
            cvt.put("note", noteStr)
            groupMember.modifyGroupMember(cvt)
            // Emits the caller's original CharSequence, so the view gets back the same object it
            // passed in.
            subscriber.onNext(nick)
            subscriber.onCompleted()
        }
    }
}
