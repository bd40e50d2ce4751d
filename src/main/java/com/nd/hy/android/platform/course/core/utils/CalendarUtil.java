/*
 * Turns CalendarData into a JSON string, optionally URL-encoded as UTF-8, and parses a PriceItem
 * from JSON. Both use the shared Jackson mapper from ObjectMapperUtils and turn failures into ""
 * or null instead of throwing.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.platform.course.core.model.CalendarData;
import com.nd.hy.android.platform.course.core.model.PriceItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CalendarUtil {

    public CalendarUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param data  课程信息
     * @param isEncode  是否需要URLEncoder转码
     * @return String 课程信息的JSON字符串
     */

    public static String getCourseInfo(CalendarData data ,boolean isEncode) {

        if (data == null){
            return "";
        }
        String info;

        // A null background URL is replaced on the caller's own object, so the JSON carries an
        // empty string field instead of null.
        if (data.courseBGUrl == null){
            data.courseBGUrl = "";
        }
        try {

             info = ObjectMapperUtils.getMapperInstance().writeValueAsString(data);

            if (isEncode){
                info =  encode(info);
            }
        } catch (JsonProcessingException e) {
            info = "";
        }

        return info;
    }

    private static String encode(String info){
        if (TextUtils.isEmpty(info)){
            return "";
        }
        try {
            // URLEncoder escapes JSON punctuation and turns spaces into "+", e.g. {"a":1} becomes
            // %7B%22a%22%3A1%7D.
            info = URLEncoder.encode(info, "utf-8");
         }catch (UnsupportedEncodingException e){
         }
        return info;
    }

    public static PriceItem getPrice(String data){

        if (TextUtils.isEmpty(data)){
            return null;
        }
        PriceItem info = null;
        try {
            info =  ObjectMapperUtils.getMapperInstance().readValue(data,PriceItem.class);
            // A parsed item with a null or empty price gets "0". A parse failure returns null, so
            // callers must null-check the result.
            if (TextUtils.isEmpty(info.price)){
                info.price = "0";
            }
        }catch (IOException e){
        }
        return info;
    }
}
