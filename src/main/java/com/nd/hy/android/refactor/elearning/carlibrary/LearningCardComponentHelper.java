/*
 * Bootstraps the learning-card module once per app language. It sets up config, the component id
 * and the DBFlow database, then runs an RxJava chain on the io scheduler. The chain compares a
 * cached version with the version of the JSON template data from ReadJsonUtil, and reloads and
 * saves that data when they differ. It then registers templates for the current language from the
 * database, falling back to zh-CN, and fetches the remote config list when the config version has
 * changed. A concurrent map keyed by language records which languages have started, and an error
 * clears the entry so a later onInit retries.
 */
package com.nd.hy.android.refactor.elearning.carlibrary;

import android.content.Context;
import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.refactor.elearning.carlibrary.cache.ReadCacheVersion;
import com.nd.hy.android.refactor.elearning.carlibrary.cache.ReadRemoteVersionCache;
import com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig.Configversion;
import com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig.ResourceConfigVo;
import com.nd.hy.android.refactor.elearning.carlibrary.store.GetResourceConfig;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempDataVo;
import com.nd.hy.android.refactor.elearning.carlibrary.util.DbflowBriteUtil;
import com.nd.hy.android.refactor.elearning.carlibrary.util.ReadJsonUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.config.EelCarTempComponentGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description:LearningCard 帮助类
 */
public class LearningCardComponentHelper {
    public static final String TAG = LearningCardComponentHelper.class.getSimpleName();
    /**
     * Set to true at the start of every onInit call, before the per-language check, and never
     * reset in this file.
     */
    public static boolean isInit = false;
    public static final String LAZY_KEY = "LearningCardComponent";//懒加载模块key

    /**
     * LA 初始化是否已加载
     */
    public static Map<String, Boolean> LAisInit;
    public static boolean Ham = false;

    public LearningCardComponentHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the recorded flag for the language. A null map (created here) or a missing entry
     * both count as not yet initialized and give false.
     */
    private static boolean getLAisInit(String language) {
        if (LAisInit == null) {
            LAisInit = new ConcurrentHashMap<>();
        } else {
            Boolean bestCallDs = LAisInit.get(language);
            if (bestCallDs != null)
                return bestCallDs;
        }
        return false;
    }

    /**
     * Creates the map on demand, so this works whether or not getLAisInit ran first; a later put
     * for the same language overwrites the flag.
     */
    private static void setLAisInit(String language, boolean b) {
        if (LAisInit == null) {
            LAisInit = new ConcurrentHashMap<>();
        }
        LAisInit.put(language, b);
    }


    /**
     * May be called repeatedly: only the first call for a language, or the first after a failed
     * chain, runs commomInit and the async load; other calls just log.
     */
    public static void onInit(final Context context, final String componentId) {

        isInit=true;

        Log.i(TAG, "ElCardComponent module version:[1.1.4-rc8]"+isInit);

        // Captured once and used as the map key both for marking and for the error reset. The
        // chain reads the language again later, so the two can differ if the language changes
        // meanwhile.
        final String language = SdpConfigUtil.getLanguage();

        boolean isInitByLA = getLAisInit(language);

        Ln.d(TAG+componentId+isInitByLA);

        if (!isInitByLA) {
            Ln.d(TAG+componentId+isInitByLA);
            commomInit(context,componentId);
            // Marked before the async chain runs, so a second onInit for the same language during
            // loading is skipped instead of starting a second chain.
            setLAisInit(language, true);
            Observable.defer(new Func0<Observable<Long>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public Observable<Long> call() {
                    // defer delays reading the cached version until subscription, which
                    // subscribeOn moves to the io scheduler.
                    return Observable.just(ReadCacheVersion.getCacheVersion());
                }
            })
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Observable<Boolean> call(Long cacheversion) {
                            long jsonVersion = ReadJsonUtil.readJsonVersionDb(context);
                            // Skips the reload only when the cached version is non-null, non-zero
                            // and equal to the database JSON version. Cached 5 and JSON 5 emits
                            // false; cached 0, or cached 5 with JSON 6, emits true.
                            if (cacheversion != null && cacheversion != 0 && cacheversion == jsonVersion) {
                                return Observable.just(false);
                            } else {
                                return Observable.just(true);
                            }
                        }
                    }) //比较json数据的版本号

                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Observable<Boolean> call(Boolean aBoolean) {
                            if (aBoolean) {
                                Log.d(TAG, "读取json");
                                TempDataVo tempDataVo = ReadJsonUtil.readJsonDb(context);

                                // The cached version is stored only when the JSON yields items, so
                                // an empty or missing result keeps the old version and the next
                                // start tries again.
                                if (tempDataVo != null && tempDataVo.getItems() != null && tempDataVo.getItems().size() > 0) {
                                    LearningCard.registerTempData(tempDataVo.getItems());
                                    long jsonVersion = ReadJsonUtil.readJsonVersionDb(context);
                                    ReadCacheVersion.setCacheVersion(jsonVersion);
                                    DbflowBriteUtil.save(tempDataVo);
                                }
                            }
                            // The flag is passed along but the next step ignores it, so every path
                            // continues to the language lookup.
                            return Observable.just(aBoolean);
                        }
                    })

                    .flatMap(new Func1<Boolean, Observable<String>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Observable<String> call(Boolean aBoolean) {
                            String lanuage = SdpConfigUtil.getLanguage();
                            return Observable.just(lanuage);
                        }
                    }) //获取本地化语言


                    //从数据库查询当前语言的数据
                    .flatMap(new Func1<String, Observable<String>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Observable<String> call(String laString) {
                            Log.d(TAG, "语言：" + laString);
                            // Blocks the io thread until the database query emits. first() fails
                            // if the query completes without a value, which sends the chain to the
                            // error handler.
                            TempDataVo tempDataVo = GetResourceConfig.get().bindTempDataVo(laString).toBlocking().first();
                            if (tempDataVo != null && tempDataVo.getItems() != null && tempDataVo.getItems().size() > 0) {
                                LearningCard.registerTempData(tempDataVo.getItems());
                            } else if (!"zh-CN".equals(laString)) {
                                //当前语言没有模板数据时，使用“zh-CN”的模板数据作为缺省
                                tempDataVo = GetResourceConfig.get().bindTempDataVo("zh-CN").toBlocking().first();
                                if (tempDataVo != null && tempDataVo.getItems() != null && tempDataVo.getItems().size() > 0) {
                                    LearningCard.registerTempData(tempDataVo.getItems());
                                }
                            }
                            // Emits the language whether or not any templates were registered, so
                            // the config version lookup always follows.
                            return Observable.just(laString);
                        }
                    })
                    //获取配置版本
                    .flatMap(new Func1<String, Observable<Configversion>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Observable<Configversion> call(String laString) {
                            return GetResourceConfig.get().getResourceConfigversion(laString);
                        }
                    })
                    //获取配置列表
                    .flatMap(new Func1<Configversion, Observable<List<ResourceConfigVo>>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Observable<List<ResourceConfigVo>> call(Configversion configversion) {
                            // Fetches the config list when no remote version is cached for that
                            // language, or when the cached one differs ignoring case. Cached "3"
                            // with remote "3" skips; a blank cache, or "3" with "4", fetches.
                            if (StringUtil.isBlank(ReadRemoteVersionCache.getCacheVersion(configversion.getvLanguage()))
                                    || !ReadRemoteVersionCache.getCacheVersion(configversion.getvLanguage()).
                                    equalsIgnoreCase(configversion.getPropertyValue())) {
                                //读取第三方模板配置信息
                                return GetResourceConfig.get().GetResourceConfigList(configversion);
                            } else {
                                // Emits null as the list; the subscriber ignores the value either
                                // way.
                                return Observable.just(null);
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<ResourceConfigVo>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        // Nothing is done with the list; all the work happens as side effects
                        // inside the chain.
                        @Override
                        public void call(List<ResourceConfigVo> resourceConfigVos) {
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            // An error in any step lands here. Clearing the flag lets the next
                            // onInit for this language rerun commomInit and the whole chain.
                            Log.d(TAG, "" + throwable.getMessage());
                            //失败时允许下次重新初始化
                            setLAisInit(language, false);
                        }
                    });
        }

    }

    /**
     * The component id is stored for SdpConfigUtil.initUrl, and DBFlow is set up here because the
     * chain later reads and saves template data through it.
     */
    private static void commomInit(Context context, String componentId) {

        ElearningConfigs.init();
        //设置组件ID
        SdpConfigUtil.setComponentId(componentId);
        //dbflow setting
        initDbFlow(context);

    }

    /**
     * 初始化dbflow
     */
    private static synchronized void initDbFlow(Context context) {

        // Runs under the class lock. It is reached each time commomInit runs, once per language
        // whose chain has not started or has failed.
        FlowManager.init(new FlowConfig.Builder(context)
                .addDatabaseHolder(EelCarTempComponentGeneratedDatabaseHolder.class)
                .build());

        new DbflowBrite();
    }

}
