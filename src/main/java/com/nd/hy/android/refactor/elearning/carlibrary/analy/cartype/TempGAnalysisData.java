/*
 * Handles template code Temp18 with the TempG view type and builds a TempAModel from the template
 * content map and a data object. It reads one image, seven labels and an integer progress value.
 * It then resolves the link and project id against the data and copies scene code, resource type
 * and template code from TempData.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempGViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TempGAnalysisData implements ITempAnalysisData {

    public static final String EXERCISE_COURSE = "exercise_course";
    public static final String TEACHING_COURSE = "teaching_course";
    public static final String LIVE_COURSE = "live_course";
    public static final String OPEN_COURSE_2 = "opencourse_2";
    public static final String OFFLINE_COURSE = "offline_course";
    public static final String COMPATIBLE_TYPE_ID = "auxo-open-course";

    public static final String TEMP_CODE = "Temp18";
    public static final String TAG = TempGAnalysisData.class.getName();

    public TempGAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        // One code only, Temp18. If another handler reported the same code, whichever sits later
        // in the factory list would keep the key.
        return Arrays.asList(TEMP_CODE);
    }

    @Override
    public int genTempId() {
        return TempGViewBuilder.VIEW_TYPE_TEMP_G;
    }

    @Override
    public TempViewModel getViewTempModel(Object data, TempData tempData) {

        TempAModel.Builder builder = new TempAModel.Builder();
        Map<String, Object> map = tempData.getContent();

        // Null or empty content returns an empty model without template code or data; tempData
        // itself must be non-null.
        if (map != null && !map.isEmpty()) {
            builder.mImage01(AnalyUtils.getValue(data, "image01", map));

            // Seven labels, label01 to label07, all via getLabel; keys past label07 are ignored.
            builder.mLabel01(AnalyUtils.getLabel(data, "label01", map));
            builder.mLabel02(AnalyUtils.getLabel(data, "label02", map));
            builder.mLabel03(AnalyUtils.getLabel(data, "label03", map));
            builder.mLabel04(AnalyUtils.getLabel(data, "label04", map));
            builder.mLabel05(AnalyUtils.getLabel(data, "label05", map));
            builder.mLabel06(AnalyUtils.getLabel(data, "label06", map));
            builder.mLabel07(AnalyUtils.getLabel(data, "label07", map));

            // Progress uses getValueInteger, so this field gets the integer lookup while images
            // use getValue.
            builder.mProgress01(AnalyUtils.getValueInteger(data, "progress01", map));
            builder.mMobileUrl(AnalyUtils.getObjectValue(data, tempData.getMobileUrl()));//跳转链接
            builder.scenesCode(tempData.getScenesCode());
            builder.resType(tempData.getResType());

            // Project id is resolved here but assigned only after the template code is set.
            String projectId = AnalyUtils.getObjectValue(data, tempData.getProjectId());

            builder.mTemp(tempData.getTemplateCode());

            builder.mProjectId(projectId);
            builder.mObject(data);

        }

        return builder.build();
    }
}
