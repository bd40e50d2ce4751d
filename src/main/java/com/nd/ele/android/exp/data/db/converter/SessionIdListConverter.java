/*
 * A DBFlow TypeConverter that stores a list of strings as a JSON array in one text column, through
 * ConvertUtils.
 */
package com.nd.ele.android.exp.data.db.converter;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

/**
 * List<String> convert
 */

public class SessionIdListConverter extends TypeConverter<String, List<String>> {

    public SessionIdListConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getDBValue(List<String> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<String> getModelValue(String data) {
        // Reads the column as an ArrayList of String; a null or empty column gives null, and "[]"
        // gives an empty list.
        return ConvertUtils.getModelListValue(data, String.class);

    }
}
