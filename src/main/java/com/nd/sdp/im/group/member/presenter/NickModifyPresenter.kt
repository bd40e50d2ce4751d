/*
 * Sends the nickname changes for several group members in one SDK batch call on the network
 * scheduler, then reports to the view on the main thread. Each modifyNicks() call unsubscribes the
 * previous request, so only the latest batch can reach the view, and cancel() drops it entirely.
 * NickModifyOnSubscribe turns each map entry into one request entry.
 */
package com.nd.sdp.im.group.member.presenter

import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.group.member.mvp.NickPresenter
import com.nd.sdp.im.group.member.mvp.NickPresenter.NickView
import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam
import nd.sdp.android.im.contact.group.model.ModifyGroupNickParam
import nd.sdp.android.im.sdk.group.MyGroups
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * 群成员昵称修改的presenter
 *
 */
class NickModifyPresenter(private val view: NickView) : NickPresenter {
    /**
     * The latest batch request. It is null until the first modifyNicks().
     */
    private var subscription: Subscription? = null

    override fun cancel() {
        if (subscription != null)
            subscription!!.unsubscribe()
    }

    /**
     * 传入需要修改的成员及昵称，调用sdk接口修改群成员昵称
     *
     * @param gid    群id
     * @param params 需要修改的成员与对应的昵称
     */
    override fun modifyNicks(gid: String, params: Map<String, String>) {
        if (subscription != null) subscription!!.unsubscribe()

        subscription = Observable.create(NickModifyOnSubscribe(params, gid)).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<Map<String, String>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                view.onNicksModifyFailed(e)
            }

            // Reports the params map the caller passed in, not the emitted value, so the view sees
            // exactly the batch it asked for.
            override fun onNext(stringStringMap: Map<String, String>?) {
                view.onNicksModified(params)
            }
        })

    }

    /**
     * 发起修改昵称的请求
     */
    private class NickModifyOnSubscribe(private val nickMap: Map<String, String>,
                                        private val groupId: String) : Observable.OnSubscribe<Map<String, String>> {

        override fun call(subscriber: Subscriber<in Map<String, String>>) {
            val batchparams = BatchModifyGroupNickParam()
            for (uid in nickMap.keys) {
                // A null nickname is sent as an empty string, so each key still produces one
                // entry.
                var nickName: String? = nickMap[uid]
                if (nickName == null)
                    nickName = ""
                val params = ModifyGroupNickParam()
                params.uri = uid
                params.note = nickName
                batchparams.params.add(params)
            }
            // If this call throws, the exception ends in onError, and onNext never fires.
            MyGroups.INSTANCE.batchModGroupMemberInfo(groupId, batchparams)
            subscriber.onNext(nickMap)
            subscriber.onCompleted()
        }
    }
}
