/*
 * Produces a text-only TempAModel for template codes Temp12 and qa, shown by the VIEW_TYPE_TEMP_X
 * view. Six labels are read from the content map through getLabel, and the link and routing fields
 * are copied from TempData. No image slot is set, and the class keeps no per-call state.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempXViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 问答
 */
public class TempXAnalysisData implements ITempAnalysisData {

    public static final String TAG = TempXAnalysisData.class.getName();

    public static final String TEMP_CODE = "Temp12";

    public TempXAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        // Temp12 and qa both resolve to this layout.
        return Arrays.asList(TEMP_CODE,"qa");
    }

    @Override
    public int genTempId() {
        return TempXViewBuilder.VIEW_TYPE_TEMP_X;
    }

    @Override
    public TempViewModel getViewTempModel(Object resourceEntry, TempData tempData) {
        TempAModel.Builder builder = new TempAModel.Builder();
        // tempData must be non-null; getContent is called on it directly.
        Map<String, Object> content = tempData.getContent();
        // Null or empty content leaves the builder untouched, so build() gets no labels, links or
        // resource entry.
        if (null != content && !content.isEmpty()) {
            // No image setter is called, so any image keys in content are ignored; here mProjectId
            // is set before mTemp.
            builder.mLabel01(AnalyUtils.getLabel(resourceEntry, "label01", content)) //提问内容
                    .mLabel02(AnalyUtils.getLabel(resourceEntry, "label02", content)) //发表人
                    .mLabel03(AnalyUtils.getLabel(resourceEntry, "label03", content)) //时间
                    .mLabel04(AnalyUtils.getLabel(resourceEntry, "label04", content)) // 浏览数
                    .mLabel05(AnalyUtils.getLabel(resourceEntry, "label05", content)) //回复数
                    .mLabel06(AnalyUtils.getLabel(resourceEntry, "label06", content)) // 悬赏数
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
