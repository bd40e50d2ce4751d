/*
 * Builds the TempAModel for template code Temp17, drawn as VIEW_TYPE_TEMP_S, from a resource entry
 * and its TempData. Four image slots and nine label slots are filled from the template content.
 * The link, scene, resource type, template code and project id come from TempData. Each call works
 * only on its own builder.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempSViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 营销
 */
public class TempSAnalysisData implements ITempAnalysisData {

    public static final String TAG = TempSAnalysisData.class.getName();

    /**
     * Sole entry of getTempCodes; any other template code is not claimed by this class.
     */
    public static final String TEMP_CODE = "Temp17";

    public TempSAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        // A new fixed-size list comes back on each call; it cannot grow or shrink.
        return Arrays.asList(TEMP_CODE);
    }

    @Override
    public int genTempId() {
        return TempSViewBuilder.VIEW_TYPE_TEMP_S;
    }

    @Override
    public TempViewModel getViewTempModel(Object resourceEntry, TempData tempData) {
        TempAModel.Builder builder = new TempAModel.Builder();
        // Requires a non-null tempData, because getContent is called before any check.
        Map<String, Object> content = tempData.getContent();
        // Null or empty content skips every setter, including those fed only by TempData and
        // resourceEntry, so the model is built from an untouched builder.
        if (null != content && !content.isEmpty()) {
            // label01 is read with getValue like the four images, while label02 to label09 use
            // getLabel; each slot is looked up in the content map by its literal key, e.g. image03
            // or label08.
            builder.mImage01(AnalyUtils.getValue(resourceEntry, "image01", content))
                    .mImage02(AnalyUtils.getValue(resourceEntry, "image02", content))
                    .mImage03(AnalyUtils.getValue(resourceEntry, "image03", content))
                    .mImage04(AnalyUtils.getValue(resourceEntry, "image04", content))
                    .mLabel01(AnalyUtils.getValue(resourceEntry, "label01", content))
                    .mLabel02(AnalyUtils.getLabel(resourceEntry, "label02", content))
                    .mLabel03(AnalyUtils.getLabel(resourceEntry, "label03", content))
                    .mLabel04(AnalyUtils.getLabel(resourceEntry, "label04", content))
                    .mLabel05(AnalyUtils.getLabel(resourceEntry, "label05", content))
                    .mLabel06(AnalyUtils.getLabel(resourceEntry, "label06", content))
                    .mLabel07(AnalyUtils.getLabel(resourceEntry, "label07", content))
                    .mLabel08(AnalyUtils.getLabel(resourceEntry, "label08", content))
                    .mLabel09(AnalyUtils.getLabel(resourceEntry, "label09", content))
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
