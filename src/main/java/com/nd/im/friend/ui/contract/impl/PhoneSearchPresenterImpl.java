/*
 * Looks up users by phone number on the network scheduler and reports them to the view on the main
 * thread. The number becomes a login credential, and the matching account is found. Every user
 * related to that account, other than the current user, becomes a candidate with a display name
 * from the contact cache. No account, no candidates, or any thrown error all end in the view's
 * onError, and only one search runs at a time.
 */
package com.nd.im.friend.ui.contract.impl;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.ui.contract.PhoneSearchPresenter;
import com.nd.im.friend.ui.contract.UserCandidate;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.AccountRelation;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PhoneSearchPresenterImpl implements PhoneSearchPresenter {
    PhoneSearchView view;
    /**
     * The running search, replaced on each call to search.
     */
    Subscription subscription;
    public PhoneSearchPresenterImpl(PhoneSearchView view){
        this.view = view;
    }
    @Override
    public void cancel(){
        // Only a live subscription is unsubscribed; the field itself is kept.
        if(subscription!=null&&!subscription.isUnsubscribed())
            subscription.unsubscribe();
    }
    @Override
    public void search(final String phone) {
        // A search that is still running is cancelled before the new one starts.
        cancel();
        subscription = Observable.create(new Observable.OnSubscribe<List<UserCandidate>>() {

            @Override
            public void call(Subscriber<? super List<UserCandidate>> subscriber) {
                doSearch(subscriber);
            }
            public void doSearch(Subscriber<? super List<UserCandidate>> subscriber) {
                String uri = phone;
                // Numbers without a country code are taken as +86
                if (!uri.contains("+"))
                    uri="+86"+uri;
                try {
                    List<UserCandidate> list = new ArrayList<UserCandidate>();
                    // Example: "12345" becomes "+8612345" before this lookup, while a number that
                    // already contains + is used unchanged.
                    AccountPublicInfo info=NdUc.getIAccountManager().getAccountPublicInfoByLoginCredential(uri,null);
                    if(info.isHasAccount()){
                        long aid = info.getAccountId();
                        // The relation list is fetched for the account id that was found; each
                        // relation names one user of that account.
                        List<? extends AccountRelation> relations=NdUc.getIAccountManager().getAccountRelationList(aid,0,100,null);
                        for(AccountRelation relation : relations){

                            // The signed-in user is left out, so searching one's own number can
                            // yield no candidates.
                            if(UCManager.getInstance().getCurrentUserId()!= relation.getUserId()){
                                // Blocks this network thread until the contact cache emits the
                                // first display name for the user id.
                                String userName = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, String.valueOf(relation.getUserId())).toBlocking().first().toString();
                                UserCandidate candidate = new UserCandidate(relation.getUserId(), relation.getAccountId(), userName);
                                list.add(candidate);
                            }
                        }
                    }
                    else{
                        // No account was found, so the search ends here with a single error.
                        subscriber.onError(new Exception("uc no found user"));
                        return;
                    }
                    // An empty list, such as when the only related user is the current one, is
                    // reported as an error rather than as empty results.
                    if(list.size()==0)
                        subscriber.onError(new Exception("list.size() == 0"));
                    else {
                        subscriber.onNext(list);
                        subscriber.onCompleted();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Any failure, including one from the display name lookup, reaches the view as
                    // a new Exception with no message or cause.
                    subscriber.onError(new Exception());
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<UserCandidate>>() {
                    @Override
                    public void call(List<UserCandidate> userCandidates) {
                        handleResults(userCandidates);
                    }
                    public void handleResults(List<UserCandidate> userCandidates){
                        view.onResults(userCandidates);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable throwable){
                        // A null throwable is tolerated when logging, but it is still passed on to
                        // the view.
                        if(throwable!=null)throwable.printStackTrace();
                        view.onError(throwable);
                    }
                });

    }

}
