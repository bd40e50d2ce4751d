/*
 * Maps template code Temp03 to the TempA view type and builds a TempAModel from a data object and
 * its template description. The template's content map supplies field keys that AnalyUtils
 * resolves against the data: two images, eight labels, a container and a progress value. Links,
 * project id, scene code and resource type come from TempData itself.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempAViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TempAAnalysisData implements ITempAnalysisData {

    public static final String TEMP_CODE = "Temp03";
    public static final String TAG = TempDAnalysisData.class.getName();

    public TempAAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        // Single-element list, so the factory registers this handler under exactly one key.
        return Arrays.asList(TEMP_CODE);
    }

    @Override
    public int genTempId() {
        return TempAViewBuilder.VIEW_TYPE_TEMP_A;
    }

    @Override
    public TempViewModel getViewTempModel(Object data, TempData tempData) {

        TempAModel.Builder builder = new TempAModel.Builder();
        Map<String, Object> map = tempData.getContent();

        // When the template has no content entries, the builder is built untouched, so even mTemp
        // and mObject stay unset; tempData itself must be non-null or getContent throws.
        if (map != null && !map.isEmpty()) {
            builder.mImage01(AnalyUtils.getValue(data, "image01", map));
            builder.mImage02(AnalyUtils.getValue(data, "image02", map));


            // Labels go through getLabel rather than getValue, unlike the images and the
            // container.
            builder.mLabel01(AnalyUtils.getLabel(data, "label01", map));
            builder.mLabel02(AnalyUtils.getLabel(data, "label02", map));
            builder.mLabel03(AnalyUtils.getLabel(data, "label03", map));
            builder.mLabel04(AnalyUtils.getLabel(data, "label04", map));
            builder.mLabel05(AnalyUtils.getLabel(data, "label05", map));
            builder.mLabel06(AnalyUtils.getLabel(data, "label06", map));
            builder.mLabel07(AnalyUtils.getLabel(data, "label07", map));
            builder.mLabel08(AnalyUtils.getLabel(data, "label08", map));


            builder.mContainer01(AnalyUtils.getValue(data, "container01", map));
            builder.mProgress01(AnalyUtils.getValueInteger(data, "progress01", map));

            // The link and the project id are resolved against data via getObjectValue, using what
            // TempData stores for them.
            builder.mMobileUrl(AnalyUtils.getObjectValue(data, tempData.getMobileUrl()));//跳转链接
            String projectId = AnalyUtils.getObjectValue(data, tempData.getProjectId());

            builder.scenesCode(tempData.getScenesCode());
            builder.resType(tempData.getResType());

            builder.mTemp(tempData.getTemplateCode());

            builder.mProjectId(projectId);
            builder.mObject(data);

        }

        return builder.build();
    }
}
