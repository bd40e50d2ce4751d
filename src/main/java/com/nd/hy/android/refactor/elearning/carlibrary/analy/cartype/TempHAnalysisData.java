/*
 * Turns one resource entry and its TempData into a TempAModel for the VIEW_TYPE_TEMP_H view, and
 * reports Temp05 as the template code it serves. getViewTempModel reads each image, label and
 * progress slot from the template content through AnalyUtils. It then copies the routing fields
 * from TempData onto a single builder. No state is kept between calls.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempHViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 直播车
 */
public class TempHAnalysisData implements ITempAnalysisData {

    public static final String TAG = TempHAnalysisData.class.getName();
    /**
     * Only value returned by getTempCodes; the course-type strings declared below are not part of
     * that list.
     */
    public static final String TEMP_CODE = "Temp05";
    public static final String OPEN_COURSE_2 = "opencourse_2";
    public static final String COMPATIBLE_TYPE_ID = "auxo-open-course";
    public static final String TEACHING_COURSE = "teaching_course";
    public static final String OFFLINE_COURSE = "offline_course";
    public static final String LIVE_COURSE= "live_course";
    public static final String EXERCISE_COURSE = "exercise_course";

    public TempHAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        // Arrays.asList yields a fixed-size list, so adding or removing codes throws
        // UnsupportedOperationException.
        return Arrays.asList(TEMP_CODE);
    }

    @Override
    public int genTempId() {
        return TempHViewBuilder.VIEW_TYPE_TEMP_H;
    }

    @Override
    public TempViewModel getViewTempModel(Object resourceEntry, TempData tempData) {
        TempAModel.Builder builder = new TempAModel.Builder();
        // A null tempData throws NullPointerException here, as nothing checks it first.
        Map<String, Object> content = tempData.getContent();
        // With null or empty content no setter runs, not even mobileUrl, projectId, scenesCode or
        // mObject, which do not come from content, so build() gets a builder exactly as it was
        // created.
        if (null != content && !content.isEmpty()) {
            // progress01 is read with getValueInteger while the other slots use getValue or
            // getLabel; mobileUrl and projectId are resolved against resourceEntry, whereas
            // scenesCode, resType and the template code are copied from TempData as they are.
            builder.mImage01(AnalyUtils.getValue(resourceEntry, "image01", content))//0:logo;1:背景图片
                    .mLabel01(AnalyUtils.getLabel(resourceEntry, "label01", content))//课程名称
                    .mLabel02(AnalyUtils.getLabel(resourceEntry, "label02", content))//描述
                    .mLabel03(AnalyUtils.getLabel(resourceEntry, "label03", content))//讲师
                    .mLabel04(AnalyUtils.getLabel(resourceEntry, "label04", content))//开始时间
                    .mLabel05(AnalyUtils.getLabel(resourceEntry, "label05", content))//结束时间
                    .mLabel06(AnalyUtils.getLabel(resourceEntry, "label06", content))//已参与
                    .mLabel07(AnalyUtils.getLabel(resourceEntry, "label07", content))//未参加
                    .mProgress01(AnalyUtils.getValueInteger(resourceEntry, "progress01", content)) //进度条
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
