/*
 * Keeps one shared, lazily created instance that holds an app key string. The key starts as an
 * empty string until setAppKey is called.
 */
package com.nd.hy.android.elearning.mystudy.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 一些业务所需要的存储/配置
 *
 */
@Deprecated
public class AppFactoryConf {

    /**
     * This is the single shared instance, and it is null until build or getInstance first runs, or
     * again after destory.
     */
    private static AppFactoryConf appFactoryConf;
    private String appKey = "";

    private AppFactoryConf() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The instance is created only when none exists, so later calls return the same object and the
     * appKey already set on it.
     */
    public static AppFactoryConf build() {
        if (appFactoryConf == null) {
            appFactoryConf = new AppFactoryConf();
        }
        return appFactoryConf;
    }

    /**
     * This delegates to build when the instance is null, so both entry points hand back the same
     * object.
     */
    public static AppFactoryConf getInstance() {
        if (appFactoryConf == null) {
            build();
        }
        return appFactoryConf;
    }

    /**
     * After this call, the next build or getInstance makes a fresh instance whose appKey is empty
     * again.
     */
    public static void destory() {
        appFactoryConf = null;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

}
