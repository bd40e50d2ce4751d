package com.nd.uc.account.internal.bean.serialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * 把服务器的标签 id 数组（如 [1,2]）读成逗号分隔的字符串 "1,2"；已是字符串时原样保留。
 */
public class TagIdsDeserialize extends JsonDeserializer<String> {

    @Override
    public String deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            StringBuilder sb = new StringBuilder();
            while (jp.nextToken() != JsonToken.END_ARRAY) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(jp.getText());
            }
            return sb.toString();
        }
        return jp.getText();
    }
}
