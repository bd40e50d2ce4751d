/*
 * Turns a card template with the code "Temp_unknow" into a view model for the unknown view type.
 * getTempCodes reports that one code and genTempId reports the view type. getViewTempModel fills a
 * model builder with image01, label01, label02 and the mobile URL, reading them from the data
 * through the template's content map, and returns a model built without any setter call when that
 * map is null or empty.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.UnknownViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 解析未知类型
 */
public class UnknowAnalysisData implements ITempAnalysisData {

    public static final String TAG      = UnknowAnalysisData.class.getName();
    public static final String TEMP_CODE = "Temp_unknow";

    public UnknowAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        // Arrays.asList gives a fixed-size list, so a caller cannot add codes to or remove codes
        // from what is returned here.
        return Arrays.asList(TEMP_CODE);
    }

    @Override
    public int genTempId() {
        return UnknownViewBuilder.VIEW_TYPE_UNKNOWN;
    }

    @Override
    public TempViewModel getViewTempModel(Object data, TempData tempData) {
        TempAModel.Builder builder = new TempAModel.Builder();
        Map<String, Object> map = tempData.getContent();
        // A missing or empty content map still yields a built model, never null, so callers get a
        // model either way.
        if (map == null || map.isEmpty()) {
            return builder.build();
        }
        builder.mImage01(AnalyUtils.getValue(data, "image01", map));
        builder.mLabel01(AnalyUtils.getValue(data, "label01", map));
        builder.mLabel02(AnalyUtils.getValue(data, "label02", map));
        // Unlike the three fields above, the mobile URL is resolved from the template's own
        // getMobileUrl value rather than from a key in the content map.
        builder.mMobileUrl(AnalyUtils.getObjectValue(data, tempData.getMobileUrl()));
        builder.mTemp(tempData.getTemplateCode());
        return builder.build();
    }

}
