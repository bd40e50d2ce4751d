/*
 * Builds the list of recent conversations that belong to enterprise official accounts set to
 * do-not-disturb and pushes it to the view as a diff. getFoldedConversations subscribes to the
 * SDK's conversation observable. On the IO scheduler, each emission is filtered, converted and
 * sorted. On the main thread, the result is then diffed against the view's current list through
 * RxDiffUtil before updateList receives it. init registers an official-account status observer
 * whose change callback asks for the list again when the changed account qualifies; quit
 * unregisters it and cancels the stream.
 */
package com.nd.module_im.im.presenter.impl;

import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;

import com.nd.module_im.im.presenter.IFoldedConversationPresenter;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.RxDiffUtil;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.contact.psp.observer.IOAStatusObserver;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 公众号消息区初始化数据Presenter
 *
 */
public class EntPspConversationPresenter implements IFoldedConversationPresenter {

    /**
     * The one long-lived subscription to the conversation stream; while it is active, further
     * requests do nothing.
     */
    private Subscription mGetEntPsps;

    private IView mView;
    private final RecentConversationFactory mRecentConversationFactory;

    public EntPspConversationPresenter(IView mView) {
        this.mView = mView;
        mRecentConversationFactory = RecentConversationFactory.getInstance();
    }

    @Override
    public void init() {
        OAObserverManager.getInstance().addOAStatusObserver(mIOAStatusObserver);
    }

    @Override
    public void quit() {
        OAObserverManager.getInstance().removeOAStatusObserver(mIOAStatusObserver);
        if (mGetEntPsps != null) {
            mGetEntPsps.unsubscribe();
            mGetEntPsps = null;
        }
    }

    @Override
    public void getFoldedConversations() {

        // The source observable keeps emitting, so one active subscription already follows later
        // changes; a new one starts only after the old one ended.
        if (mGetEntPsps == null || mGetEntPsps.isUnsubscribed()) {
            mGetEntPsps = _IMManager.instance
                    .getObservableConversations()
                    .map(new Func1<List<IConversation>, List<IRecentConversation>>() {
                        @Override
                        public List<IRecentConversation> call(List<IConversation> convs) {
                            // 筛选出免打扰的企业公众号
                            List<OfficialAccountDetail> pspList = PspCacheManager.getInstance()
                                    .getPspByTag(OfficialAccountType.TYPE_ENT);
                            List<IRecentConversation> list = new ArrayList<>();
                            for (IConversation conv : convs) {

                                // 无效会话去除
                                if (conv.getLastMsgTime() == 0) {
                                    continue;
                                }

                                if (ConversationUtils.isEntPspAndDisturb(pspList, conv.getConversationId())) {
                                    try {
                                        IRecentConversation conversation = mRecentConversationFactory.create(conv);
                                        list.add(conversation);
                                    } catch (RecentConversationFactory.CreateRecentConversationException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                            // Ordering follows IRecentConversation's natural order.
                            Collections.sort(list);
                            return list;
                        }
                    })
                    .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(RxDiffUtil.diff(new RxDiffUtil.IDiffable<IRecentConversation>() {
                        @Override
                        public List<IRecentConversation> getList() {
                            return mView.getList();
                        }
                    }))
                    .subscribe(new Action1<Pair<DiffUtil.DiffResult, List<IRecentConversation>>>() {
                        @Override
                        public void call(Pair<DiffUtil.DiffResult, List<IRecentConversation>> result) {
                            mView.updateList(result);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors are only logged; in RxJava 1 the subscription then ends, so
                            // the next request subscribes again.
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    private void refresh() {
        getFoldedConversations();
    }

    /**
     * Only a change to an enterprise do-not-disturb account triggers a refresh, and that refresh
     * subscribes only if the stream has ended.
     */
    private void refreshListForPspChage(long pspId) {
        if (isEntPspAndDisturbByPspId(pspId)) {
            refresh();
        }
    }

    private boolean isEntPspAndDisturbByPspId(long pspId) {
        OfficialAccountDetail psp = MyOfficialAccounts.INSTANCE.getOfficialAccount(pspId);
        // An account unknown to MyOfficialAccounts yields null and is treated as not qualifying.
        return psp != null && ConversationUtils.isEntPspAndDisturb(psp.getType(), psp.getConv_id());
    }

    /**
     * Of the callbacks, only onOfficialAccountChanged acts; the others are empty.
     */
    private IOAStatusObserver mIOAStatusObserver = new IOAStatusObserver() {

        @Override
        public void onOfficialAccountSubed(OfficialAccountDetail pspDetail) {

        }

        @Override
        public void onOfficialAccountUnsubed(OfficialAccountDetail pspDetail) {
        }

        @Override
        public void onOfficialAccountChanged(OfficialAccountDetail pspDetail) {
            refreshListForPspChage(pspDetail.getPsp_id());
        }

        @Override
        public void onOfficialAccountLogoChanged(OfficialAccountDetail pspDetail) {

        }

        @Override
        public void onOfficialAccountUnCollect(OfficialAccountDetail pspDetail) {

        }

        @Override
        public void onOfficialAccountMenuChanged(OfficialAccountDetail pspDetail) {

        }

        @Override
        public void onOfficialAccountCanceled(long pspId) {

        }

    };
}
