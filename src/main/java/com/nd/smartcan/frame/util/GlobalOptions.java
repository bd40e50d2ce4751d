/*
 * Loads global_config.properties from the classpath root into one static Properties object and
 * answers key lookups from it.
 */
package com.nd.smartcan.frame.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.InputStream;
import java.util.Properties;

public final class GlobalOptions {
    private static Properties pro = new Properties();

    private GlobalOptions() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 加载全局配置
     */
    public static void loadGlobalConfig() {
        // Any failure, including a missing resource, is logged and keeps previously loaded values.
        // Repeated loads add or overwrite keys rather than clearing them.
        try (InputStream in = GlobalHttpConfig.class.getResourceAsStream("/global_config.properties")) {
            pro.load(in);
        } catch (Exception e) {
            // 配置文件不存在时忽略
            Logger.i(GlobalHttpConfig.class, "global_config.properties not found , ignore");
        }
    }

    /**
     * 取得全局配置文件key对应的value值
     * 
     * @param key
     */
    public static String getConfig(String key) {
        // Returns null for an absent key, or for any key before a load has succeeded.
        return pro.getProperty(key);
    }
}
