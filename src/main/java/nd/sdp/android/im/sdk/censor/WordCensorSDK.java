/*
 * Turns a title or message text into a censor outcome by asking an external sensitive-word filter.
 * censorTitle and censorContent follow one pattern: if isCensorModuleAvailable reports the
 * component missing, they return an observable that emits CensorNotConfig and completes. Otherwise
 * they query CensorFilter with the IM_GROUP word group and move delivery to the IM network
 * scheduler. Any lookup error becomes a null bean, and the bean's mode and sensitive flag are
 * mapped to a BaseCensorResult subclass. The shared instance holds only constant fields, so
 * concurrent calls share no mutable state.
 */
package nd.sdp.android.im.sdk.censor;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.android.censorsdk.common.CensorSdkConfig;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.censor.result.BaseCensorResult;
import nd.sdp.android.im.sdk.censor.result.CensorNotConfig;
import nd.sdp.android.im.sdk.censor.result.CensorWithNotify;
import nd.sdp.android.im.sdk.censor.result.CensorWithReplace;
import nd.sdp.android.im.sdk.censor.result.CensorWithoutNotify;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class WordCensorSDK {

    /**
     * Word group sent with every lookup, shared by the title and content checks.
     */
    private final String wordGroupType = "IM_GROUP";
    private final String errorTag = "Error";
    /**
     * Component id checked by isCensorModuleAvailable; both censor methods use that check to
     * decide whether to call the filter at all.
     */
    private final String censorModuleId = "com.nd.sdp.sensitivewordfilter.sensitivewordfilter";

    /**
     * Created when the class loads, so getInstance returns the same non-null object without any
     * locking.
     */
    private static WordCensorSDK instance = new WordCensorSDK();

    public static WordCensorSDK getInstance(){
        return instance;
    }

    private WordCensorSDK(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Censors a title. It emits CensorNotConfig when the module is absent or the lookup fails;
     * otherwise it emits a subclass chosen by the bean's title mode. An unrecognised or null title
     * mode emits null instead of a result object.
     */
    public Observable<BaseCensorResult> censorTitle(final String title, String conversationId){
        Log.w("censor","censorTitle:" + title);
        if(!isCensorModuleAvailable()){
            // Emits one CensorNotConfig and then completes on subscription, so callers handle a
            // missing module the same way as an unconfigured filter.
            return Observable.create(new Observable.OnSubscribe<BaseCensorResult>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super BaseCensorResult> subscriber) {
                    subscriber.onNext(new CensorNotConfig());
                    subscriber.onCompleted();
                }
            });
        }else{
            // observeOn moves the map below and downstream delivery onto the IM network scheduler.
            // onErrorResumeNext swaps a failed lookup for a null bean, which the map turns into
            // CensorNotConfig, so lookup errors do not reach subscribers as onError.
            Observable<SensitiveWordBean> pSensitiveWordBeanObservable = CensorFilter.getInstance(AppFactory.instance().getIApfApplication().getApplicationContext())
                    .getCensorWordObservable(title, wordGroupType, 1,conversationId,"")
                    .observeOn(ImComExecutor.getInstance().getNetScheduler())
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends SensitiveWordBean>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Observable<? extends SensitiveWordBean> call(Throwable throwable) {
                            return Observable.just(null);
                        }
                    });

            return pSensitiveWordBeanObservable.map(new Func1<SensitiveWordBean, BaseCensorResult>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public BaseCensorResult call(SensitiveWordBean pSensitiveWordBean) {
                    BaseCensorResult result = null;
                    if (pSensitiveWordBean == null) {
                        Logger.w("WordCensorSDK","pSensitiveWordBean == null");
                        result = new CensorNotConfig();
                    } else {
                        String titleMode = pSensitiveWordBean.getTitleMode();
                        Logger.w("WordCensorSDK","titleMode result:" + titleMode);
                        // The constants sit on the left of equalsIgnoreCase, so a null mode does
                        // not throw and falls through to the last branch. Example: mode
                        // FORBID_PROMPT with sensitive words yields CensorWithNotify(true, title).
                        if (CensorSdkConfig.FORBID_PROMPT.equalsIgnoreCase(titleMode)) {
                            if(pSensitiveWordBean.isContainSensitive()) {
                                result = new CensorWithNotify(true, title);
                            } else {
                                result = new CensorWithNotify(false, title);
                            }
                        } else if (CensorSdkConfig.REPLACE.equalsIgnoreCase(titleMode)) {
                            if(pSensitiveWordBean.isContainSensitive()) {
                                result = new CensorWithReplace(true, title, title);
                            } else {
                                // 未包含敏感词汇, title不需要过滤
                                result = new CensorWithReplace(false, title, title);
                            }
                        } else if (CensorSdkConfig.FORBID_UNPROMPT.equalsIgnoreCase(titleMode)
                                || CensorSdkConfig.NONE.equalsIgnoreCase(titleMode)) {
                            // FORBID_UNPROMPT and NONE both land here, so NONE still reports the
                            // sensitive flag, but through CensorWithoutNotify.
                            if(pSensitiveWordBean.isContainSensitive()) {
                                result = new CensorWithoutNotify(true, title);
                            } else {
                                result = new CensorWithoutNotify(false, title);
                            }
                        }else{
                            // Any other mode, null included, leaves result null, and the
                            // observable then emits null.
                            Logger.w("WordCensorSDK","CensorResult result null");
                        }
                    }
                    return result;
                }
            });
        }

    }

    /**
     * Censors message content in the same way as censorTitle but reads the word mode instead. Only
     * FORBID_PROMPT gives CensorWithNotify, and every other mode, null included, becomes
     * CensorWithReplace, so this mapping never returns null.
     */
    public Observable<BaseCensorResult> censorContent(final String content,String conversationId){
        Log.w("censor","censorContent:" + content);
        if(!isCensorModuleAvailable()){
            return Observable.create(new Observable.OnSubscribe<BaseCensorResult>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super BaseCensorResult> subscriber) {
                    subscriber.onNext(new CensorNotConfig());
                    subscriber.onCompleted();
                }
            });
        }else{
            // Same error handling as censorTitle: a failed lookup becomes a null bean and then
            // CensorNotConfig.
            Observable<SensitiveWordBean> pSensitiveWordBeanObservable = CensorFilter.getInstance(AppFactory.instance().getIApfApplication().getApplicationContext())
                    .getCensorWordObservable(content, wordGroupType, 1,conversationId,"")
                    .observeOn(ImComExecutor.getInstance().getNetScheduler())
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends SensitiveWordBean>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Observable<? extends SensitiveWordBean> call(Throwable throwable) {
                            return Observable.just(null);
                        }
                    });

            return pSensitiveWordBeanObservable.map(new Func1<SensitiveWordBean, BaseCensorResult>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public BaseCensorResult call(SensitiveWordBean pSensitiveWordBean) {
                    BaseCensorResult result = null;
                    if (pSensitiveWordBean == null) {
                        Logger.w("WordCensorSDK","pSensitiveWordBean == null");
                        result = new CensorNotConfig();
                    } else {
                        String wordMode = pSensitiveWordBean.getWordMode();
                        Logger.w("WordCensorSDK","wordMode result:" + wordMode);
                        if (CensorSdkConfig.FORBID_PROMPT.equalsIgnoreCase(wordMode)) {//禁用提示
                            if(pSensitiveWordBean.isContainSensitive()) {
                                result = new CensorWithNotify(true, content);
                            } else {
                                result = new CensorWithNotify(false, content);
                            }
                        } else {
                            // Reached for REPLACE and for every other word mode, so unknown modes
                            // are treated the same as replace.
                            if(pSensitiveWordBean.isContainSensitive()) {
                                result = new CensorWithReplace(true, content, content);
                            } else {
                                // 未包含敏感词汇, 内容不需要过滤
                                result = new CensorWithReplace(false, content, content);
                            }
                        }
                    }
                    return result;
                }
            });
        }
    }

    /**
     * Queries the component registry on every call; nothing is cached. Because censorModuleId is a
     * non-empty constant, the result depends only on componentExist.
     */
    public boolean isCensorModuleAvailable(){
        boolean isAvailable = false;
        if(!TextUtils.isEmpty(censorModuleId)){
            isAvailable = AppFactory.instance().getIApfComponent().componentExist(censorModuleId, false);
        }

        return isAvailable;
    }
}
