/*
 * Maps resource entries for Temp13 and note onto a TempAModel shown by the VIEW_TYPE_TEMP_W view.
 * getViewTempModel reads one image and six labels from the template content. It adds link, scene,
 * resource type, template code and project id from TempData and builds the model in one pass.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempWViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 笔记
 */
public class TempWAnalysisData implements ITempAnalysisData {

    public static final String TAG = TempWAnalysisData.class.getName();

    public static final String TEMP_CODE = "Temp13";

    public TempWAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        // Temp13 and note are the two codes routed to this layout.
        return Arrays.asList(TEMP_CODE,"note");
    }

    @Override
    public int genTempId() {
        return TempWViewBuilder.VIEW_TYPE_TEMP_W;
    }

    @Override
    public TempViewModel getViewTempModel(Object resourceEntry, TempData tempData) {
        TempAModel.Builder builder = new TempAModel.Builder();
        // Throws NullPointerException for a null tempData, as content is read without a check.
        Map<String, Object> content = tempData.getContent();
        // A model is still returned when content is null or empty, but it is built from an
        // untouched builder, with no resource entry attached.
        if (null != content && !content.isEmpty()) {
            // All six labels go through getLabel and image01 through getValue, each looked up by
            // its literal key in content.
            builder.mImage01(AnalyUtils.getValue(resourceEntry, "image01", content))//imageUrl
                    .mLabel01(AnalyUtils.getLabel(resourceEntry, "label01", content))//名称
                    .mLabel02(AnalyUtils.getLabel(resourceEntry, "label02", content))//评论
                    .mLabel03(AnalyUtils.getLabel(resourceEntry, "label03", content))//点读数
                    .mLabel04(AnalyUtils.getLabel(resourceEntry, "label04", content))
                    .mLabel05(AnalyUtils.getLabel(resourceEntry, "label05", content))
                    .mLabel06(AnalyUtils.getLabel(resourceEntry, "label06", content))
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
