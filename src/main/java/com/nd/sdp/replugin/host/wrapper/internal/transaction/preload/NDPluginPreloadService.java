/*
 * Starts a background pass that downloads plugins ahead of use. preload() reads every stored
 * NDPluginInfo through the RxUtils.io_main() transformer and hands the list to preloadInneer.
 * preloadInneer checks that the list is non-empty, that download permission is held, and that
 * Wi-Fi or the reflected cellular setting allows downloading. It then runs the remote version list
 * through three filters and fetches download information for each plugin left. A plugin that
 * passes the validity check is wrapped in a PreloadTask for mTransactionService. All dependencies
 * arrive by field injection, so preload() must not run before injection completes.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.preload;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.replugin.host.wrapper.capability.IAppCapability;
import com.nd.sdp.replugin.host.wrapper.internal.exception.PluginInfoException;
import com.nd.sdp.replugin.host.wrapper.internal.repo.IPluginInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.ITransactionService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.PreloadTask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.IPreloadPackageInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean.PluginDLBean;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.nd.sdp.replugin.host.wrapper.utils.PluginVersionUtil;
import com.nd.sdp.replugin.host.wrapper.utils.RxUtils;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.utils.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class NDPluginPreloadService implements IPreloadService {

  @Inject
  IPluginInfoService mPluginInfoService;

  @Inject
  ITransactionService mTransactionService;

  @Inject
  IPreloadPackageInfoService mPluginVersionService;

  @Inject
  Context mContext;

  @Inject
  IAppCapability mAppCapability;

  /**
   * Holds the subscription of the list read so that onCompleted can release it.
   */
  Subscription sub;

  @Inject
  NDPluginPreloadService() {
  }

  @Override
  public void preload() {

    // The create block emits exactly one list, possibly null or empty; preloadInneer handles both
    // cases.
    sub = Observable.create(new Observable.OnSubscribe<List<NDPluginInfo>>() {
      @Override
      public void call(Subscriber<? super List<NDPluginInfo>> subscriber) {
        List<NDPluginInfo> pluginInfoList = mPluginInfoService.getAllList();
        subscriber.onNext(pluginInfoList);
        subscriber.onCompleted();
      }
    })
        .compose(RxUtils.<List<NDPluginInfo>>io_main())
        .subscribe(new Subscriber<List<NDPluginInfo>>() {
          @Override
          public void onCompleted() {
            RxUtils.releaseObservable(sub);
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            LogX.logError("TAG_REPLUGIN_WRAPPER", "Preload -before get preload inner logic, " +
                "get getAllList information failed");
          }

          @Override
          public void onNext(List<NDPluginInfo> ndPluginInfos) {
            preloadInneer(ndPluginInfos);
          }
        });
  }


  /**
   * The incoming list only gates the run and feeds the size log; the filters look up each package
   * again through mPluginInfoService.
   */
  private void preloadInneer(List<NDPluginInfo> pluginInfoList) {
    if (pluginInfoList == null || pluginInfoList.size() == 0) {
      LogX.logInfo("TAG_REPLUGIN_WRAPPER", "preloadPluginList plugin list is empty");
      return;
    }

    if (mAppCapability.lacksDownloadPermissions()) {
      LogX.logInfo("TAG_REPLUGIN_WRAPPER", "download permission checked failed");
      return;
    }

    // Stays false unless the reflective call succeeds. If the settings class is absent or any step
    // throws, downloads are allowed only on Wi-Fi.
    boolean cellularSwitch = false;
    try {
      Class impClz = ReflectUtils.getClass("com.nd.sdp.android.component.plugin.setting.appfactory" +
          ".config.CellularDownloadablePref");
      Method impMth = ReflectUtils.getMethod(impClz, "isCellularDownloadable");
      // Calls isCellularDownloadable on a fresh instance made with the no-arg constructor; the
      // result is unboxed as a boolean.
      Object ret = impMth.invoke(impClz.newInstance());
      cellularSwitch = (boolean) ret;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }


    if (mAppCapability.isWifiConnected() || cellularSwitch) {

      LogX.logInfo("TAG_REPLUGIN_WRAPPER", "preloadPluginList pluginInfoList size is " +
          pluginInfoList.size());

      mPluginVersionService.fetchVersionList()
          //这里是装载所有插件
          //各个插件,在插件升级的情况下,下载过的不需要再次下载
          .flatMap(new Func1<List<PluginDLBean>, Observable<PluginDLBean>>() {

            @Override
            public Observable<PluginDLBean> call(List<PluginDLBean> pluginDLBeans) {
              return Observable.from(pluginDLBeans);
            }
          })
          .filter(new Func1<PluginDLBean, Boolean>() {
            @Override
            public Boolean call(PluginDLBean pluginDLBean) {
              // Only entries whose component type is exactly "android-plugin" go on to be
              // preloaded.
              return pluginDLBean.getComponentType().equals("android-plugin");
            }
          })
          .filter(new Func1<PluginDLBean, Boolean>() {
            // Keeps a plugin if it is already installed, or if local info exists and is marked for
            // preload. A plugin with no local info that is not installed is dropped.
            @Override
            public Boolean call(PluginDLBean pluginDLBean) {
              String pkgName = pluginDLBean.getPackageName();
              NDPluginInfo ndPluginInfo = mPluginInfoService.getNDPluinInfoByName(pkgName);
              LogX.logInfo("TAG_REPLUGIN_WRAPPER", "Plugin " + pkgName + " need to preload or" +
                  " it is installed: " + (RePlugin.isPluginInstalled(pkgName) || (ndPluginInfo !=
                  null && ndPluginInfo.isPreload())));

              LogX.logDebug("TAG_REPLUGIN_WRAPPER", "Plugin " + pkgName + " need to preload ? " +
                  ": " + (( ndPluginInfo != null && ndPluginInfo.isPreload())));
              LogX.logDebug("TAG_REPLUGIN_WRAPPER", "Plugin " + pkgName + " is installed ? : " +
                  RePlugin.isPluginInstalled(pkgName));

              //已经被安装的插件
              //或者需要有预加载
              return RePlugin.isPluginInstalled(pkgName) || (ndPluginInfo != null && ndPluginInfo
                  .isPreload());
            }
          })
          .filter(new Func1<PluginDLBean, Boolean>() {
            @Override
            public Boolean call(PluginDLBean pluginDLBean) {

              Boolean flag = true;
              String pkgName = pluginDLBean.getPackageName();
              NDPluginInfo ndPluginInfo = mPluginInfoService.getNDPluinInfoByName(pkgName);
              if (RePlugin.isPluginInstalled(pkgName) && ndPluginInfo != null) {
                flag = ndPluginInfo.getUpdateTime().compareTo(pluginDLBean.getUpdateTime()) < 0;
              }
              LogX.logInfo("TAG_REPLUGIN_WRAPPER", "preload plugin " + pluginDLBean
                  .getPackageName() + " ,compare result is " + flag);
              return flag;
            }
          })
          .flatMap(new Func1<PluginDLBean, Observable<NDPluginInfo>>() {
            @Override
            public Observable<NDPluginInfo> call(PluginDLBean pluginDLBean) {
              LogX.logInfo("TAG_REPLUGIN_WRAPPER", "Will preload plugin " + pluginDLBean.getPackageName());

              // Resolves the package name and version URL into a full NDPluginInfo for the
              // download step.
              return mPluginVersionService.getDownloadInformation(pluginDLBean.getPackageName(), pluginDLBean
                  .getVersionUrl());
            }
          })
          .flatMap(downloadNeedPreloadPlugin())
          .compose(RxUtils.<NDPluginInfo>io_main())
          .subscribe(new Action1<NDPluginInfo>() {
            @Override
            public void call(NDPluginInfo ndPluginInfo) {
              // Receiving an item here means the task was handed to the transaction service, not
              // that loading has finished.
              LogX.logInfo("TAG_REPLUGIN_WRAPPER", "preload start:" + ndPluginInfo);
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              // An error from any stage ends the whole chain, so plugins still queued after it are
              // not preloaded.
              throwable.printStackTrace();
            }
          });
    } else {
      LogX.logInfo("TAG_REPLUGIN_WRAPPER", "preloadPluginList not Wifi-Network");
    }
  }

  @NonNull
  private Func1<NDPluginInfo, Observable<NDPluginInfo>> downloadNeedPreloadPlugin() {
    return new Func1<NDPluginInfo, Observable<NDPluginInfo>>() {
      @Override
      public Observable<NDPluginInfo> call(final NDPluginInfo ndPluginInfo) {
        return Observable.create(new Observable.OnSubscribe<NDPluginInfo>() {
          @Override
          public void call(Subscriber<? super NDPluginInfo> subscriber) {

            //check valid
            try {
              PluginVersionUtil.checkNDPluginInfoValid(ndPluginInfo);
            } catch (PluginInfoException e) {
              e.printStackTrace();
              // An invalid info emits onError and returns before startLoad, so nothing is queued
              // for it.
              subscriber.onError(e);
              return;
            }

            //开始加载
            startLoad(ndPluginInfo);

            subscriber.onNext(ndPluginInfo);
            subscriber.onCompleted();
          }
        });
      }
    };
  }


  /**
   * Wraps the info in a PreloadTask and passes it to the transaction service, which does the
   * actual download and load.
   */
  private void startLoad(NDPluginInfo info) {

    PreloadTask task = new PreloadTask(info);
    mTransactionService.loadPlugin(task);
  }

}
