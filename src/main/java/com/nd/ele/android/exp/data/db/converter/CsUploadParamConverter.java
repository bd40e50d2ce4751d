/*
 * A DBFlow TypeConverter that keeps a CsUploadParam object as JSON text in one column. It
 * delegates to ConvertUtils.
 */
package com.nd.ele.android.exp.data.db.converter;

import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class CsUploadParamConverter extends TypeConverter<String, CsUploadParam>{

    public CsUploadParamConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getDBValue(CsUploadParam model) {
        return ConvertUtils.getDBValue(model);
    }

    /**
     * Empty or unparsable text gives null instead of a CsUploadParam with default fields.
     */
    @Override
    public CsUploadParam getModelValue(String data) {
        return ConvertUtils.getModelValue(data, CsUploadParam.class);
    }
}
