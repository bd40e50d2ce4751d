package com.nd.module_texteditor_censor_plugin.sdk;

import android.content.Context;

import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Checks editor texts for sensitive words with the censor sdk's detector (the word lists of the
 * product configuration); the work runs when the observable is subscribed.
 */
public final class CensorHandler {

    private static volatile CensorHandler sInstance;

    private CensorHandler() {
    }

    public static CensorHandler getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CensorHandler.class) {
                if (sInstance == null) {
                    sInstance = new CensorHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param cmpName the scope (component) code of the text
     * @param level   the sensitive level checked, e.g. "ugc"
     */
    public Observable<SensitiveCheckResult> getCensorWordObservable(final String cmpName, final String level,
                                                                     final String text) {
        return Observable.fromCallable(new Callable<SensitiveCheckResult>() {
            @Override
            public SensitiveCheckResult call() {
                return SensitiveWordManager.INSTANCE.getSensitiveWordDetector()
                        .checkSensitiveWord(cmpName, level, text == null ? "" : text);
            }
        });
    }

    /** The results in the order of {@code texts}. */
    public Observable<List<SensitiveCheckResult>> getCensorWordObservableMultiple(final String cmpName,
                                                                                  final String level,
                                                                                  final String[] texts) {
        return Observable.fromCallable(new Callable<List<SensitiveCheckResult>>() {
            @Override
            public List<SensitiveCheckResult> call() {
                List<SensitiveCheckResult> results = new ArrayList<>();
                if (texts != null) {
                    for (String text : texts) {
                        results.add(SensitiveWordManager.INSTANCE.getSensitiveWordDetector()
                                .checkSensitiveWord(cmpName, level, text == null ? "" : text));
                    }
                }
                return results;
            }
        });
    }
}
