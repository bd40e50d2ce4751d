/*
 * Keeps a keyword list that is synced from the server into KeywordStore and cached in memory.
 * getKeywords returns a copy of the cache and, until an update has succeeded, starts update().
 * update() runs updateKeyword on a background scheduler and then reloads the whole store into the
 * cache. A sync is sent at most once a day, as a full replace or as an incremental change from the
 * last saved sequence id.
 */
package com.nd.module_im.im.util;

import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.module_im.im.api.KeywordSyncApi;
import com.nd.module_im.im.bean.Keyword;
import com.nd.module_im.im.bean.KeywordSync;
import com.nd.module_im.im.db.KeywordStore;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk.ImConfigAddr;
import nd.sdp.android.im.sdk.util.ConfigCentralHelper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public enum KeywordManager {
    INSTANCE;

    public static final String KEY_WORD_CONFIG = "IMRequestKeywordConfigurationInfor";

    private static final String KEY_SAVE_KEYWORD_SEQID = "KEY_SAVE_KEYWORD_SEQID";
    private static final String KEY_SAVE_KEYWORD_TIME = "KEY_SAVE_KEYWORD_TIME";

    private Subscription mUpdateSub;
    /**
     * The list is replaced as a whole in onNext, never changed in place, so the copy made in
     * getKeywords reads one consistent list.
     */
    private volatile List<Keyword> mCache;
    /**
     * Stays false after a failed or empty fetch, so the next getKeywords call tries again.
     */
    private boolean mUpdateSuccess = false;


    KeywordManager() {
        mCache = new ArrayList<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<Keyword> getKeywords() {
        // 如果没有更新过，先进行更新
        if (!mUpdateSuccess) {
            // The update runs on another thread, so this call can still return the old list, for
            // example an empty one on the first call.
            update();
        }
        List<Keyword> cache = new ArrayList<>();
        cache.addAll(mCache);
        return cache;
    }

    private KeywordSync getKeywordNet(long seqID) throws Exception {
        KeywordSyncApi api = new KeywordSyncApi();

        return api.getKeywordSync(seqID);
    }

    private void updateKeyword() throws Exception {
        // Cleared first, so an exception thrown by the fetch leaves the flag false.
        mUpdateSuccess = false;
        //检查是否需要请求关键字，缺省为true
        boolean shouldRequest = ConfigCentralHelper.getBooleanProperty("com.nd.social:im",
                KEY_WORD_CONFIG, true);
        if (!shouldRequest) {
            //需要降级
            Logger.e("flypig", "keyword degrade");
            //降级时也标记为已更新，getKeywords不再触发更新
            mUpdateSuccess = true;


        } else {


            // 距上次更新超过一天才请求
            long last = IMSharedPreferenceUtils.getLong(KEY_SAVE_KEYWORD_TIME);
            long cur = System.currentTimeMillis();
            // 24 * 60 * 60 * 1000 is 86,400,000 ms. A sync 25 hours ago (90,000,000 ms) triggers a
            // fetch; one 23 hours ago does not, and is still counted as a success.
            if ((cur - last) > 24 * 60 * 60 * 1000) {
                long keywordSeqID = IMSharedPreferenceUtils.getLong(KEY_SAVE_KEYWORD_SEQID, 0);
                KeywordSync tmp = getKeywordNet(keywordSeqID);

                // 返回的关键字列表为空，直接返回
                List<Keyword> sync = tmp.keywords;
                // Returns without setting the flag or the timestamp, so the next update fetches
                // again.
                if (sync == null) {
                    return;
                }

                // 0为全量，否则为增量
                if (tmp.type == 0) {
                    // Type 0 replaces the whole store. In the incremental branch, flag 1 deletes
                    // the key and any other flag saves the keyword.
                    KeywordStore.replaceAll(tmp.keywords);
                } else {
                    for (Keyword key : sync) {
                        if (key.getFlag() == 1) {
                            KeywordStore.delete(key.getKey());
                        } else {
                            KeywordStore.save(key);
                        }
                    }
                }

                // Sorting uses Keyword's own ordering; the seq id of the first element is saved
                // for the next request, or 0 when the list is empty.
                Collections.sort(sync);
                IMSharedPreferenceUtils.saveLong(KEY_SAVE_KEYWORD_SEQID,
                        sync.isEmpty() ? 0 : sync.get(0).getSeqId());

                IMSharedPreferenceUtils.saveLong(KEY_SAVE_KEYWORD_TIME,
                        System.currentTimeMillis());
            }
            // 更新标识置true
            mUpdateSuccess = true;
        }
    }


    public void update() {
        // 服务环境未知时不需要更新
        if ("unknow".equalsIgnoreCase(ImConfigAddr.getService())) {
            mUpdateSuccess = true;
            return;
        }

        // 正在更新中
        if (mUpdateSub != null && !mUpdateSub.isUnsubscribed()) {
            return;
        }

        mUpdateSub = Observable.create(new Observable.OnSubscribe<List<Keyword>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<Keyword>> subscriber) {
                try {
                    // A sync failure is only printed, and the local store is still loaded below,
                    // so the cache keeps whatever the store holds.
                    updateKeyword();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    subscriber.onNext(KeywordStore.getAll());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .subscribe(new Subscriber<List<Keyword>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Clearing the reference on completion or error lets the next update()
                        // start a new run.
                        mUpdateSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mUpdateSub = null;
                    }

                    @Override
                    public void onNext(List<Keyword> keywords) {
                        mCache = new ArrayList<>(keywords);
                    }
                });
    }
}
