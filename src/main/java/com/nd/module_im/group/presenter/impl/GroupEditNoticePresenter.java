/*
 * Edits and reads the announcement of one local group on behalf of a view. The SDK work runs on
 * the IM network scheduler and results are delivered on the Android main thread. modify posts new
 * notice text, reports success or failure to the view through a toast and a callback, and on
 * success broadcasts an app event so other screens can refresh. get reads the current notice from
 * the group's extension info. Both add their subscriptions to one shared composite, which
 * cannelAll cancels together.
 */
package com.nd.module_im.group.presenter.impl;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class GroupEditNoticePresenter implements IGroupMessagePresenter {
    private long mGroupId;
    private View mView;
    private Context mContext;
    /**
     * Collects every subscription started by modify and get so cannelAll can cancel them at once.
     * In RxJava, once this composite is unsubscribed, anything added to it later is unsubscribed
     * immediately, so the presenter cannot be reused after cannelAll.
     */
    private CompositeSubscription mCompositeSubscription;

    public GroupEditNoticePresenter(View view, Context context, long groupId) {
        mCompositeSubscription = new CompositeSubscription();
        mGroupId = groupId;
        mView = view;
        mContext = context;
    }

    @Override
    public void modify(final String noticeStr) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<GroupNotice>() {
            @Override
            public void call(Subscriber<? super GroupNotice> subscriber) {
                // Skips the SDK call when the subscriber was cancelled before the work started on
                // the network thread.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // The group is looked up in the local cache by id. If it is absent, the
                // dereference inside the try below throws and the failure reaches onError.
                Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
                GroupNotice notice = null;
                try {
                    notice =  group.postNotice(noticeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                // A null result from postNotice is treated as a failure. The bare Throwable
                // carries no message, so the error path handles it with the create-failed string
                // resource like any other failure.
                if (notice == null) {
                    subscriber.onError(new Throwable());
                    return;
                }
                subscriber.onNext(notice);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GroupNotice>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        String error = GroupExceptionUtil.getExceptionMessage(throwable, R.string.im_chat_group_notice_create_failed);;
                        mView.toast(error);
                    }

                    @Override
                    public void onNext(GroupNotice notice) {
                        // On success the view gets a toast and the content of the returned notice,
                        // not the input string, and other screens are told through an app event.
                        mView.toast(mContext.getString(R.string.im_chat_group_notice_create_ok));
                        mView.onModifySuccess(notice.getContent());
                        notifyOtherModifySucs(String.valueOf(mGroupId));
                    }
        });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 通知其他需要刷新群公告界面的通知
     * @param gid
     */
    private void notifyOtherModifySucs(String gid) {
        // The event carries the group id as a string under the key gid, so group 1001 is sent as
        // gid "1001" to listeners of im_group_notice_modify_success.
        MapScriptable maps = new MapScriptable();
        maps.put("gid", gid);
        AppFactory.instance().triggerEvent(mContext, "im_group_notice_modify_success",maps);
    }

    @Override
    public void get() {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                String notice = "";
                try {
                    Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
                    // The notice text is read from the group's extension map under the key notice.
                    // A missing key yields null, which is passed on to the view unchanged.
                    notice = (String) group.getGroupExtInfo().get("notice");
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onNext(notice);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures to read the notice are reported with the
                        // fetch-group-detail-failed string resource rather than a notice-specific
                        // one.
                        String raw = GroupExceptionUtil.getExceptionMessage(throwable,R.string.im_chat_fetch_group_detail_failed);
                        mView.toast(raw);
                    }

                    @Override
                    public void onNext(String s) {
                         mView.onGetSuccess(s);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void cannelAll() {
        // Cancels pending reads and edits, so their main-thread callbacks no longer reach the
        // view.
        mCompositeSubscription.unsubscribe();
    }
}
