/*
 * A DBFlow TypeConverter that stores a list of UserAnswerBody.Sub in one JSON text column and
 * reads it back, handing both directions to ConvertUtils.
 */
package com.nd.ele.android.exp.data.db.converter;

import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

/**
 * 作答列表转换器
 */
public class AnswerSubListConverter extends TypeConverter<String, List<UserAnswerBody.Sub>> {

    public AnswerSubListConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getDBValue(List<UserAnswerBody.Sub> model) {
        return ConvertUtils.getDBValue(model);
    }

    /**
     * Null or empty text gives null, not an empty list; a stored "[]" reads back as an empty list.
     */
    @Override
    public List<UserAnswerBody.Sub> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data, UserAnswerBody.Sub.class);
    }
}
