/*
 * Process-wide holder, reached through sharedManager, for the Application, a config reader, named
 * Sdk objects and the data source factory. setApp stores the Application and starts a background
 * thread. That thread waits six seconds and then asks CacheProxyDb to delete expired temporary
 * cache entries. The factory is created on first demand unless one was set earlier.
 */
package com.nd.smartcan.datalayer.manager;

import android.app.Application;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.DataSourceFactory;
import com.nd.smartcan.datalayer.cache.CacheProxyDb;
import com.nd.smartcan.datalayer.interfaces.IConfigReader;
import com.nd.smartcan.datalayer.interfaces.IDataSourceFactory;

import java.util.HashMap;
import java.util.Map;

public class SdkManager {
    /**
     * Volatile, like the other singletons here, so the double-checked lazy creation is safely
     * published.
     */
    private static volatile SdkManager mManager = null;

    public static SdkManager sharedManager() {
        if(mManager == null) {
            synchronized (SdkManager.class) {
                if(mManager == null) {
                    mManager = new SdkManager();
                }
            }
        }
        return mManager;
    }

    private Application mApp = null;
    private IConfigReader mConfigReader;
    /**
     * Only touched inside the synchronized addSdk and getSdk, which lock this instance. Adding a
     * name again replaces the earlier Sdk.
     */
    private Map<String, Sdk> mSdkMapping = new HashMap<String, Sdk>();

    private SdkManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private volatile IDataSourceFactory mDsFactory;

    /**
     * 初始化，做全局需要初始化的准备工作
     */
    private void init() {
        //清理超过有效期的临时缓存
        Thread thread = new Thread() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                Logger.i(getClass(), "start to delete expire cache 延迟6s执行");
                try {
                    // An interrupt cuts the wait short and is ignored, so the cleanup still runs
                    // at once.
                    sleep(6 * 1000);
                } catch (InterruptedException e) {
                }
                Logger.i(getClass(), "begin to delete expire cache");
                CacheProxyDb.instance().deleteAllExpiredTempCache();
                Logger.i(getClass(), "delete expire cache end");
            };
        };
        thread.start();
    }


    /**
     * Each call starts another cleanup thread, so calling it twice runs the cleanup twice.
     */
    public void setApp(Application theApp){
        mApp = theApp;
        init();
    }

    /**
     * 获取应用程序
     * @return Application
     */
    public Application getApp(){
        return mApp;
    }



    /**
     * 将Sdk添加至队列
     * @param name sdk名称
     * @param theSdk sdk实例
     */
    public synchronized void addSdk(String name, Sdk theSdk) {
        mSdkMapping.put(name, theSdk);
    }

    public synchronized Sdk getSdk(String name) {
        return mSdkMapping.get(name);
    }

    /**
     * 外部设置一个DataSourceFactory
     * @param factory
     */
    public void setDataSourceFactory(IDataSourceFactory factory) {
        // Can replace the factory at any time, including the default created by
        // DataSourceFactory(). Later calls return the new one.
        mDsFactory = factory;
    }

    /**
     * 获取当前的DataSourceFactory
     * @return
     */
    public IDataSourceFactory DataSourceFactory() {
        // Double-checked creation locks on SdkManager.class, not on the instance that addSdk
        // locks. The volatile field publishes the default DataSourceFactory, and a factory set
        // earlier through setDataSourceFactory is returned unchanged.
        if(mDsFactory == null) {
            synchronized (SdkManager.class) {
                if(mDsFactory == null) {
                    mDsFactory = new DataSourceFactory();
                }
            }
        }
        return mDsFactory;
    }

    /**
     * 外部设置一个IConfigReader
     * @param configReader
     */
    public void setConfigReader( IConfigReader configReader ) {
        mConfigReader = configReader;
    }

    /**
     * 获取当前的IConfigReader
     * @return IConfigReader
     */
    public IConfigReader getConfigReader() {
        return mConfigReader;
    }
}
