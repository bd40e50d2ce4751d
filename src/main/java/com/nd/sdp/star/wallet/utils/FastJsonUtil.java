package com.nd.sdp.star.wallet.utils;

import com.alibaba.fastjson.JSON;

/** JSON text from an object and back, with fastjson. */
public class FastJsonUtil {

    public static String obj2json(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T json2obj(String json, Class<T> type) {
        return json == null ? null : JSON.parseObject(json, type);
    }
}
