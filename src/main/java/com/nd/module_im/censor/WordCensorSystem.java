/*
 * Wraps the SDK's sensitive-word checks for titles and for content in observables that emit the
 * original text when no forbidden word was found, and fail with a CensorException (code 10001)
 * when one was. Both methods follow the same path: the SDK check is called with "*" as its second
 * argument, and flatMap turns each BaseCensorResult it emits into a one-shot inner observable that
 * decides between onNext and onError. Only results of type CensorWithNotify are inspected; any
 * other result type counts as clean. The single instance is shared and holds no state of its own.
 */
package com.nd.module_im.censor;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.censor.WordCensorSDK;
import nd.sdp.android.im.sdk.censor.result.BaseCensorResult;
import nd.sdp.android.im.sdk.censor.result.CensorException;
import nd.sdp.android.im.sdk.censor.result.CensorWithNotify;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 标题与内容的敏感词检查
 *
 */
@Keep
public class WordCensorSystem {

    /**
     * Created eagerly when the class is initialised, so getInstance needs no locking and never
     * returns null.
     */
    private static WordCensorSystem ourInstance = new WordCensorSystem();

    public static WordCensorSystem getInstance() {
        return ourInstance;
    }

    private WordCensorSystem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 对标题进行敏感词检查
     * @param title 话题标题
     * @return 不含敏感词时发出原标题，否则发出CensorException
     */
    public Observable<String> censorTitle(final String title) {
        // Errors raised by the SDK observable itself reach the subscriber unchanged; only results
        // it emits go through the flatMap below. If it emits several results, the title is emitted
        // once for each clean one.
        return WordCensorSDK.getInstance().censorTitle(title, "*")
                .flatMap(new Func1<BaseCensorResult, Observable<String>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<String> call(final BaseCensorResult censorResult) {
                        // The check runs when the inner observable is subscribed, so each result
                        // is judged once per subscription.
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                // A result of any other type skips the forbidden-word test and
                                // falls through to emitting the title.
                                if (censorResult instanceof CensorWithNotify) {
                                    // 判断是否含有敏感词
                                    CensorWithNotify censorNotify = (CensorWithNotify) censorResult;
                                    if (censorNotify.isContainForbidWord()) {
                                        //含有敏感词
                                        subscriber.onError(new CensorException(10001, ""));
                                        // Returning here keeps onNext and onCompleted from
                                        // following onError, which the Observable contract
                                        // forbids.
                                        return;
                                    }
                                }

                                //不含敏感词，回调原文本
                                subscriber.onNext(title);
                                // Completing the inner observable lets flatMap finish once the SDK
                                // observable also completes.
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }

    /**
     *
     * 对内容进行敏感词检查
     * @param content 文本内容
     * @return 不含敏感词时发出原内容，否则发出CensorException
     */
    public Observable<String> censorContent(final String content) {
        // Same flow as censorTitle, but through the SDK's content check and emitting the content
        // string.
        return WordCensorSDK.getInstance().censorContent(content, "*")
                .flatMap(new Func1<BaseCensorResult, Observable<String>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<String> call(final BaseCensorResult result) {
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                if (result instanceof CensorWithNotify) {
                                    // 判断是否含有敏感词
                                    CensorWithNotify censorNotify = (CensorWithNotify) result;
                                    if (censorNotify.isContainForbidWord()) {
                                        //含有敏感词
                                        subscriber.onError(new CensorException(10001, ""));
                                        return;
                                    }
                                }

                                //不含敏感词，回调原文本
                                subscriber.onNext(content);
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }
}
