/*
 * Lets DBFlow keep a List of String fields in a single text column. Both directions hand the work
 * to ConvertUtils: getDBValue turns the list into a column string, and getModelValue turns it back
 * with String as the element type.
 */
package com.nd.hy.android.elearning.mystudy.converter;

import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class ClassStringListVoConverter extends TypeConverter<String, List<String>> {

    public ClassStringListVoConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * DBFlow calls this when writing a row, so the list is stored as whatever single string
     * ConvertUtils.getDBValue produces.
     */
    @Override
    public String getDBValue(List<String> model) {
        return ConvertUtils.getDBValue(model);
    }

    /**
     * DBFlow calls this when reading a row, and String.class tells ConvertUtils which element type
     * to rebuild.
     */
    @Override
    public List<String> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data, String.class);
    }
}
