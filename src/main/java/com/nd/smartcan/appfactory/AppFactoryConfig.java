package com.nd.smartcan.appfactory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.appfactory.businessInterface.IApfInitHttp;
import com.nd.smartcan.appfactory.businessInterface.IHttpDownloadUtil;
import com.nd.smartcan.appfactory.businessInterface.IShareExecutors;
import com.nd.smartcan.appfactory.businessInterface.ISkinOp;
import com.nd.smartcan.appfactory.businessInterface.IStatusBarUtils;
import com.nd.smartcan.appfactory.businessInterface.IWebViewJsInterface;
import com.nd.smartcan.appfactory.script.webkit.utils.IWebViewUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the app factory is started with: the application context, the worker executor for
 * asynchronous component work and events, and the implementations of the web, status bar, skin,
 * share and React Native parts. Made with {@link Builder}.
 */
public final class AppFactoryConfig {
    private final Context context;
    /**
     * Runs asynchronous events, initWithBlock and start-up tasks.
     */
    public final Executor mTaskExecutor;
    public final Handler handler;
    public final IWebViewJsInterface webViewJsInterface;
    public final IApfInitHttp apfInitHttp;
    public final IHttpDownloadUtil httpDownloadUtil;
    public final IWebViewUtils webViewUtils;
    public final IStatusBarUtils statusBarUtils;
    public final IShareExecutors shareExecutors;
    public final ISkinOp skinHandler;
    public final IRnForApf rnForApf;

    private AppFactoryConfig(Builder builder) {
        context = builder.context;
        mTaskExecutor = createDefaultExecutor();
        handler = new Handler(Looper.getMainLooper());
        webViewJsInterface = builder.webViewJsInterface;
        apfInitHttp = builder.apfInitHttp;
        httpDownloadUtil = builder.httpDownloadUtil;
        webViewUtils = builder.webViewUtils;
        statusBarUtils = builder.statusBarUtils;
        shareExecutors = builder.shareExecutors;
        skinHandler = builder.skinHandler;
        rnForApf = builder.rnForApf;
    }

    /**
     * @return the application context
     */
    public Context getContext() {
        return context;
    }

    private static ExecutorService createDefaultExecutor() {
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "apf-task-" + count.incrementAndGet());
                thread.setPriority(Thread.NORM_PRIORITY - 1);
                return thread;
            }
        });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Builds an {@link AppFactoryConfig}; every part but the context is optional.
     */
    public static final class Builder {
        private final Context context;
        private IWebViewJsInterface webViewJsInterface;
        private IApfInitHttp apfInitHttp;
        private IHttpDownloadUtil httpDownloadUtil;
        private IWebViewUtils webViewUtils;
        private IStatusBarUtils statusBarUtils;
        private IShareExecutors shareExecutors;
        private ISkinOp skinHandler;
        private IRnForApf rnForApf;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder WebViewJsInterface(IWebViewJsInterface value) {
            webViewJsInterface = value;
            return this;
        }

        public Builder ApfInitHttp(IApfInitHttp value) {
            apfInitHttp = value;
            return this;
        }

        public Builder HttpDownloadUtil(IHttpDownloadUtil value) {
            httpDownloadUtil = value;
            return this;
        }

        public Builder WebViewUtils(IWebViewUtils value) {
            webViewUtils = value;
            return this;
        }

        public Builder StatusBarUtils(IStatusBarUtils value) {
            statusBarUtils = value;
            return this;
        }

        public Builder ShareExecutors(IShareExecutors value) {
            shareExecutors = value;
            return this;
        }

        public Builder skinOp(ISkinOp value) {
            skinHandler = value;
            return this;
        }

        public Builder RnForApf(IRnForApf value) {
            rnForApf = value;
            return this;
        }

        public AppFactoryConfig build() {
            return new AppFactoryConfig(this);
        }
    }
}
