/*
 * Builds the list of recent conversations that belong to subscription-type official accounts for a
 * folded conversation view, and keeps that list in step with the IM conversation stream.
 * getFoldedConversations subscribes to the SDK's conversation observable, filters and sorts each
 * emission on the IO scheduler, then on the main thread diffs the result against the view's
 * current list and passes the diff and the new list to the view. init registers an account-status
 * observer whose change callback restarts the pipeline through refresh, but only for subscription
 * accounts. quit removes that observer and cancels the pipeline. The single Subscription field is
 * the shared state that decides whether a new pipeline starts.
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

public class SubPspConversationPresenter implements IFoldedConversationPresenter {
    /**
     * Only onOfficialAccountChanged reacts; every other account event leaves the list as it is.
     */
    private IOAStatusObserver mIOAStatusObserver = new IOAStatusObserver() {
        @Override
        public void onOfficialAccountCanceled(long psp_id) {

        }

        @Override
        public void onOfficialAccountChanged(OfficialAccountDetail officialAccountDetail) {
            // The refresh happens only when the changed account is a subscription account, as
            // checked by refreshListForPspChage.
            refreshListForPspChage(officialAccountDetail.getPsp_id());
        }

        @Override
        public void onOfficialAccountUnCollect(OfficialAccountDetail officialAccountDetail) {

        }

        @Override
        public void onOfficialAccountLogoChanged(OfficialAccountDetail officialAccountDetail) {

        }

        @Override
        public void onOfficialAccountSubed(OfficialAccountDetail officialAccountDetail) {

        }

        @Override
        public void onOfficialAccountUnsubed(OfficialAccountDetail officialAccountDetail) {

        }

        @Override
        public void onOfficialAccountMenuChanged(OfficialAccountDetail officialAccountDetail) {

        }
    };

    /**
     * The factory singleton is fetched once at construction and turns each IConversation into a
     * sortable list item.
     */
    private final RecentConversationFactory mRecentConversationFactory;
    /**
     * Holds the running conversation pipeline, where null means none is active;
     * getFoldedConversations, refresh and quit all read or reset it.
     */
    private Subscription mGetSubPsps;
    private IView mView;

    public SubPspConversationPresenter(IView pView) {
        mView = pView;
        mRecentConversationFactory = RecentConversationFactory.getInstance();
    }

    @Override
    public void init() {
        // Account-change refreshes can arrive only after this registration, and quit removes the
        // same observer instance.
        OAObserverManager.getInstance().addOAStatusObserver(mIOAStatusObserver);
    }

    @Override
    public void quit() {
        OAObserverManager.getInstance().removeOAStatusObserver(mIOAStatusObserver);
        // Clearing the field after unsubscribing lets a later getFoldedConversations call start a
        // fresh pipeline.
        if( mGetSubPsps != null ) {
            mGetSubPsps.unsubscribe();
            mGetSubPsps = null;
        }
    }

    @Override
    public void getFoldedConversations() {
        // A live subscription is reused, so repeated refreshes never stack up parallel pipelines.
        // A new one starts only before the first load, after quit, or after an account change.
        if( mGetSubPsps == null || mGetSubPsps.isUnsubscribed()) {
            // The SDK observable can emit more than once, and each emission reruns the filter,
            // sort and diff below.
            mGetSubPsps = _IMManager.instance.getObservableConversations()
                    .map(new Func1<List<IConversation>, List<IRecentConversation>>() {
                        @Override
                        public List<IRecentConversation> call(List<IConversation> pIConversations) {
                            // The cached subscription-type accounts are read again on every
                            // emission, so each conversation is checked against the current cache.
                            List<OfficialAccountDetail> officialAccountDetails = PspCacheManager.getInstance()
                                    .getPspByTag(OfficialAccountType.TYPE_SUB);
                            List<IRecentConversation> tempList = new ArrayList<>();
                            for (IConversation conversation : pIConversations) {
                                if( conversation.getLastMsgTime() == 0 ) {
                                    // 本地没有消息不显示
                                    continue;
                                }

                                // Only conversations whose id matches a subscription account are
                                // kept; if the factory fails for one, that item is logged and
                                // skipped while the rest stay in the list.
                                if( ConversationUtils.isSubPsp(officialAccountDetails,
                                        conversation.getConversationId())) {
                                    try {
                                        tempList.add(mRecentConversationFactory.create(conversation));
                                    } catch (RecentConversationFactory.CreateRecentConversationException pE) {
                                        pE.printStackTrace();
                                    }
                                }
                            }

                            // Sorts by IRecentConversation's natural ordering on the IO thread,
                            // before the diff runs.
                            Collections.sort(tempList);
                            return tempList;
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
                        public void call(Throwable pThrowable) {
                            pThrowable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Forces a rebuild that rereads the account cache: dropping the subscription first makes the
     * guard in getFoldedConversations see null.
     */
    private void refresh() {
        if( mGetSubPsps != null ) {
            mGetSubPsps.unsubscribe();
            mGetSubPsps = null;
        }
        getFoldedConversations();
    }

    /**
     * For example, a change event for an account whose type is not "SUB" returns here and leaves
     * the running pipeline untouched.
     */
    private void refreshListForPspChage(long pPspId) {
        if (!isSubPspByPspId(pPspId)) {
            return;
        }

        refresh();
    }

    /**
     * Looks the id up in MyOfficialAccounts; an unknown id yields null and therefore false.
     */
    private boolean isSubPspByPspId( long pPspId ) {
        OfficialAccountDetail officialAccountDetail = MyOfficialAccounts.INSTANCE.getOfficialAccount(pPspId);
        if( officialAccountDetail != null && officialAccountDetail.getType().equals("SUB") ) {
            return true;
        }

        return false;
    }
}
