/*
 * Writes a Date as yyyy-MM-dd text, the pattern it shares with BirthTimeDeserialize, so a birthday
 * keeps its day across a round trip.
 */
package com.nd.uc.account.internal.bean.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 用于生日的序列化，生日时间传给服务器时需要转化为 yyyy-MM-dd
 */
public class BirthTimeSerialize extends JsonSerializer<Date> {

    public BirthTimeSerialize() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void serialize(Date value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeString(getServerTimeString(value));
    }

    /**
     * Formats in the default time zone with Locale.ROOT, so a Date at 23:30 local time on 20 May
     * 1990 prints "1990-05-20" and the time of day is dropped. A null Date yields an empty string
     * rather than null.
     */
    private static String getServerTimeString(Date serverTime) {
        String strTime;
        if (serverTime == null) {
            strTime = "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(BirthTimeDeserialize.TIME_FORMAT, Locale.ROOT);
            strTime = sdf.format(serverTime);
        }

        return strTime;
    }
}
