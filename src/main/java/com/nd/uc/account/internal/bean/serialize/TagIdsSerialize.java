package com.nd.uc.account.internal.bean.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * 把逗号分隔的标签 id 写回数组（与 {@link TagIdsDeserialize} 对应）。
 */
public class TagIdsSerialize extends JsonSerializer<String> {

    @Override
    public void serialize(String value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeStartArray();
        if (value != null && !value.isEmpty()) {
            for (String id : value.split(",")) {
                String trimmed = id.trim();
                try {
                    gen.writeNumber(Long.parseLong(trimmed));
                } catch (NumberFormatException e) {
                    gen.writeString(trimmed);
                }
            }
        }
        gen.writeEndArray();
    }
}
