/*
 * Exposes a global sensitive-word switch value and whitelist by delegating to the first
 * ISensitiveWordSet implementation the service loader returns when the class is loaded. Both
 * static getters have a fallback for when no implementation was found: the switch value falls back
 * to 1 and the whitelist to null.
 */
package com.nd.sdp.im.transportlayer.spi;

import com.nd.sdp.im.transportlayer.Utils.PubFunction;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 开关代理类
 */
public class SensitiveWordSet {
    /**
     * Assigned once in the static block and left null when the loader returns an empty list, which
     * is why both getters check it before use.
     */
    private static ISensitiveWordSet sensitiveWordSetImpl;

    static {
        List<ISensitiveWordSet> list = PubFunction.getFromServiceLoader(ISensitiveWordSet.class);
        if (!list.isEmpty()) {
            sensitiveWordSetImpl = list.get(0);
        }
    }

    public SensitiveWordSet() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取全局敏感词开关配置
     * @return 获取不到时默认返回1
     */
    public static int getSensitiveWordSetValue() {
        int value = 1;
        if (sensitiveWordSetImpl != null) {
            value = sensitiveWordSetImpl.getSensitiveWordSetValue();
            // A value outside 1 and 2 is only logged as a warning and is still returned unchanged,
            // so a provider returning 3 makes this method return 3.
            if (value != 1 && value != 2) {
                TransportLogUtils.UploadLogW("SensitiveWordSet", "not valid value:" + value);
            } else {
                TransportLogUtils.UploadLogI("SensitiveWordSet", "getSensitiveWordSetValue:" + value);
            }
        }
        return value;
    }

    /**
     * 获取全局敏感词白名单，获取不到时返回null
     * @return 白名单列表的拼接字符串，以逗号分隔各项
     */
    public static String getSensitiveWordWhiteList() {
        String whitList = null;
        // A null list from the provider yields null, while an empty list yields an empty string.
        if (sensitiveWordSetImpl != null && sensitiveWordSetImpl.getSensitiveWordWhiteList() != null) {
            List<String> list = sensitiveWordSetImpl.getSensitiveWordWhiteList();
            StringBuilder valueBuilder = new StringBuilder();
            int length = list.size();
            for(int i = 0; i < length; i++) {
                valueBuilder.append(list.get(i));
                // The comma goes only between items and never after the last, so ["a","b"] becomes
                // "a,b".
                if (i != length - 1) {
                    valueBuilder.append(",");
                }
            }
            whitList = valueBuilder.toString();
        }
        return whitList;
    }
}
