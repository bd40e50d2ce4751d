/*
 * Works out on the network scheduler whether the current user's role in one group grants a single
 * permission string, and delivers the true or false answer to the view on the main thread. Each
 * start() cancels any earlier check, runs a new one, and registers the role-change observer again.
 * After that, role-change events for the same group and user send fresh answers to the view.
 * stop() cancels the check and removes the observer.
 */
package com.nd.sdp.im.group.member.presenter

import com.nd.android.coresdk.common.IMSDKGlobalVariable
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy
import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.group.member.mvp.PermissionCheckPresenter
import com.nd.sdp.im.group.member.mvp.PermissionCheckPresenter.PermissionCheckView
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver
import nd.sdp.android.im.sdk.group.MyGroups
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * 检查当前用户是否有某权限的存入
 * 同时订阅群成员角色变更事件，当事件与权限相关时，将检查权限的结果写回
 *
 */
class MemberPermissionPresenter(private val view: PermissionCheckView, gid: String, permisson: String) : PermissionCheckPresenter {

    /**
     * Kept as a string. start() converts it with toLong(), and the observer compares it with
     * gid.toString(); for example, "42" matches an event for gid 42.
     */
    private val groupId: String = gid
    private val permission: String = permisson
    /**
     * Holds the check in flight. It is null until the first start().
     */
    private var subscription: Subscription? = null
    private val observer: IGroupMemberChangedObserver = RoleChangeObserver()

    override fun start() {
        if (subscription != null)
            subscription!!.unsubscribe()
        // The block refreshes member data before reading the local role ID, so the lookup sees
        // current data. Any exception thrown inside it, such as a non-numeric groupId, ends in
        // onError rather than onNext.
        subscription = Observable.create<Boolean> { subscriber ->
            val gid = groupId.toLong()
            //更新群成员信息
            MyGroups.INSTANCE.updateGroupMember(gid)
            //获取该群中当前用户的角色ID
            val roleId = MyGroups.INSTANCE.getLocalGroupByGid(gid).roleID
            //根据角色ID获取对应的权限列表
            val pInfo = GroupRoleManager.INSTANCE.getRoleById(EnvironmentProxy.getContext(), groupId, roleId)
            //判断用户是否拥有对应的权限
            if (pInfo.permList.contains(permission)) {
                subscriber.onNext(true)
            } else {
                subscriber.onNext(false)
            }
            // Exactly one value is emitted per check before completion.
            subscriber.onCompleted()
        }.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Boolean>() {
                    override fun onCompleted() {}

                    // Any failure in the refresh, group lookup or role lookup reaches the view
                    // here instead of a result.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        view.onPermissionCheckFailed(e)
                    }

                    override fun onNext(aBoolean: Boolean) {
                        view.onPermissionChecked(aBoolean)
                    }
                })

        // The observer is removed before it is added, so a start() without a stop() in between
        // does not rely on an earlier removal.
        MyGroups.INSTANCE.removeGroupMemberChangedObserver(observer)
        MyGroups.INSTANCE.addGroupMemberChangedObserver(observer)

    }

    override fun stop() {
        if (subscription != null)
            subscription!!.unsubscribe()
        MyGroups.INSTANCE.removeGroupMemberChangedObserver(observer)
    }

    private inner class RoleChangeObserver : GroupMemberChangedObserverAdapter() {
        override fun onGroupMemberRoleChange(gid: Long, uris: List<String>?, pRoleInfo: RoleInfo?) {
            // Events are ignored unless they name this group and their URI list contains the
            // current user. For example, uris [a, b] with current user c is skipped.
            if (gid.toString() == groupId && uris != null && !uris.isEmpty() && uris.contains(IMSDKGlobalVariable.getCurrentUri())) {
                if (pRoleInfo == null)
                    // A matching role change without role info is treated as an error; it is
                    // reported to the view as a failed check.
                    view.onPermissionCheckFailed(NullPointerException())
                else
                    view.onPermissionChecked(pRoleInfo!!.permList.contains(permission))
            }
        }

    }
}
