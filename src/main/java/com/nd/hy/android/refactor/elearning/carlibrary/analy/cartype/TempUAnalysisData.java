/*
 * Serves template code Temp15 and ten further codes, all mapped to the VIEW_TYPE_TEMP_U view.
 * getViewTempModel fills three image slots and seven label slots from the template content. It
 * also copies link and routing data from TempData into one TempAModel builder. The instance holds
 * no state.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempUViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 学习
 */
public class TempUAnalysisData implements ITempAnalysisData {

    public static final String TAG = TempUAnalysisData.class.getName();

    public static final String TEMP_CODE = "Temp15";

    public TempUAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        // Eleven codes share this layout; opencourse_2, live_course, offline_course,
        // exercise_course and teaching_course have the same values as constants in
        // TempHAnalysisData but are written here as literals, so changing those constants leaves
        // this list as it is.
        return Arrays.asList(TEMP_CODE,"auxo-train","business_course","opencourse_2","open-course","plan","e-certificate","exercise_course","live_course","offline_course","teaching_course");
    }

    @Override
    public int genTempId() {
        return TempUViewBuilder.VIEW_TYPE_TEMP_U;
    }

    @Override
    public TempViewModel getViewTempModel(Object resourceEntry, TempData tempData) {
        TempAModel.Builder builder = new TempAModel.Builder();
        // getContent is called without a guard, so a null tempData throws NullPointerException.
        Map<String, Object> content = tempData.getContent();
        // For null or empty content the whole chain below is skipped and an untouched builder is
        // built.
        if (null != content && !content.isEmpty()) {
            // Only image01 to image03 and label01 to label07 are read; any other key in content,
            // such as image04, is ignored for this layout.
            builder.mImage01(AnalyUtils.getValue(resourceEntry, "image01", content))//默认icon
                    .mImage02(AnalyUtils.getValue(resourceEntry, "image02", content))//imageUrl
                    .mImage03(AnalyUtils.getValue(resourceEntry, "image03", content))//icon
                    .mLabel01(AnalyUtils.getValue(resourceEntry, "label01", content))//rank
                    .mLabel02(AnalyUtils.getLabel(resourceEntry, "label02", content))//title
                    .mLabel03(AnalyUtils.getLabel(resourceEntry, "label03", content))//价格
                    .mLabel04(AnalyUtils.getLabel(resourceEntry, "label04", content))//标题
                    .mLabel05(AnalyUtils.getLabel(resourceEntry, "label05", content))//时间
                    .mLabel06(AnalyUtils.getLabel(resourceEntry, "label06", content))//学习数输
                    .mLabel07(AnalyUtils.getLabel(resourceEntry, "label07", content))//正在学习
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
