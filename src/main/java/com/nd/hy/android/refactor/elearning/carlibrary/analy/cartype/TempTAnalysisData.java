/*
 * Maps a resource entry and its TempData onto a TempAModel for the VIEW_TYPE_TEMP_T view,
 * answering to both Temp16 and lecturer_new. Three image slots and seven label slots are read from
 * the content map, then link and routing fields are taken from TempData. Nothing is stored on the
 * instance.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempTViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 讲师
 */
public class TempTAnalysisData implements ITempAnalysisData {

    public static final String TAG = TempTAnalysisData.class.getName();

    public static final String TEMP_CODE = "Temp16";

    public TempTAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        // Two codes map to the same view, Temp16 and lecturer_new, and both lead to the same slot
        // layout in getViewTempModel.
        return Arrays.asList(TEMP_CODE,"lecturer_new");
    }

    @Override
    public int genTempId() {
        return TempTViewBuilder.VIEW_TYPE_TEMP_T;
    }

    @Override
    public TempViewModel getViewTempModel(Object resourceEntry, TempData tempData) {
        TempAModel.Builder builder = new TempAModel.Builder();
        // tempData must not be null; it is used before any check.
        Map<String, Object> content = tempData.getContent();
        // If content is null or empty, build() runs on a fresh builder, so the model has neither
        // slot values nor mobileUrl, projectId or the resource entry itself.
        if (null != content && !content.isEmpty()) {
            // label01 goes through getValue and label02 to label07 through getLabel; mObject is
            // set last and hands the raw resourceEntry to the model.
            builder.mImage01(AnalyUtils.getValue(resourceEntry, "image01", content))
                    .mImage02(AnalyUtils.getValue(resourceEntry, "image02", content))
                    .mImage03(AnalyUtils.getValue(resourceEntry, "image03", content))
                    .mLabel01(AnalyUtils.getValue(resourceEntry, "label01", content))
                    .mLabel02(AnalyUtils.getLabel(resourceEntry, "label02", content))
                    .mLabel03(AnalyUtils.getLabel(resourceEntry, "label03", content))
                    .mLabel04(AnalyUtils.getLabel(resourceEntry, "label04", content))
                    .mLabel05(AnalyUtils.getLabel(resourceEntry, "label05", content))
                    .mLabel06(AnalyUtils.getLabel(resourceEntry, "label06", content))
                    .mLabel07(AnalyUtils.getLabel(resourceEntry, "label07", content))
                    .mMobileUrl(AnalyUtils.getObjectValue(resourceEntry, tempData.getMobileUrl())) //mobileUrl
                    .scenesCode(tempData.getScenesCode())// scenesCode
                    .resType(tempData.getResType()) //resType
                    .mTemp(tempData.getTemplateCode())//模板编码
                    .mProjectId(AnalyUtils.getObjectValue(resourceEntry, tempData.getProjectId())) //项目Id
                    .mObject(resourceEntry);
        }
        return builder.build();
    }

}
