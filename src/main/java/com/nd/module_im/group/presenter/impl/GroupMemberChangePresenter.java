/*
 * Grants admin, revokes admin and removes a member for one fixed group id on the network
 * scheduler, and reports each outcome to the View on the main thread. Success shows a toast and
 * calls changeSuccess, and failure shows a fixed toast. Each call starts its own job and adds it
 * to one CompositeSubscription, so cancelAll stops every pending job. A CompositeSubscription that
 * has been unsubscribed also unsubscribes anything added to it later, so jobs started after
 * cancelAll are cancelled at once.
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.group.presenter.IGroupMemberChangePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.GroupMember;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class GroupMemberChangePresenter implements IGroupMemberChangePresenter {

    private View mView;
    private long mGroupId;
    /**
     * Created once in the constructor and never replaced.
     */
    private CompositeSubscription mCompositeSubscription;

    public GroupMemberChangePresenter(View view, long gId) {
        this.mView = view;
        this.mGroupId = gId;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void revokeAdministration(final GroupMember member, final List<GroupMember> admins) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // The SDK call returns a boolean, and false becomes a bare Throwable, so the
                    // toast cannot say why it failed. On success, the member passed in is updated
                    // in place before onNext.
                    if (ContactSdkUtil.getGroupByGid(mGroupId).removeAdmin(member.getUri())) {
                        modiGroupMemberRole(member);
                        subscriber.onNext(null);
                    } else {
                        subscriber.onError(new Throwable());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // onCompleted runs on every path. Rx ignores it after onError, and the
                    // subscriber's onCompleted does nothing.
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(R.string.im_chat_revoke_administration_failed);
                    }

                    @Override
                    public void onNext(Void v) {
                        mView.toast(R.string.im_chat_revoke_administration_successfully);
                        mView.changeSuccess();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void grantAdministration(final GroupMember member, final List<GroupMember> admins) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // addAdmins receives a single URI here.
                    if (ContactSdkUtil.getGroupByGid(mGroupId).addAdmins(member.getUri())) {
                        modiGroupMemberRole(member);
                        subscriber.onNext(null);
                    } else {
                        subscriber.onError(new Throwable());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(R.string.im_chat_grant_administration_failed);
                    }

                    @Override
                    public void onNext(Void v) {
                        mView.toast(R.string.im_chat_grant_administration_successfully);
                        mView.changeSuccess();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void removeTheMemberOutOfGroup(final GroupMember member, final List<GroupMember> allAdmins) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    if (ContactSdkUtil.getGroupByGid(mGroupId).removeMember(member.getUri())) {
                        // allAdmins is the caller's list. It is changed here on the network
                        // scheduler thread, before onNext reaches the main thread, and the removal
                        // uses GroupMember.equals.
                        allAdmins.remove(member);
                        subscriber.onNext(null);
                    } else {
                        subscriber.onError(new Throwable());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(R.string.im_chat_remove_the_member_out_of_group_failed);
                    }

                    @Override
                    public void onNext(Void v) {
                        mView.toast(R.string.im_chat_remove_the_member_out_of_group_successfully);
                        mView.changeSuccess();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void cancelAll() {
        // Unsubscribing the composite cancels every job still running and leaves callbacks
        // undelivered.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Copies role_id from the member's extension info into its role id. An absent role_id keeps
     * the member's role id.
     */
    private void modiGroupMemberRole(GroupMember member){
        Map<String, Object> map = member.getMemberExtInfo();
        if(map != null && map.get("role_id") != null){
            member.setRoleId((Integer) map.get("role_id"));
        }
    }
}
