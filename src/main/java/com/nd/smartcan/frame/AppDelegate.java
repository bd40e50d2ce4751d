/*
 * Boots the framework from an Application and offers static hooks around it. The constructor times
 * initialzie and stores the elapsed milliseconds with AppContextUtils. initialzie first registers
 * concrete implementations through MafAssembleConfig. It then sets up, in this order, the
 * application context, Tools, the optional config files, the default user agent and app name, the
 * data layer adapter, the ORM context, business context storage, a retry interceptor and the
 * exception reporter. The static interceptor methods forward to the SecurityDelegate singleton by
 * key, and release tears down the data layer, ORM, business context, notification channels and
 * exit manager.
 */
package com.nd.smartcan.frame;

import android.app.Application;

import com.nd.android.smartcan.networkimp.JacksonConverterImpFactory;
import com.nd.android.smartcan.networkimp.NetworkClientOkImpFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.DbBizContextStorage;
import com.nd.smartcan.commons.util.exit.ExitManager;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.helper.UploadExceptionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.notify.NotificationChannelManager;
import com.nd.smartcan.commons.utilsimp.helper.DefExceptionReporterImp;
import com.nd.smartcan.commons.utilsimp.helper.MafFileUtilImp;
import com.nd.smartcan.commons.utilsimp.jackson.ObjectMapperHelperImp;
import com.nd.smartcan.commons.utilsimp.language.JsTempFileManagerImp;
import com.nd.smartcan.commons.utilsimp.language.Json2StdImpFactory;
import com.nd.smartcan.commons.utilsimp.language.JsonUtilsImp;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceOption;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.core.security.SendInterceptor;
import com.nd.smartcan.coreimp.restful.ClientResourceUtilsImp;
import com.nd.smartcan.coreimp.restful.RequestDelegateImplImp;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.defaultBusiness.RetryAfterInterceptor;
import com.nd.smartcan.frame.orm.OrmHandler;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.smartcan.frame.util.DataLayerAdapter;
import com.nd.smartcan.frame.util.GlobalOptions;
import com.nd.smartcan.frameimp.dao.DataRetrieveUtilsImp;
import com.nd.smartcan.frameimp.view.PageDelegateImpFactory;

/**
 * App代理类，应用的容器进行初始化操作，即onCreate时进行调用,确保代码初始化一次，不需要相关的设置，用户只需要像平常普通初始化application的代码一样写一份就可以用
 */
public final class AppDelegate {

    /**
     * 初始化默认构造函数
     *
     * @param app 应用
     */
    public AppDelegate(Application app) {
        // The one-argument form always loads the config files, since it passes true for
        // isUserProFile.
        this(app, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 初始化默认构造函数
     *
     * @param app         应用
     * @param isUserProFile 是否使用配置
     */
    public AppDelegate(Application app, boolean isUserProFile) {

        // The measured span covers all of initialzie, including the exception reporter set after
        // its own timing log; e.g. a begin of 1000 and an end of 1250 store 250.
        long beginTimeAll = System.currentTimeMillis();
        initialzie(app, isUserProFile);
        long endTimeAll = System.currentTimeMillis();
        long mafinitTime = endTimeAll - beginTimeAll;
        AppContextUtils.setMafInitMilTime(mafinitTime);



    }


    /**
     * 在Application里面注册我们的业务关系数据库表映射类（ps:该表映射类Class，是应用层定义,就是应用层面的一张表类）
     *
     * @param wantRegisterOrmClass 注册的类
     */

    public void registerOrmClass(Class<?> wantRegisterOrmClass) {
        OrmHandler.registerOrmClass(wantRegisterOrmClass);
    }

    /***
     * 注册发送拦截器监听器
     *
     * @param key 拦截器名称
     * @param sendInterceptor 要注册的拦截器
     */
    public static void registerSendInterceptor(String key, SendInterceptor sendInterceptor) {
        // The key given here is the one unregisterSendInterceptor takes to remove this interceptor
        // again.
        SecurityDelegate.getInstance().registerSendInterceptor(key, sendInterceptor);
    }

    /***
     * 反注册发送拦截器监听器
     *
     * @param key 拦截器的名称
     */
    public static void unregisterSendInterceptor(String key) {
        SecurityDelegate.getInstance().unregisterSendInterceptor(key);
    }

    /***
     * 注册发送拦截器状态
     *
     * @param key    拦截器名称
     * @param status 默认的状态
     */
    public static void registerSendInterceptorStatus(String key, boolean status) {
        // Sets a default status under a key, separate from the interceptor itself, which has its
        // own register and unregister pair.
        SecurityDelegate.getInstance().registerSendInterceptorStatus(key, status);
    }

    /***
     * 反注册发送拦截器状态
     *
     * @param key 拦截器名称
     */
    public static void unregisterSendInterceptorStatus(String key) {
        SecurityDelegate.getInstance().unregisterSendInterceptorStatus(key);
    }

    /**
     * 具体释放所有数据
     */
    public void release() {
        // The steps run in a fixed order; an exception in any step skips the remaining ones and is
        // only logged as a warning.
        try {
            DataLayerAdapter.release();
            OrmHandler.releaseResource();
            OrmHandler.releaseResourceAll();
            BizContextManager.getInstance().clear();
            NotificationChannelManager.getInstance().deleteAll();
            ExitManager.getInstance().clear();
        } catch (Exception e) {
            LogHandler.w("AppDelegate", "退出的时候异常，不影响使用 " + e.getMessage());
        }

    }



    /**
     * 初始化
     *
     * @param app             应用
     * @param isUserProFile 是否使用属性配置文件
     */
    private void initialzie(Application app, boolean isUserProFile) {

        // This second timer covers only the body of initialzie and is logged, not stored; the
        // constructor's figure is the one saved.
        long time = System.currentTimeMillis();
        Logger.i(this.getClass(), "初始化AppDelegate ------------------begin-----------------------");

        //组装层，提供Maf所有需要的具体功能接口实现，用户可进行替换，替换以后，必须实现接口类同等功能接口
        new MafAssembleConfig.Builder()
                .mafFileUtil(new MafFileUtilImp())//文件辅助功能
                .clientResourceUtils(new ClientResourceUtilsImp())//系统中框架路由数据的获取
                .dataRetrieveUtils(new DataRetrieveUtilsImp())//本地数据操作
                .jacksonConverterFactory(new JacksonConverterImpFactory())//创建JacksonConverterImp
                .json2StdFactory(new Json2StdImpFactory())//创建Json2StdImp
                .jsTempFileManager(new JsTempFileManagerImp())//创建JsTempFileManager
                .networkClientOkImplFactory(new NetworkClientOkImpFactory())//创建具体的网络框架层的对象
                .pageDelegateFactory(new PageDelegateImpFactory())//创建View层,需要具体页面Impl
                .requestDelegate(new RequestDelegateImplImp())//封装框架内部Restful代理类
                .jsonUtils(new JsonUtilsImp())//json工具类
                .objectMapperHelper(new ObjectMapperHelperImp()) // JSON转换工具
                .build();

        // Runs after the assembly config is built, so every implementation above is registered
        // before any context setup starts.
        AppContextUtils.init(app);
        //SDCARD路径先做一次初始化
        Tools.init(app);


        // 先加载默认配置
        if(isUserProFile) {
            // The config files load only when isUserProFile is true; with false, neither the
            // file-based settings nor the DNS converter option is applied.
            GlobalHttpConfig.loadGlobalConfig();
            GlobalOptions.loadGlobalConfig();

            // 开启DNS转换服务
            {
                // Only a value equal to true, in any letter case, turns the converter on; null or
                // any other value leaves the current setting as it is.
                String converter = GlobalOptions.getConfig("enable_dns_converter");
                if(converter != null && converter.equalsIgnoreCase("true")) {
                    ClientResourceOption.enableNetworkConverter(true);
                }
            }
        }

        // 注入框架的UserAgent
        com.nd.smartcan.core.restful.ClientResource.setDefaultUserAgent(ClientResourceUtils.getMafUserAgent(app));
        // Both values go to static setters on ClientResource, so they are held at class level
        // rather than per instance.
        com.nd.smartcan.core.restful.ClientResource.setAppName(ClientResourceUtils.getAppName(app));

        // 初始化Adpater
        DataLayerAdapter.init(app);

        //建立ORM层数据库链接上下文
        OrmHandler.setAppContext(app);
        //设置上下文传递存储类
        BizContextManager.getInstance().setStorage(new DbBizContextStorage(app));

        // Registered as an application interceptor on the same SecurityDelegate singleton that the
        // static send-interceptor methods use.
        SecurityDelegate.getInstance().registerApplicationInterceptor(new RetryAfterInterceptor());

        long endTime = System.currentTimeMillis();
        // The logged figure stops before the exception reporter is set, so it can be slightly
        // below the value the constructor stores.
        Logger.i(this.getClass(), "结束初始化，初始化AppDelegate 用{" + (endTime - time) + "}毫秒");

        // 设置异常上报实现
        UploadExceptionUtils.setIExceptionReporter(new DefExceptionReporterImp());
    }


}
