/*
 * A DBFlow TypeConverter that persists an UploadReportState as JSON text and rebuilds it on read,
 * delegating to ConvertUtils.
 */
package com.nd.ele.android.exp.data.db.converter;

import com.nd.ele.android.exp.data.model.UploadReportState;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class UploadReportStateConverter extends TypeConverter<String, UploadReportState> {

    public UploadReportStateConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getDBValue(UploadReportState model) {
        return ConvertUtils.getDBValue(model);
    }

    /**
     * Returns null when the column is null or empty, or when the text fails to parse as
     * UploadReportState.
     */
    @Override
    public UploadReportState getModelValue(String data) {
        return ConvertUtils.getModelValue(data, UploadReportState.class);
    }
}
