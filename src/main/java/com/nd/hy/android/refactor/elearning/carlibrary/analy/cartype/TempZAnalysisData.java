/*
 * Maps a resource entry and its TempData onto a TempAModel for VIEW_TYPE_TEMP_Z, serving Temp10
 * plus eleven other codes. getViewTempModel fills two image slots and six label slots from the
 * content map through AnalyUtils, then adds link and routing fields from TempData. Each call uses
 * its own builder.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempZViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 课程项目
 */
public class TempZAnalysisData implements ITempAnalysisData {

    public static final String TAG = TempZAnalysisData.class.getName();

    public static final String TEMP_CODE = "Temp10";

    public TempZAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        // Twelve codes in all route here; a fixed-size list is rebuilt on each call, so callers
        // cannot add codes to it or remove them.
        return Arrays.asList(TEMP_CODE,"competition","standard_exam","custom_exam","design_methodlogy_exam","design_methodlogy_exercise","pk","barrier","level_game","online_exam","offline_exam","ability_exam");
    }

    @Override
    public int genTempId() {
        return TempZViewBuilder.VIEW_TYPE_TEMP_Z;
    }

    @Override
    public TempViewModel getViewTempModel(Object resourceEntry, TempData tempData) {
        TempAModel.Builder builder = new TempAModel.Builder();
        // Requires a non-null tempData, which is read before any check.
        Map<String, Object> content = tempData.getContent();
        // When content is null or empty, build() runs on an empty builder and the model gets no
        // slots, links or resource entry.
        if (null != content && !content.isEmpty()) {
            // Both images use getValue and every label uses getLabel, each found by its literal
            // key, e.g. label05 or image02; mObject is the last setter and attaches the raw entry.
            builder.mImage01(AnalyUtils.getValue(resourceEntry, "image01", content))//imageUrl
                    .mImage02(AnalyUtils.getValue(resourceEntry, "image02", content))//state
                    .mLabel01(AnalyUtils.getLabel(resourceEntry, "label01", content))//title
                    .mLabel02(AnalyUtils.getLabel(resourceEntry, "label02", content))//报名时间，考试时间
                    .mLabel03(AnalyUtils.getLabel(resourceEntry, "label03", content))//报名人数
                    .mLabel04(AnalyUtils.getLabel(resourceEntry, "label04", content))//icon
                    .mLabel05(AnalyUtils.getLabel(resourceEntry, "label05", content))//报名时间字符串
                    .mLabel06(AnalyUtils.getLabel(resourceEntry, "label06", content))//pv
                    .mMobileUrl(AnalyUtils.getObjectValue(resourceEntry, tempData.getMobileUrl())) //mobileUrl
                    .scenesCode(tempData.getScenesCode())// scenesCode
                    .resType(tempData.getResType()) //resType
                    .mProjectId(AnalyUtils.getObjectValue(resourceEntry, tempData.getProjectId())) //项目Id
                    .mTemp(tempData.getTemplateCode())//模板编码
                    .mObject(resourceEntry);
        }
        return builder.build();
    }

}
