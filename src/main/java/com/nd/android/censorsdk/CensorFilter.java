/*
 * Answers sensitive-word queries for text, both synchronously and as RxJava observables, using the
 * shared SensitiveWordManager detector. The current methods all go through getSensitiveWordBean,
 * which runs the detector and wraps its word and index list in a SensitiveWordBean; database
 * errors become beans built with false. The deprecated per-component path first looks up the
 * component's forbid mode through ForbidSetService and caches it in mBizMethod. It then maps that
 * mode to a one-entry result map in getNewFilterWords. A single instance is created lazily through
 * getInstance.
 */
package com.nd.android.censorsdk;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.nd.android.censorsdk.bean.ForbidSettingBean;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.android.censorsdk.service.ForbidSetService;
import com.nd.android.censorsdk.service.imp.ForbidSetServiceImp;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CensorFilter {

    private static CensorFilter sInstance;
    private static final String TAG = CensorFilter.class.getName();

    private static Context mCtx;
    /**
     * Maps a component code to its forbid mode; reads and writes lock on this instance because
     * they happen on io threads.
     */
    private HashMap<String, String> mBizMethod = new HashMap<String, String>();

    private CensorFilter(Context ctx) {
        mCtx = ctx.getApplicationContext();
    }

    public static CensorFilter getInstance(Context ctx) {
        // Double-checked creation: only the first call's context is used.
        if (sInstance == null) {
            synchronized (CensorFilter.class) {
                if (sInstance == null) {
                    sInstance = new CensorFilter(ctx);
                }
            }
        }
        return sInstance;
    }

    @Deprecated
    public Observable<HashMap<String, String>> getCensorWordObservable(final String text, final String
            ComponentCode, final String speChar) {
        // A cached non-empty mode skips the service lookup. An empty cached mode, stored when no
        // setting exists, does not count, so that component is queried again on each call.
        final String cachedMode;
        synchronized (this) {
            cachedMode = mBizMethod != null ? mBizMethod.get(ComponentCode) : null;
        }
        if (cachedMode != null && !cachedMode.equals("")) {
            // Both branches run the work on the io scheduler and deliver results on the Android
            // main thread.
            return Observable.create(new Observable.OnSubscribe<HashMap<String, String>>() {
                @Override
                public void call(Subscriber<? super HashMap<String, String>> subscriber) {
                    HashMap<String, String> result = getNewFilterWords(text, cachedMode, speChar);
                    subscriber.onNext(result);
                    subscriber.onCompleted();

                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        return Observable.create(new Observable.OnSubscribe<HashMap<String, String>>() {
                    @Override
                    public void call(Subscriber<? super HashMap<String, String>> subscriber) {


                        try {
                            ForbidSetService forbidSetService = new ForbidSetServiceImp();
                            List<ForbidSettingBean> forbidSettingBeanList = forbidSetService.getForbidSetting(ComponentCode).getForbidSettingBeanList();
                            String mode = "";
                            // Only the first setting's mode is used; an empty list leaves mode
                            // empty.
                            if (forbidSettingBeanList.size() != 0) {
                                mode = forbidSettingBeanList.get(0).getMode();
                            }
                            synchronized (CensorFilter.this) {
                                if (mBizMethod == null) {
                                    mBizMethod = new HashMap<String, String>();
                                }

                                mBizMethod.put(ComponentCode, mode);
                            }
                            HashMap<String, String> result = getNewFilterWords(text, mode, speChar);
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (com.nd.smartcan.frame.exception.DaoException e) {

                            // A database failure reaches the subscriber as onError, unlike the
                            // newer methods, which emit a false bean.
                            subscriber.onError(e);
                        }
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns a map whose only key names the mode. FORBID_PROMPT gives "true" or "false".
     * FORBID_UNPROMPT and REPLACE give the original text when it is clean, and "true" or "***"
     * when a word is found. NONE maps to itself, an empty mode gives the "style empty" entry, and
     * any other mode yields an empty map. Example: REPLACE with a flagged text gives
     * {REPLACE=***}.
     */
    private HashMap<String, String> getNewFilterWords(String text, String style, String speChar) {
        HashMap<String, String> censorResult = new HashMap<>();

        if (style.equals("")) {
            censorResult.put("style empty", "style empty");
        } else {
            if (style.equals("FORBID_PROMPT")) {
                //只提示是否包含敏感词
                if (isContainHarmony(text)) {
                    censorResult.put("FORBID_PROMPT", "true");
                } else {
                    censorResult.put("FORBID_PROMPT", "false");
                }
            } else if (style.equals("FORBID_UNPROMPT")) {
                if (isContainHarmony(text)) {
                    censorResult.put("FORBID_UNPROMPT", "true");
                } else {
                    censorResult.put("FORBID_UNPROMPT", text);
                }
            } else if (style.equals("NONE")) {
                censorResult.put("NONE", "NONE");
                Logger.d(TAG,"未配置敏感词屏蔽方式");
                //未设置敏感词屏蔽功能
            } else if (style.equals("REPLACE")) {

                if (isContainHarmony(text)) {
                    censorResult.put("REPLACE", "***");
                } else {
                    censorResult.put("REPLACE", text);
                }
            }
        }

        return censorResult;
    }

    public boolean isContainHarmony(String txt) {
        // The detector is called with the fixed arguments "" and "ugc"; any entry in the word and
        // index list counts as a hit.
        SensitiveCheckResult sensitiveCheckResult = SensitiveWordManager.INSTANCE.
                getSensitiveWordDetector().checkSensitiveWord("", "ugc", txt);

        return !sensitiveCheckResult.getCensorWordAndIndexList().isEmpty();
    }


    public Observable<SensitiveWordBean> getCensorWordObservable(final String text, final String
            scopeCode, final int replaceType, final String tag, @Nullable final String asynLexicon) {
        // No schedulers are set, so the check runs on whichever thread subscribes.
        return Observable.create(new Observable.OnSubscribe<SensitiveWordBean>() {
            @Override
            public void call(Subscriber<? super SensitiveWordBean> subscriber) {
                try {
                    SensitiveWordBean result = getSensitiveWordBean(text, scopeCode, replaceType, tag);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    Log.e(TAG, e.getMessage());
                    // On a database error a bean built with false is emitted and the stream then
                    // completes.
                    subscriber.onNext(new SensitiveWordBean(false));
                    subscriber.onCompleted();
                }

            }
        });
    }

    /**
     * 查找敏感词
     */
    @WorkerThread
    public SensitiveWordBean getCensorWord(String text, String scopeCode, int replaceType, String tag) {
        // Blocking counterpart of getCensorWordObservable: a DaoException is logged and a bean
        // built with false is returned, so callers always get a bean.
        SensitiveWordBean result;
        try {
            result = getSensitiveWordBean(text, scopeCode, replaceType, tag);
        } catch (DaoException e) {
            Log.e(TAG, e.getMessage());
            result = new SensitiveWordBean(false);
        }
        return result;
    }

    /**
     * 获取敏感词bean
     */
    @WorkerThread
    private SensitiveWordBean getSensitiveWordBean(String text, String scopeCode, int
            replaceType, String tag) throws DaoException {
        // Both modes are fixed to FORBID_HIGHLIGHT, and the detector runs with the same fixed
        // arguments as isContainHarmony.
        SensitiveWordBean sensitiveWordBean = new SensitiveWordBean();

        SensitiveCheckResult sensitiveCheckResult = SensitiveWordManager.INSTANCE.
                getSensitiveWordDetector().checkSensitiveWord("", "ugc", text);

        sensitiveWordBean.setOriText(text);
        sensitiveWordBean.setTitleMode("FORBID_HIGHLIGHT");
        sensitiveWordBean.setWordMode("FORBID_HIGHLIGHT");
        sensitiveWordBean.setCensorWordListAndIndexList(sensitiveCheckResult.getCensorWordAndIndexList());

        boolean iscenorword = false;
        // containSensitive is true exactly when the word and index list is non-empty.
        if (sensitiveCheckResult.getCensorWordAndIndexList().size() > 0) {
            iscenorword = true;
        }
        sensitiveWordBean.setContainSensitive(iscenorword);

        return sensitiveWordBean;
    }

    /**
     * 获取敏感词bean
     * 支持多段text
     */
    public Observable<List<SensitiveWordBean>> getCensorWordObservableMultiple(final String[]
                                                                                       texts,
                                                                               final String
                                                                                       scopeCode, final
                                                                               int
                                                                                       replaceType,
                                                                               final String
                                                                                       tag) {
        return Observable.create(new Observable.OnSubscribe<List<SensitiveWordBean>>() {
            @Override
            public void call(Subscriber<? super List<SensitiveWordBean>> subscriber) {
                // Passes an empty asynLexicon. getCensorWordMultiple catches DaoException itself,
                // so this stream never signals onError for that exception.
                List<SensitiveWordBean> result = getCensorWordMultiple(texts, scopeCode,
                        replaceType, tag, "");
                subscriber.onNext(result);
                subscriber.onCompleted();

            }
        });
    }

    /**
     * 查找敏感词
     */
    @WorkerThread
    public List<SensitiveWordBean> getCensorWordMultiple(String[] texts, String
            scopeCode, int replaceType, String tag, @Nullable String asynLexicon) {
        // One bean per text, in input order; an empty array yields an empty list.
        List<SensitiveWordBean> sensitiveWordBeanList = new ArrayList<>();
        try {
            for (String text : texts) {
                sensitiveWordBeanList.add(getSensitiveWordBean(text, scopeCode,
                        replaceType, tag));
            }
        } catch (DaoException e) {
            Log.e(TAG, e.getMessage());
            // A failure on any text discards the beans built so far and returns one false bean per
            // text, so the size always equals texts.length. With three texts and a failure on the
            // second, three false beans come back.
            sensitiveWordBeanList.clear();
            for (int i = 0; i < texts.length; i++) {
                sensitiveWordBeanList.add(new SensitiveWordBean(false));
            }
        }
        return sensitiveWordBeanList;
    }

    /**
     * 获取不包括替换后语句的敏感词bean
     */
    @Deprecated
    public Observable<SensitiveWordBean> getJustCensorWordObservable(final String text, final
    String scopeCode, final int replaceType, final String tag, @Nullable final String
                                                                              asynLexicon) {
        // Same path as the non-deprecated getCensorWordObservable: the full bean from
        // getSensitiveWordBean, or a false bean after a logged DaoException, delivered on the
        // subscribing thread.
        return Observable.create(new Observable.OnSubscribe<SensitiveWordBean>() {
            @Override
            public void call(Subscriber<? super SensitiveWordBean> subscriber) {
                try {
                    SensitiveWordBean result = getSensitiveWordBean(text, scopeCode, replaceType, tag);
                    subscriber.onNext(result);
                    subscriber.onCompleted();

                } catch (DaoException e) {

                    Log.e(TAG, e.getMessage());
                    subscriber.onNext(new SensitiveWordBean(false));
                    subscriber.onCompleted();
                }

            }
        });
    }


}
