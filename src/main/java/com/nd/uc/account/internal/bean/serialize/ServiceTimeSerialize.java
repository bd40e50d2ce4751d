package com.nd.uc.account.internal.bean.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把毫秒时间写成服务器的时间格式（与 {@link ServiceTimeDeserialize} 对应）。
 */
public class ServiceTimeSerialize extends JsonSerializer<Long> {

    @Override
    public void serialize(Long value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        SimpleDateFormat sdf = new SimpleDateFormat(ServiceTimeDeserialize.TIME_FORMAT, Locale.ROOT);
        gen.writeString(sdf.format(new Date(value == null ? 0L : value)));
    }
}
