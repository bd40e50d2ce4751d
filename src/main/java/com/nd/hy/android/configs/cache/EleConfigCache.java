package com.nd.hy.android.configs.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The shared preferences that hold the configuration component's cached values.
 */
final class EleConfigCache {

    private static final String PREF_NAME = "ele_configs_cache";

    private EleConfigCache() {
    }

    static SharedPreferences prefs() {
        return AppContextUtils.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    static String get(String key) {
        return prefs().getString(key, null);
    }

    static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    static void putAsync(final String key, String value) {
        Observable.just(value)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String v) {
                        put(key, v);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // a cache that cannot be written is only a missed shortcut
                    }
                });
    }
}
