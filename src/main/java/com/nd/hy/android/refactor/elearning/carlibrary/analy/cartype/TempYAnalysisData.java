/*
 * Builds the TempAModel for VIEW_TYPE_TEMP_Y from a resource entry and its TempData, and claims
 * template codes Temp11, community and questionnaire. Two image slots and six label slots are read
 * from the content map, then link and routing fields from TempData are added. No state survives
 * between calls.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempYViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 评测
 */
public class TempYAnalysisData implements ITempAnalysisData {
    public static final String TAG = TempYAnalysisData.class.getName();

    public static final String TEMP_CODE = "Temp11";

    public TempYAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        // Three codes, Temp11, community and questionnaire, share this one layout.
        return Arrays.asList(TEMP_CODE,"community","questionnaire");
    }

    @Override
    public int genTempId() {
        return TempYViewBuilder.VIEW_TYPE_TEMP_Y;
    }

    @Override
    public TempViewModel getViewTempModel(Object resourceEntry, TempData tempData) {
        TempAModel.Builder builder = new TempAModel.Builder();
        // A null tempData fails here with NullPointerException.
        Map<String, Object> content = tempData.getContent();
        // Empty or null content skips the whole chain, so the result carries neither slot values
        // nor mobileUrl, projectId or the resource entry.
        if (null != content && !content.isEmpty()) {
            // image01 and image02 use getValue and all six labels use getLabel; projectId and
            // mobileUrl are resolved against resourceEntry, while scenesCode, resType and the
            // template code come from TempData unchanged.
            builder.mImage01(AnalyUtils.getValue(resourceEntry, "image01", content))//分享者头像
                    .mImage02(AnalyUtils.getValue(resourceEntry, "image02", content))
                    .mLabel01(AnalyUtils.getLabel(resourceEntry, "label01", content))// hot
                    .mLabel02(AnalyUtils.getLabel(resourceEntry, "label02", content))//价格
                    .mLabel03(AnalyUtils.getLabel(resourceEntry, "label03", content))//title
                    .mLabel04(AnalyUtils.getLabel(resourceEntry, "label04", content))
                    .mLabel05(AnalyUtils.getLabel(resourceEntry, "label05", content))//报名人数
                    .mLabel06(AnalyUtils.getLabel(resourceEntry, "label06", content))//时间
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
