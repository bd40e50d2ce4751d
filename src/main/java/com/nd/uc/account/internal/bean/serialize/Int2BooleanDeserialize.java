package com.nd.uc.account.internal.bean.serialize;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

/**
 * Description: 处理服务器返回的布尔值有可能值是 0/1 的情况
 */
public class Int2BooleanDeserialize extends JsonDeserializer<Boolean> {

    public Int2BooleanDeserialize() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Accepts the 0/1 form and a real boolean: only the exact text "1" or "true" gives true, and
     * anything else gives false.
     */
    @Override
    public Boolean deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        Boolean ret = null;

        if (jp != null) {
            String value = jp.getText();
            ret = TextUtils.equals("1", value) || TextUtils.equals("true", value);
        }

        return ret;
    }

    @Override
    public Boolean getNullValue() {
        return false;
    }
}
