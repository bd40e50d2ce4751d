/*
 * Keeps a single process-wide manager that holds a queue of NdReactInstance objects built ahead of
 * time, so a page can take an instance whose base context is already being created. init must be
 * called before getInstance; its constructor builds the first instance. popNdReactInstance hands
 * out the queued instance and refills the queue, so one is always waiting for the next page. The
 * static debuggable flag is read at each creation.
 */
package com.nd.android.react.wrapper.core.shell;

import android.app.Application;
import android.support.annotation.UiThread;

import com.facebook.infer.annotation.Assertions;
import com.nd.android.react.wrapper.IInfoProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.LinkedList;

/**
 * 管理预先创建的 NdReactInstance 队列
 */
public class NdReactInstanceManager {
  private static NdReactInstanceManager mInstance;
  private LinkedList<NdReactInstance> mQueue = new LinkedList<>();
  private Application mApplication;
  private IInfoProvider mInfoProvider;
  /**
   * Changed by init or setDebuggable; it affects only instances created after the change.
   */
  static boolean sDebuggable = true;

  @UiThread
  public static NdReactInstanceManager init(Application application, IInfoProvider provider, boolean debuggable) {
    sDebuggable = debuggable;
    if (mInstance == null) {
      mInstance = new NdReactInstanceManager(application, provider);
    }
    return mInstance;
  }

  /**
   * 使用前需先通过 {@link #init(Application, IInfoProvider, boolean)} 初始化。
   *
   * @see #init(Application, IInfoProvider, boolean)
   */
  public static NdReactInstanceManager getInstance() {
    return Assertions.assertNotNull(mInstance, "NdReactInstanceManager should be initialized" +
        "before used");
  }

  private NdReactInstanceManager(Application application, IInfoProvider provider) {
    mInfoProvider = provider;
    mApplication = application;
    NdReactInstance ndReactInstance = NdReactInstance.createNdReactInstance(mApplication, mInfoProvider, sDebuggable);
    mQueue.add(ndReactInstance);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @UiThread
  public NdReactInstance popNdReactInstance() {
    NdReactInstance result;
    if (mQueue.size() > 0) {
      result = mQueue.poll();
    } else {
      result = NdReactInstance.createNdReactInstance(mApplication, mInfoProvider, sDebuggable);
    }
    if (mQueue.size() == 0) {
      NdReactInstance ndInstance = NdReactInstance.createNdReactInstance(mApplication, mInfoProvider, sDebuggable);
      mQueue.add(ndInstance);
    }

    //重开页面时重新开启 DevSupport
    result.setDevSupportEnabled(true);
    return result;
  }

  public static void setDebuggable(boolean debuggable){
    sDebuggable = debuggable;
  }
}
