/*
 * Downloads a plugin and installs the downloaded file as one RxJava chain. fetchInstall wraps the
 * info and flat-maps it into a download whose service callbacks are bridged into a subscriber by
 * getDownloadListener. The resulting file path is then moved to the io scheduler and handed to
 * IPluginInstallService. Downloaded resources are deleted through the download service whether the
 * install succeeds or fails, and any error anywhere in the chain cancels the download task. The
 * download service is reached only through Lazy, while the install service is injected directly.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch;

import android.support.annotation.NonNull;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.ele.android.download.core.ErrorType;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.constants.PluginInfoCheckCode;
import com.nd.sdp.replugin.host.wrapper.internal.download.IDownloadService;
import com.nd.sdp.replugin.host.wrapper.internal.download.callback.IPluginDownloaListener;
import com.nd.sdp.replugin.host.wrapper.internal.exception.PluginFetchException;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.install.IPluginInstallService;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 远程插件下载器，处理从网络上下载并安装的事务
 */
@SuppressWarnings("all")
public class RemotePluginFetcherInstaller implements IPluginFetcherAndInstaller {

    /**
     * Lazy defers obtaining the download service until getDownloadAndInstallService first calls
     * get; start, cancel and delete all go through it.
     */
    @Inject Lazy<IDownloadService> mDownloadAndInstallService;
    @Inject IPluginInstallService mPluginInstallService;

    /**
     * Both fields stay null after this constructor until a members injector fills them, so an
     * instance is usable only once injected; the factory does both steps.
     */
    @Inject RemotePluginFetcherInstaller() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<NDPluginInfo> fetchInstall(NDPluginInfo pluginInfo,
                                                 IPluginDownloaListener listener) {
        // Nothing runs until subscription, so each subscriber starts its own download of the same
        // info. doOnError cancels the download task for pluginInfo on any error, whether it came
        // from the download or from the install.
        return Observable
                .just(pluginInfo)
                .flatMap(downloadAndInstall(listener))
                .doOnError(cancelDownload(pluginInfo));
    }

    /**
     * 取消下载
     *
     * @param info 需要暂停下载的插件信息
     */
    @Override
    public void pauseDownloadTask(NDPluginInfo info) {
        // Uses the same cancelDownloadTask call that fetchInstall makes on errors.
        getDownloadAndInstallService().cancelDownloadTask(info);
    }

    /**
     * 出错时，取消下载
     *
     * @param pluginInfo 插件信息
     * @return 回调
     */
    @NonNull
    private Action1<Throwable> cancelDownload(final NDPluginInfo pluginInfo) {
        return new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                getDownloadAndInstallService().cancelDownloadTask(pluginInfo);
            }
        };
    }

    /**
     * 下载并安装插件行为
     *
     * @return 事务
     */
    @NonNull
    private Func1<NDPluginInfo, Observable<NDPluginInfo>> downloadAndInstall(final IPluginDownloaListener listener) {
        return new Func1<NDPluginInfo, Observable<NDPluginInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<NDPluginInfo> call(NDPluginInfo ndPluginInfo) {
                // observeOn hands the file path, and so the whole install step, to the io
                // scheduler rather than to the thread that delivered onComplete.
                return download(ndPluginInfo, listener)
                        .observeOn(Schedulers.io())
                        .flatMap(installPlugin(ndPluginInfo));
            }
        };
    }

    /**
     * 获取下载并安装的服务
     *
     * @return 服务句柄
     */
    private IDownloadService getDownloadAndInstallService() {
        return mDownloadAndInstallService.get();
    }

    /**
     * 下载动作的具体实现
     *
     * @param ndPluginInfo 插件信息
     * @return 下载完成后返回一个下载完成的文件地址
     */
    @NonNull
    private Observable<String> download(final NDPluginInfo ndPluginInfo,
                                        final IPluginDownloaListener listener) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Each subscription starts a download, and this observable ends only through the
                // listener below: either one file path followed by completion, or an error.
                getDownloadAndInstallService().startDownload(ndPluginInfo,
                        getDownloadListener(subscriber, ndPluginInfo, listener));
            }
        });
    }

    /**
     * 创建下载监听事件
     *
     * @param subscriber   下载的Observable事件
     * @param ndPluginInfo 需要下载的插件信息
     * @return 需要处理下载回调的DownloadListener
     */
    @NonNull
    private IPluginDownloaListener getDownloadListener(final Subscriber<? super String> subscriber, final NDPluginInfo ndPluginInfo, final IPluginDownloaListener listener) {
        // Every callback is forwarded to the caller's listener first, then logged with the info's
        // validator as the task id. Only onComplete, onError and onPause end the subscriber.
        return new IPluginDownloaListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onStart(NDPluginInfo info) {
                listener.onStart(info);
                LogX.logInfo("TAG_REPLUGIN_WRAPPER", "onStart taskId is " + ndPluginInfo.getValidator());
            }

            @Override
            public void onReStart(NDPluginInfo info) {
                // A restart is reported to the caller as onStart, so callers see no separate
                // restart event.
                listener.onStart(info);
                LogX.logInfo("TAG_REPLUGIN_WRAPPER", "onReStart taskId is " + ndPluginInfo.getValidator());
            }

            @Override
            public void onProgress(int progress) {
                listener.onProgress(progress);
                LogX.logDebug("TAG_REPLUGIN_WRAPPER", "onProgress taskId is " + ndPluginInfo.getValidator() + " ,progress is " + progress);
            }

            @Override
            public void onComplete(String filePath) {
                listener.onComplete(filePath);
                LogX.logInfo("TAG_REPLUGIN_WRAPPER", "onComplete taskId is " + ndPluginInfo.getValidator());
                // onNext followed by onCompleted means exactly one path flows on to installPlugin.
                subscriber.onNext(filePath);
                subscriber.onCompleted();
            }

            @Override
            public void onError(ErrorType type) {
                listener.onError(type);
                // The message is compared exactly. For example, "Software caused connection abort"
                // gives a PluginFetchException named NETWORK_ABORT, while any other message gives
                // DOWNLOAD_INTERNAL_ERROR.
                if (type.getMessage().equals("Software caused connection abort")) {
                    subscriber.onError(new PluginFetchException(PluginInfoCheckCode.NETWORK_ABORT.name()));
                } else {
                    subscriber.onError(new PluginFetchException(PluginInfoCheckCode.DOWNLOAD_INTERNAL_ERROR.name()));
                }
            }

            @Override
            public void onPause() {
                listener.onPause();
                // A pause is surfaced as an error carrying the EMPTY code, so the chain stops and
                // the install never runs; fetchInstall's doOnError then cancels the task.
                subscriber.onError(new PluginFetchException(PluginInfoCheckCode.EMPTY.name()));
            }
        };
    }

    /**
     * 安装插件事务的具体实现
     *
     * @return 安装完成后NDPluginInfo
     */
    @NonNull
    private Func1<String, Observable<NDPluginInfo>> installPlugin(final NDPluginInfo ndPluginInfo) {
        return new Func1<String, Observable<NDPluginInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<NDPluginInfo> call(String filePath) {
                // On failure the downloaded resources are deleted before the error propagates. On
                // success they are deleted after install emits but before downstream receives the
                // value.
                return mPluginInstallService.install(ndPluginInfo, filePath)
                        .doOnError(new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                //安装失败，干掉文件
                                getDownloadAndInstallService().delete(ndPluginInfo);
                            }
                        })
                        .doOnNext(new Action1<NDPluginInfo>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(NDPluginInfo ndPluginInfo) {
                                //安装成功后，清除下载资源
                                getDownloadAndInstallService().delete(ndPluginInfo);
                            }
                        });
            }
        };
    }

}
