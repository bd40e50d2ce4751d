/*
 * Turns server payloads into model objects: a Base64-wrapped JSON list of assist types, a JSON
 * list of breakpoint exercises, and a single breakpoint exercise built from a map of its fields.
 * The Base64 and map paths catch any failure, log it and return null. The plain JSON list path
 * returns null only for empty input.
 */
package com.nd.sdp.android.efv.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.sdp.android.efv.model.AssistTypeItem;
import com.nd.sdp.android.efv.model.BreakpointExercise;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class DecodeUtil {

    /**
     * 解析作业说明
     *
     * @param string base64编码的配置
     * @return 解码后的配置list
     */
    public static List<AssistTypeItem> decodeAssistType(String string) {
        List<AssistTypeItem> list = null;
        try {
            // Any failure here, including a null or malformed Base64 string or JSON that does not
            // fit the list type, is caught below and leaves list null. The bytes become text in
            // the platform default charset.
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            list = dataToList(new String(bytes));
        } catch (Exception e) {
            Log.d("DecodeUtil", e.getMessage());
        }
        return list;
    }

    private static List<AssistTypeItem> dataToList(String response) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AssistTypeItem objects rather than maps.
        Type listType = new TypeToken<List<AssistTypeItem>>() {
        }.getType();
        return gson.fromJson(response, listType);
    }

    /**
     * 解析断点练习
     *
     * @return 断点练习list
     */
    public static List<BreakpointExercise> getBreakpoints(String breakpoints) {
        List<BreakpointExercise> list = null;
        // Null or empty input returns null without parsing; malformed JSON is not caught here and
        // reaches the caller as an exception.
        if (!TextUtils.isEmpty(breakpoints)) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<BreakpointExercise>>() {
            }.getType();
            list = gson.fromJson(breakpoints, listType);
        }
        return list;
    }

    public static BreakpointExercise getBreakpoint(HashMap hm) {
        BreakpointExercise breakpointExercise = null;
        try {
            breakpointExercise = new BreakpointExercise();
            breakpointExercise.setId((String) hm.get("id"));
            breakpointExercise.setTitle((String) hm.get("title"));
            breakpointExercise.setContent((String) hm.get("content"));
            // Missing numeric keys default to 0. A value of another type than Integer, or a null
            // map, throws; the exception is caught and the whole result becomes null.
            breakpointExercise.setSecond(hm.containsKey("second") ? (Integer) hm.get("second") : 0);
            breakpointExercise.setComplete(hm.containsKey("complete") ? (Integer) hm.get("complete") : 0);
            breakpointExercise.setAllowSkip(hm.containsKey("allowSkip") ? (Integer) hm.get("allowSkip") : 0);
            breakpointExercise.setUrl((String) hm.get("url"));
        } catch (Exception e) {
            Log.d("DecodeUtil", e.getMessage());
            breakpointExercise = null;
        }
        return breakpointExercise;
    }
}
