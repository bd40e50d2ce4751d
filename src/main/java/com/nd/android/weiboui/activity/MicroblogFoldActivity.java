/*
 * Screen that lists the folded microblogs of one user. onCreate reads the scope and fold info from
 * the intent extras, sets up the toolbar and hosts a FoldMicroblogListFragment in the container,
 * reusing one restored after recreation instead of adding a second. The toolbar title is the
 * user's display name, taken from the cache or fetched in the background with RxJava, with the uid
 * as a fallback. A successful result for request 257 is turned into reward broadcasts.
 */
package com.nd.android.weiboui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.nd.android.weibo.bean.microblog.MicroblogFoldInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.business.RewardManager;
import com.nd.android.weiboui.business.serviceExt.UserExt;
import com.nd.android.weiboui.fragment.microblogList.FoldMicroblogListFragment;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import utils.EventAspect;

public class MicroblogFoldActivity extends WeiboBaseActivity {

    private FoldMicroblogListFragment listFragment;
    private MicroblogScope scope;
    private MicroblogFoldInfo foldInfo;

    public MicroblogFoldActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);

        // Both extras are cast without null checks, and loadActionBarTitle reads foldInfo right
        // away, so the intent must carry microblog_fold_info.
        scope = (MicroblogScope) getIntent().getSerializableExtra("microblogScope");
        foldInfo = (MicroblogFoldInfo) getIntent().getSerializableExtra("microblog_fold_info");

        // 设置ToolBar
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        loadActionBarTitle();

        final FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment in flContainer,
        // so it is looked up; adding another would stack two lists in the container.
        if (savedInstanceState != null) {
            listFragment = (FoldMicroblogListFragment) fm.findFragmentById(R.id.flContainer);
        }

        // A new fragment is created on first launch, or when a restore found none in the
        // container.
        if (listFragment == null) {
            final FragmentTransaction transaction = fm.beginTransaction();
            listFragment = FoldMicroblogListFragment.newInstance(scope, foldInfo);
            transaction.add(R.id.flContainer, listFragment).commit();
        }

        // Records a page statistics event under the fold page key.
        EventAspect.statisticsEvent(this, "social_weibo_page_microblog_fold", null);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation only finishes the activity and returns to whichever screen started it.
        finish();
        return true;
    }

    /**
     * 加载ActionBar的标题
     */
    private void loadActionBarTitle() {
        // uid is final so the anonymous callbacks below can use it.
        final Long uid = foldInfo.getUid();
        final UserInfo user = UserAdapterHelper.getUserInfoFromCache(uid);
        // A cache hit sets the title at once; otherwise the lookup runs on an io thread and the
        // title is set later on the main thread.
        if (user != null) {
            getSupportActionBar().setTitle(UserAdapterHelper.getDisplayName(user));
        } else {

            Observable.create(new Observable.OnSubscribe<UserInfo>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super UserInfo> subscriber) {
                    fetchUserInfo(subscriber);
                }

                public void fetchUserInfo(Subscriber<? super UserInfo> subscriber) {
                    UserInfo user = UserExt.getUserFromUc(uid, false);
                    if (user != null) {
                        subscriber.onNext(user);
                        subscriber.onCompleted();
                    } else {
                        // A null user is reported as an error, so the subscriber falls back to the
                        // uid title instead of getting nothing.
                        subscriber.onError(new Exception(""));
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }
            	
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The fallback title is the uid as text, so uid 12345 shows "12345" and a null
                    // uid shows "null".
                    getSupportActionBar().setTitle("" + String.valueOf(uid));
                }

                @Override
                public void onNext(Object t) {
                    showUserTitle((UserInfo) t);

                }

                public void showUserTitle(final UserInfo user) {
                    getSupportActionBar().setTitle(UserAdapterHelper.getDisplayName(user));
                }
            });

        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 257 that carries data triggers the broadcasts: the
        // first gets the microblog id from the reward result, the second gets the whole intent.
        if (requestCode == 257 && resultCode == RESULT_OK && null != data) {

            BroadcastHelper.sendRefreshMicroblogRewardBraodcast(this, RewardManager.getMicIdFromRewardResult(data));
            BroadcastHelper.sendRewardChangedBroadcast(this, data);
        }
    }

}
