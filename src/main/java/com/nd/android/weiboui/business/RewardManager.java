package com.nd.android.weiboui.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MyAward;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rewarding a microblog's author (currency "1" flowers, "2" e-money): the currencies the component
 * offers (configuration group "rewardGroup", item "type"; none: no reward), the reward page
 * ("reward_page", a page URI that gets the microblog's "object_id", "uid" and "currency"), and the
 * rewards a microblog got.
 */
public enum RewardManager {
    INSTANCE;

    private static final String GROUP = "rewardGroup";
    /** The extra of the reward page's result naming the rewarded microblog. */
    public static final String EXTRA_OBJECT_ID = "object_id";

    private final List<String> mSupportedTypes = new ArrayList<>();
    private String mRewardPage;

    public synchronized void initRewardWithConfig(IConfigBean configBean) {
        mSupportedTypes.clear();
        mRewardPage = null;
        if (configBean == null) {
            return;
        }
        int count = configBean.getGroupItemCount(GROUP);
        for (int i = 0; i < count; i++) {
            String type = configBean.getProperty(GROUP, i, "type");
            if (!TextUtils.isEmpty(type) && !mSupportedTypes.contains(type)) {
                mSupportedTypes.add(type);
            }
        }
        mRewardPage = configBean.getProperty("reward_page", null);
    }

    public synchronized List<String> getSupportedType() {
        return new ArrayList<>(mSupportedTypes);
    }

    public synchronized boolean isRewardSupported() {
        return !mSupportedTypes.isEmpty() && !TextUtils.isEmpty(mRewardPage);
    }

    /** Opens the reward page for the microblog in the first currency offered. */
    public void doReward(Activity activity, MicroblogInfoExt microblog, int requestCode) {
        List<String> types = getSupportedType();
        if (!types.isEmpty()) {
            doReward(activity, microblog, types.get(0), requestCode);
        }
    }

    /** Opens the reward page for the microblog in the currency. */
    public void doReward(Activity activity, MicroblogInfoExt microblog, String currency, int requestCode) {
        if (activity == null || microblog == null || !isRewardSupported()) {
            return;
        }
        String uri = mRewardPage + (mRewardPage.contains("?") ? "&" : "?") + EXTRA_OBJECT_ID + "="
                + microblog.getId() + "&uid=" + microblog.getUid() + "&currency=" + currency;
        AppFactory.instance().goPage(activity, uri);
    }

    /** The rewarded microblog's id in the reward page's result. */
    public static String getMicIdFromRewardResult(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_OBJECT_ID);
    }

    /** The user rewarded the microblog: counted among its rewards. */
    public void addCurUserToRewardList(MicroblogInfoExt microblog) {
        if (microblog == null) {
            return;
        }
        MicroblogInfoExt.RewardInfo info = microblog.getRewardInfo();
        if (info == null) {
            info = new MicroblogInfoExt.RewardInfo();
            microblog.setRewardInfo(info);
        }
        List<MyAward> awards = info.getMyAwardeds() == null ? new ArrayList<MyAward>() : info.getMyAwardeds();
        MyAward award = new MyAward();
        award.setAmount(1);
        awards.add(award);
        info.setMyAwardeds(awards);
    }

    /** The text of a microblog's rewards ("N rewards"), empty without any. */
    public static String getRewardText(Context context, MicroblogInfoExt microblog) {
        int count = 0;
        if (microblog != null && microblog.getRewardInfo() != null && microblog.getRewardInfo().getMyAwardeds() != null) {
            count = microblog.getRewardInfo().getMyAwardeds().size();
        }
        return count == 0 ? "" : context.getString(R.string.weibo_reward_count, count);
    }

    /** Makes sure each microblog has its reward record. */
    public static void getRewardInfo(List<MicroblogInfoExt> microblogs) {
        if (microblogs == null) {
            return;
        }
        for (MicroblogInfoExt microblog : microblogs) {
            if (microblog.getRewardInfo() == null) {
                MicroblogInfoExt.RewardInfo info = new MicroblogInfoExt.RewardInfo();
                info.setMyAwardeds(new ArrayList<MyAward>());
                microblog.setRewardInfo(info);
            }
        }
    }

    /** As {@link #getRewardInfo}, in the background; the list goes to the subscriber on the main thread. */
    public static void getRewardPersonAsync(final List<MicroblogInfoExt> microblogs,
                                            SingleSubscriber<List<MicroblogInfoExt>> subscriber) {
        Single.fromCallable(new Callable<List<MicroblogInfoExt>>() {
            @Override
            public List<MicroblogInfoExt> call() {
                getRewardInfo(microblogs);
                return microblogs;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
