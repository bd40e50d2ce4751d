/*
 * Converts a server timestamp in yyyy-MM-dd'T'HH:mm:ss.SSSZ form into epoch milliseconds. Instead
 * of throwing, it returns 0 when the input is missing or unparseable. Each failure path reports a
 * warning through NdUcExceptionReporterUtil tagged TIME_FORMAT_INVALID, and parse failures also
 * carry the bad text. A JSON null maps to 0 through getNullValue.
 */
package com.nd.uc.account.internal.bean.serialize;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.util.NdUcExceptionReporterUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ServiceTimeDeserialize extends JsonDeserializer<Long> {

    /**
     * Z reads a numeric offset, so "2020-01-02T03:04:05.678+0800" resolves to the same instant,
     * and the same milliseconds, on any device.
     */
    static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    static final String MAX_DEAD_TIME = "2222-01-01T00:00:00.000+0800";

    private static final String TIME_FORMAT_INVALID = "TIME_FORMAT_INVALID";

    public ServiceTimeDeserialize() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Long deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        long result = 0l;
        if (jp != null) {
            String timeStr = jp.getText();
            // An empty string is reported the same way as null text and leaves the result at 0.
            if(TextUtils.isEmpty(timeStr)){
                NdUcExceptionReporterUtil.reportWarnException("", TIME_FORMAT_INVALID,
                        new RuntimeException("JsonParser.getText() is null"), null);
            }else {
                result = getTimeByServerString(timeStr);
            }
        } else {
            // A null parser is reported too, and 0 is returned.
            NdUcExceptionReporterUtil.reportWarnException("", TIME_FORMAT_INVALID,
                    new RuntimeException("JsonParser is null"), null);
        }

        return result;
    }

    @Override
    public Long getNullValue() {
        return 0l;
    }

    /**
     * A new formatter is made on each call. On ParseException the raw text goes into the report
     * map under "serverTime" next to the exception, and 0 is returned.
     */
    private static long getTimeByServerString(String serverTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
        long time;
        try {
            Date dt = sdf.parse(serverTime);
            time = dt.getTime();
        } catch (ParseException e) {
            Map<String, Object> map = new HashMap<>();
            map.put("serverTime", serverTime);
            NdUcExceptionReporterUtil.reportWarnException("", TIME_FORMAT_INVALID, e, map);
            time = 0l;
        }
        return time;
    }
}
