/*
 * Turns an object into a JSON string with fastjson, using one shared config, built at class load,
 * that writes every Date as text in the yyyy-MM-dd HH:mm:ss pattern.
 */
package com.nd.sdp.android.ndpayment.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SimpleDateFormatSerializer;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Date;

public class JsonUtils2 {
    private static SerializeConfig serializeConfig = new SerializeConfig();
    static{
        serializeConfig.put(Date.class, new SimpleDateFormatSerializer("yyyy-MM-dd HH:mm:ss"));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object, serializeConfig);
    }

}
