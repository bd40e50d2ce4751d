/*
 * A DBFlow TypeConverter that stores a list of UserAnswerBody.Attachment as JSON text in a single
 * column, with ConvertUtils doing both directions.
 */
package com.nd.ele.android.exp.data.db.converter;

import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

/**
 * 作答附件列表转换器
 */
public class AttachmentListConverter extends TypeConverter<String, List<UserAnswerBody.Attachment>> {

    public AttachmentListConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null list is stored as a null column; a list that fails to serialize is also stored as
     * null.
     */
    @Override
    public String getDBValue(List<UserAnswerBody.Attachment> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<UserAnswerBody.Attachment> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data, UserAnswerBody.Attachment.class);
    }
}
