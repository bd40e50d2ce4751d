/*
 * Resolves the conversation file service URL and its service name, each cached in a static field
 * after the first non-empty lookup. The fallbacks start as built-in literals and are replaced at
 * class load by any non-empty value IMConfigManager returns for the same keys.
 */
package com.nd.android.coresdk.common.environmentConfig;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class TransmitConfig {

    private static String transmitUrl;//文件服务地址
    private static String serviceName;//文件服务名称

    private static String defaultTransmitUrl = "https://im-conv-file.service.example/v0.2";
    private static String defaultServiceName = "im_conversation_file";

    static{
        // This runs once at class load, so the fallbacks capture the configuration seen at that
        // moment. For example, if the configured IM_CONV_FILE_URL is empty and an override set at
        // load time is removed before the first getTransmitUrl call, the getter reads an empty
        // value and falls back to that load-time override, not the built-in literal.
        String transUrl = IMConfigManager.getConfig("IM_CONV_FILE_URL");
        if(!TextUtils.isEmpty(transUrl)){
            defaultTransmitUrl = transUrl;
        }

        String chatService = IMConfigManager.getConfig("IM_CHAT_SERVICE");
        if(!TextUtils.isEmpty(chatService)){
            defaultServiceName = chatService;
        }
    }

    public static String getServiceName() {
        if (TextUtils.isEmpty(serviceName)) {
            serviceName = IMConfigManager.getConfig("IM_CHAT_SERVICE");
            if (TextUtils.isEmpty(serviceName)) {
                serviceName = defaultServiceName;
            }
        }

        return serviceName;
    }

    public static String getTransmitUrl() {
        if (TextUtils.isEmpty(transmitUrl)) {

            transmitUrl = IMConfigManager.getConfig("IM_CONV_FILE_URL");
            if (TextUtils.isEmpty(transmitUrl)) {
                transmitUrl = defaultTransmitUrl;
            }
        }

        return transmitUrl;
    }

    public TransmitConfig(){if(false){
        System.out.println(ImAppFix.class);
    }
    }
}
