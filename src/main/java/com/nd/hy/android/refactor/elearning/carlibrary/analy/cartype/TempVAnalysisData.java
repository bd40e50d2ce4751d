/*
 * Builds a TempAModel for the VIEW_TYPE_TEMP_V view from a resource entry and its TempData, for
 * template codes Temp14 and app_new. One image and four labels come from the content map, and the
 * remaining fields come from TempData.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempVViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * app
 */
public class TempVAnalysisData implements ITempAnalysisData {

    public static final String TAG = TempVAnalysisData.class.getName();

    public static final String TEMP_CODE = "Temp14";

    public TempVAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        // Both Temp14 and app_new select this layout.
        return Arrays.asList(TEMP_CODE,"app_new");
    }

    @Override
    public int genTempId() {
        return TempVViewBuilder.VIEW_TYPE_TEMP_V;
    }

    @Override
    public TempViewModel getViewTempModel(Object resourceEntry, TempData tempData) {
        TempAModel.Builder builder = new TempAModel.Builder();
        // tempData is dereferenced with no null check.
        Map<String, Object> content = tempData.getContent();
        // Null or empty content means no setter runs, so even mobileUrl and projectId, which do
        // not depend on content, are left unset.
        if (null != content && !content.isEmpty()) {
            // label01 and label02 go through getLabel, while label03 and label04 are read with
            // getValue like image01; the helper is chosen per slot, not per layout.
            builder.mImage01(AnalyUtils.getValue(resourceEntry, "image01", content))//imageUrl
                    .mLabel01(AnalyUtils.getLabel(resourceEntry, "label01", content))//name
                    .mLabel02(AnalyUtils.getLabel(resourceEntry, "label02", content))//介绍
                    .mLabel03(AnalyUtils.getValue(resourceEntry, "label03", content))//下载数
                    .mLabel04(AnalyUtils.getValue(resourceEntry, "label04", content))//mIsFromMobile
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
