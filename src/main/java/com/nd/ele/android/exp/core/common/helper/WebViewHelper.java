/*
 * Preloads the local QTI player page in a WebView that is not attached to any screen.
 * prepareQtiPlayer may be called from any thread: it wraps the work in an Observable subscribed on
 * the Android main thread. There, prepareQtiPlayerMainThread creates the WebView, starts loading
 * the page and then refreshes the language settings.
 */
package com.nd.ele.android.exp.core.common.helper;

import android.content.Context;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.ele.android.exp.core.common.utils.LanguageUtils;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WebViewHelper {

    public WebViewHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 预加载小题练习的前端index页面
     */
    @AnyThread
    public static void prepareQtiPlayer(final Context context) {
        // subscribeOn(mainThread) moves the OnSubscribe call onto the main thread whatever thread
        // subscribes. The call never emits a value or completes, so the first Action1 never runs,
        // and an exception thrown while building the WebView reaches the Throwable action, which
        // only prints it.
        Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                prepareQtiPlayerMainThread(context);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                               {
                                   if (Boolean.FALSE) {
                                       System.out.println(ImAppFix.class);
                                   }
                               }

                               @Override
                               public void call(Object o) {

                               }
                           },
                        new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
    }

    @MainThread
    private static void prepareQtiPlayerMainThread(Context context) {
        // WebView must be created on the main thread
        WebViewDelegate.target(new WebView(context)).defaultSettings().disableZoom().setWebViewClient(new WebViewClient() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        }).go("file:///android_asset/ele/exp/core/qti-player/index.html?i=0");

        // Runs on the main thread after the load call is issued, using the same context the
        // WebView was built from.
        LanguageUtils.getNewContextSinceAPI24(context); // 更新语言环境
    }
}
