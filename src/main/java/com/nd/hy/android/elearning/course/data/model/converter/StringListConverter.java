/*
 * Uses the same round trip as the integer list converter but with String elements. A null list is
 * stored as null, and null or empty text reads back as null.
 */
package com.nd.hy.android.elearning.course.data.model.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class StringListConverter extends TypeConverter<String, List<String>> {

    @Override
    public String getDBValue(List<String> model) {
        String tEntity = null;
        tEntity = ConvertUtils.getDBValue(model);
        return tEntity;
    }

    @Override
    public List<String> getModelValue(String data) {
        List<String> tList = null;
        tList = ConvertUtils.getModelListValue(data, String.class);
        return tList;
    }
}
