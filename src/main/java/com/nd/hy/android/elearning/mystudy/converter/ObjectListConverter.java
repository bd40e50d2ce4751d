/*
 * Lets DBFlow store a List of Object in one text column by passing both directions to
 * ConvertUtils. The class matches ClassStringListVoConverter except that Object.class is the
 * element type used when reading back.
 */
package com.nd.hy.android.elearning.mystudy.converter;

import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class ObjectListConverter extends TypeConverter<String, List<Object>> {

    public ObjectListConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The list is turned into the stored column string through the same ConvertUtils.getDBValue
     * used by the String list converter.
     */
    @Override
    public String getDBValue(List<Object> model) {
        return ConvertUtils.getDBValue(model);
    }

    /**
     * Because Object.class is the requested element type, elements come back as whatever generic
     * form ConvertUtils builds for Object.
     */
    @Override
    public List<Object> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data, Object.class);
    }
}
