package com.nd.smartcan.accountclient.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.smartcan.accountclient.UCManagerConstant;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the user center's dates: "yyyy-MM-dd'T'HH:mm:ss.SSSZ" text or milliseconds.
 */
public class UcDateDeserializer extends JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        String text = parser.getText();
        if (text == null || text.isEmpty()) {
            return null;
        }
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text));
        }
        try {
            SimpleDateFormat format = (SimpleDateFormat) UCManagerConstant.UC_TIME_FORMAT.clone();
            return format.parse(text);
        } catch (ParseException e) {
            throw new IOException("bad date: " + text, e);
        }
    }
}
