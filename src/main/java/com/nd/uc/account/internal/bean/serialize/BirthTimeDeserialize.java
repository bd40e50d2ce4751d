/*
 * Turns a birthday given as yyyy-MM-dd text into a Date, and returns null when the text is empty
 * or does not parse.
 */
package com.nd.uc.account.internal.bean.serialize;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 用于生日的反序列化，从服务器拿到的生日时间格式为 yyyy-MM-dd
 */
public class BirthTimeDeserialize extends JsonDeserializer<Date> {

    /**
     * Package-visible so BirthTimeSerialize formats dates with the same pattern, which lets a
     * birthday read in here be written back in the same form.
     */
    static final String TIME_FORMAT = "yyyy-MM-dd";

    public BirthTimeDeserialize() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Date deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        if (jp != null) {
            // Passes the current token's text on; a null parser gives a null Date.
            return getTimeByServerString(jp.getText());
        }
        return null;
    }

    @Override
    public Date getNullValue() {
        // A JSON null birthday also maps to a null Date.
        return null;
    }

    /**
     * A new SimpleDateFormat is made on each call, so no formatter instance is shared between
     * threads. Locale.ROOT keeps parsing independent of the device locale. Parsing uses the
     * default time zone, so "1990-05-20" becomes local midnight of that day. The formatter is
     * lenient by default, so "1990-13-01" rolls over to 1991-01-01. A parse failure prints a stack
     * trace and leaves the result null.
     */
    private static Date getTimeByServerString(String serverTime) {
        Date date = null;
        if (!TextUtils.isEmpty(serverTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.ROOT);
            try {
                date = sdf.parse(serverTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }
}
