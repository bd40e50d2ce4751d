/*
 * Lazily created singleton that reads the server hosts configured for this component through
 * EleConfigPropertyUtils, one for the player service and one for cs, and logs each value it
 * returns. Callers reach it only through get.
 */
package com.nd.hy.android.content.lib.player.util;

import android.util.Log;

import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Wrapper AppFactoryConfWrapper
 */
public class AppFactoryConfWrapper {

    private static final String COMPONENT_ID = "com.nd.sdp.component.edu-studycontent";
    /**
     * volatile lets the double-checked test in get see a fully constructed instance that another
     * thread published.
     */
    private volatile static AppFactoryConfWrapper wrapper = null;

    private AppFactoryConfWrapper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static AppFactoryConfWrapper get() {
        // The unlocked check skips synchronization once the instance exists, and the second check
        // inside the lock stops two racing threads from each creating one.
        if (wrapper == null) {
            synchronized (AppFactoryConfWrapper.class) {
                if (wrapper == null) {
                    wrapper = new AppFactoryConfWrapper();
                }
            }
        }
        return wrapper;
    }


    /**
     * 读取EFrame内配置的中转服务器信息
     */
    public String getHostByEFrame() {
        String propertiesValue = EleConfigPropertyUtils.getServerHost(COMPONENT_ID, "el_content_lib_player", "host");
        Log.d("el_content_lip", "readServiceConf propertiesKey=el_content_lip_host, propertiesValue=" + propertiesValue);
        return propertiesValue;
    }

    /**
     * 读取EFrame内配置的 cs 服务器信息
     */
    public String getCsHostByEFrame() {
        String propertiesValue = EleConfigPropertyUtils.getServerHost(COMPONENT_ID, "cs", "host");
        Log.d("el_content_lip", "readServiceConf propertiesKey=el_content_lip_host, propertiesValue=" + propertiesValue);
        return propertiesValue;
    }

}
