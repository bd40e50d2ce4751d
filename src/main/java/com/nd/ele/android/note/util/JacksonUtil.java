/*
 * Deserialises a JSON page into PageResult<T> with Jackson. It builds the parametric type
 * PageResult<clazz> at runtime so that the items become clazz instances instead of generic maps.
 */
package com.nd.ele.android.note.util;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.ele.android.note.model.PageResult;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

public class JacksonUtil {

    /**
     * 解析笔记列表页
     *
     * @param content 笔记内容
     * @param clazz 笔记类型
     * @return 笔记列表
     */
    public static <T> PageResult<T> readValue(String content, Class clazz){
        // Empty or null content, or an IOException during parsing, returns null, so callers must
        // check the result before use.
        if (!TextUtils.isEmpty(content)) {
            ObjectMapper objectMapper = new ObjectMapper();
            // Unknown JSON properties are skipped instead of failing the whole parse. A new
            // ObjectMapper is created for each call.
            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            JavaType javaType = objectMapper.getTypeFactory().constructParametricType(PageResult.class, clazz);
            try {
                return objectMapper.readValue(content, javaType);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public JacksonUtil(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
