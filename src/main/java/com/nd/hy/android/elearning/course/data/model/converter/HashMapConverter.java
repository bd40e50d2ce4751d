/*
 * Stores a HashMap field as one JSON object string through ConvertUtils and reads it back as a raw
 * HashMap. Null or empty text, and any conversion error, give null.
 */
package com.nd.hy.android.elearning.course.data.model.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.HashMap;

public class HashMapConverter extends TypeConverter<String, HashMap> {

    @Override
    public String getDBValue(HashMap model) {
        String tEntity = null;
        tEntity = ConvertUtils.getDBValue(model);
        return tEntity;
    }

    @Override
    public HashMap getModelValue(String data) {
        HashMap tValue = null;
        tValue = ConvertUtils.getModelValue(data, HashMap.class);
        return tValue;
    }
}
