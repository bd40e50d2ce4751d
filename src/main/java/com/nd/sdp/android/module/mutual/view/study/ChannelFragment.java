/*
 * Hosts two React pages in child fragments, a channel page and a mini page, under a cover
 * fragment, and takes the cover away once a page reports it has loaded. Each page gets a key made
 * of the class name and the current time, which goes into its URL. Load events on the event bus
 * carry that key back as checkMutualPageKey, and only an exact match (ignoring case) lets the
 * cover go. A 15-second timer started in onResume removes the cover if no load event arrives, and
 * onPause cancels it.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChannelFragment extends BaseStudyFragment {

    /**
     * Keys are set by the two page getters in initView, and the load handlers compare incoming
     * events against them, so the getters must run before any event can match.
     */
    RnCoverFragment mRnCoverFragment;
    String mPageKey;   //rn页面的
    String mPageMiniKey;   //rn页面的
    Fragment mChannelFragment;
    Fragment mChannelMiniFragment;
    boolean mHasRemoveCover;
    Subscription mEventSubscription;

    /**
     * When true, both page URLs get a role_tag parameter; when false, the role is left out of both
     * URLs entirely.
     */
    @Restore("channelRole")
    boolean hasChannelRole = true;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_fragment_channel;
    }

    @Override
    protected void initView() {
        mRnCoverFragment = new RnCoverFragment();
        mChannelFragment = getEleChannelRnFragment();
        mChannelMiniFragment = getEleChannelMiniFragment();
        FragmentManager childFm = getChildFragmentManager();
        FragmentTransaction transaction = childFm.beginTransaction();
        // If the channel page can't be created, nothing is committed, so neither the mini page nor
        // the cover is shown.
        if (mChannelFragment != null) {
            // The page goes into the channel container first, the mini page over it, and the cover
            // into the cover container, so the cover sits over both until it is removed.
            transaction.add(R.id.channel, mChannelFragment, "EleChannelRn");
            if (mChannelMiniFragment != null) {
                transaction.add(R.id.channel, mChannelMiniFragment, "EleChannelMini");
            }
            transaction.add(R.id.cover, mRnCoverFragment, "Cover");
            // commitAllowingStateLoss lets the transaction go through even if the host state has
            // already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void afterCreate(Bundle bundle) {

    }

    Fragment getEleChannelMiniFragment() {
        // The millisecond timestamp makes keys from successive views differ, so a load event from
        // an older page does not match this one.
        mPageMiniKey = ChannelFragment.class.getSimpleName() + "-" + System.currentTimeMillis();
        Log.i("ChannelFragment", "create pageMiniKey = " + mPageMiniKey);
        String roleTag = ElearningConfigs.getRole();
        // Without this, a null role would be written into the URL as the text "null" by string
        // concatenation.
        if (TextUtils.isEmpty(roleTag)) {
            roleTag = "";
        }
        // For example, an empty role with hasChannelRole true yields the suffix "&role_tag=",
        // which is appended after the key.
        if (hasChannelRole) {
            roleTag = "&role_tag=" + roleTag;
        }
        String reactCmp = String.format("react://com.nd.sdp.component.channel-mini-biz/index?checkMutualPageKey=%s%s", mPageMiniKey, roleTag);
        Log.i("MutualComponent", "getStudyTabFragment--> reactCmp: " + reactCmp);
        return ReactContainerFragment.getReactFragment(getContext(), reactCmp);
    }

    Fragment getEleChannelRnFragment() {
        mPageKey = ChannelFragment.class.getSimpleName() + "-" + System.currentTimeMillis();
        Log.i("ChannelFragment", "create pageKey = " + mPageKey);
        String roleTag = ElearningConfigs.getRole();
        if (TextUtils.isEmpty(roleTag)) {
            roleTag = "";
        }
        if (hasChannelRole) {
            roleTag = "&role_tag=" + roleTag;
        }
        String reactCmp = String.format("react://com.nd.sdp.component.ele-channel/index?checkMutualPageKey=%s&topDistance=44%s", mPageKey, roleTag);
        // Only the main channel page gets isXUi=true; the mini page URL never carries it.
        if (AppFactoryConfWrapper.sCurrentProduct.contains(AppFactoryConfWrapper.PRODUCT_X_STUDY)) {
            reactCmp = reactCmp + "&isXUi=true";
        }
        Log.i("MutualComponent", "getStudyTabFragment--> reactCmp: " + reactCmp);
        return ReactContainerFragment.getReactFragment(getContext(), reactCmp);
    }

    @ReceiveEvents(name = "ele_mf_channel_load")
    private void onChannelLoad(String eventname, MapScriptable params) {
        // Skips the event if the cover is already gone, if there are no params or no key, or if
        // the key belongs to another page.
        if (mHasRemoveCover || params == null || params.get("checkMutualPageKey") == null || !mPageKey.equalsIgnoreCase(String.valueOf(params.get("checkMutualPageKey")))) {
            return;
        }

        EventBus.clearStickyEvents("ele_mf_channel_load");
        // Removal waits 150 ms and then runs on the main thread, because fragment transactions
        // must be committed there.
        Observable.timer(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The fragment may have been detached during the delay, and its child
                        // fragment manager should not be used then.
                        if (isActivityDestory()) {
                            return;
                        }
                        FragmentManager childFm = getChildFragmentManager();
                        FragmentTransaction transaction = childFm.beginTransaction();
                        // The channel page's load takes away both the mini page and the cover,
                        // leaving only the channel page.
                        if (mChannelMiniFragment != null) {
                            transaction.remove(mChannelMiniFragment);
                        }
                        transaction.remove(mRnCoverFragment);
                        transaction.commitAllowingStateLoss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.toString();
                    }
                });
        // Set right after scheduling rather than in the callback, so a second matching event
        // within the 150 ms is already ignored.
        mHasRemoveCover = true;
    }

    @ReceiveEvents(name = "ele_mf_channel_mini_load")
    private void onChannelMiniLoad(String eventname, MapScriptable params) {
        // There is no mHasRemoveCover check here, so this handler acts on every matching event.
        if (params == null || params.get("checkMutualPageKey") == null || !mPageMiniKey.equalsIgnoreCase(String.valueOf(params.get("checkMutualPageKey")))) {
            return;
        }

        EventBus.clearStickyEvents("ele_mf_channel_mini_load");
        // After 250 ms only the cover is removed, and the mini page stays visible until the
        // channel page's load removes it.
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (isActivityDestory()) {
                            return;
                        }
                        FragmentManager childFm = getChildFragmentManager();
                        FragmentTransaction transaction = childFm.beginTransaction();
                        transaction.remove(mRnCoverFragment);
                        transaction.commitAllowingStateLoss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.toString();
                    }
                });
    }

    private boolean isActivityDestory() {
        // True if the activity is gone or finishing, the context is null, or this fragment is no
        // longer added.
        return getActivity() == null || getActivity().isFinishing() || getContext() == null || !isAdded();
    }

    /**
     * Performs the same removal as the channel load path; the 15-second fallback in onResume calls
     * it.
     */
    void removeRnCoverFragment() {
        FragmentManager childFm = getChildFragmentManager();
        FragmentTransaction transaction = childFm.beginTransaction();
        if (mChannelMiniFragment != null) {
            transaction.remove(mChannelMiniFragment);
        }
        transaction.remove(mRnCoverFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps repeated onResume calls from stacking timers while one is pending.
        if (mEventSubscription == null) {
            mEventSubscription = Observable.timer(15, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (isActivityDestory()) {
                                return;
                            }
                            removeRnCoverFragment();

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.toString();
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling and clearing the subscription means the next onResume starts a fresh 15 s
        // window. For example, pausing after 10 s and resuming restarts the count, so the fallback
        // fires 15 s after that resume.
        if (mEventSubscription != null) {
            mEventSubscription.unsubscribe();
            mEventSubscription = null;
        }
    }

}
