/*
 * Keeps an in-memory map of configuration entries by type, filled from
 * MicroblogConfigBatchCacheDao. loadConfigs queries the DAO on an io thread for a comma-separated
 * list of types. On the main thread it replaces those types in the map and sends a config-update
 * broadcast carrying the requested list. getThinkingOption reads an integer option from the
 * THINKING entry.
 */
package com.nd.android.weiboui.business;

import android.content.Intent;

import com.nd.android.weibo.bean.config.MicroblogConfigInfo;
import com.nd.android.weibo.bean.config.MicroblogConfigInfos;
import com.nd.android.weibo.dao.config.MicroblogConfigBatchCacheDao;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MicroblogConfigCache {
    private static MicroblogConfigCache INSTANCE = new MicroblogConfigCache();
    private MicroblogConfigCache(){
    }

    private HashMap<String, MicroblogConfigInfo> configMap = new HashMap<String, MicroblogConfigInfo>();

    public static MicroblogConfigCache getInstance(){
        return INSTANCE;
    }

    public void loadConfigs(final String type, final int expireTime) {
        Single.create(new Single.OnSubscribe<MicroblogConfigInfos>() {

            @Override
            public void call(SingleSubscriber<? super MicroblogConfigInfos> singleSubscriber) {
                queryConfigs(singleSubscriber);
            }

            void queryConfigs(SingleSubscriber<? super MicroblogConfigInfos> subscriber){
                try {
                    MicroblogConfigBatchCacheDao dao = new MicroblogConfigBatchCacheDao();
                    dao.setType(type);
                    dao.setExpireTime(expireTime);
                    // Query errors are logged and passed to onError, which only logs them, so the
                    // map keeps its old entries.
                    MicroblogConfigInfos result = dao.get(false);
                    subscriber.onSuccess(result);
                } catch (Exception e) {
                    Logger.e(MicroblogConfigCache.class, e.getMessage());
                    subscriber.onError(e);
                }
            }

        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleSubscriber<MicroblogConfigInfos>() {
                     @Override
                     public void onSuccess(MicroblogConfigInfos value) {
                         handleResult(value);
                     }

                     @Override
                     public void onError(Throwable error) {
                         Logger.d(MicroblogConfigCache.class, error.getMessage());
                     }

                     void handleResult(MicroblogConfigInfos value) {
                         if (value != null && value.getConfigInfos() != null) {
                             String[] types = type.split(",");
                             if (types != null && types.length > 0) {
                                 for (String item : types) {
                                     // Each requested type is removed before the response is
                                     // stored, so a type the response omits is dropped; e.g.
                                     // asking for THINKING,FOO and getting only THINKING leaves no
                                     // FOO entry.
                                     configMap.remove(item);
                                 }
                             }
                             for (MicroblogConfigInfo info : value.getConfigInfos()) {
                                 // Entries are keyed by the type each info reports, so a later
                                 // entry with the same type replaces an earlier one.
                                 configMap.put(info.getType(), info);
                             }

                             // Broadcast only after the map is updated, and only when a non-null
                             // list arrived.
                             Intent intent = new Intent();
                             intent.putExtra("type", type);
                             BroadcastHelper.sendConfigUpdateBroadcast(AppFactory.instance().getIApfApplication().getApplicationContext(), intent);
                         }
                     }
        });
    }

    public int getThinkingOption(String type){
        // Default when the THINKING entry or the option is absent or is not an Integer; e.g.
        // option 2 gives 2, while the string "2" gives 1.
        int thinkOption = 1;
        MicroblogConfigInfo config = configMap.get("THINKING");
        if (config != null) {
            Object tt = config.getOption().get(type);
            if (tt != null && tt instanceof Integer)
            {
                thinkOption = (Integer) tt;
            }
        }
        return thinkOption;
    }
}
