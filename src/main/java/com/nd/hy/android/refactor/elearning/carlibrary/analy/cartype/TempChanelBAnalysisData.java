/*
 * One handler is shared by eight template codes, the four base codes and their x-suffixed
 * variants, and all of them map to the unknown view type id. It fills a TempAModel from the
 * template content map with four images and sixteen labels, plus two links, a unit id, project id,
 * scene code, resource type and the template code. Because the factory registers it last, it takes
 * over any of these codes if another handler also reports them.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.UnknownViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TempChanelBAnalysisData implements ITempAnalysisData {

    /**
     * Base codes; each is returned by getTempCodes and becomes a factory key.
     */
    public static final String TEMP_CODE_B = "TempB";
    public static final String TEMP_CODE_C = "TempC";
    public static final String TEMP_CODE_D = "TempD";
    public static final String TEMP_CODE_E = "TempE";

    /**
     * Variants with an x suffix share the same parsing; adding a code here also requires appending
     * it to getTempCodes.
     */
    public static final String TEMP_CODE_Bx = "TempBx";
    public static final String TEMP_CODE_Cx = "TempCx";
    public static final String TEMP_CODE_Dx = "TempDx";
    public static final String TEMP_CODE_Ex = "TempEx";

    public static final String TAG = TempChanelBAnalysisData.class.getName();

    public TempChanelBAnalysisData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getTempCodes() {
        return Arrays.asList(TEMP_CODE_B, TEMP_CODE_C, TEMP_CODE_D, TEMP_CODE_E, TEMP_CODE_Bx, TEMP_CODE_Cx, TEMP_CODE_Dx, TEMP_CODE_Ex);
    }

    @Override
    public int genTempId() {
        // Every code of this handler reports the same view type, so the view layer cannot tell B,
        // C, D or E apart by genTempId.
        return UnknownViewBuilder.VIEW_TYPE_UNKNOWN;
    }

    @Override
    public TempViewModel getViewTempModel(Object data, TempData tempData) {

        TempAModel.Builder builder = new TempAModel.Builder();
        Map<String, Object> map = tempData.getContent();

        // Null or empty content leaves the builder empty, so the returned model carries neither
        // the template code nor the raw data.
        if (map != null && !map.isEmpty()) {
            builder.mImage01(AnalyUtils.getValue(data, "image01", map));
            builder.mImage02(AnalyUtils.getValue(data, "image02", map));
            builder.mImage03(AnalyUtils.getValue(data, "image03", map));
            builder.mImage04(AnalyUtils.getValue(data, "image04", map));


            // Unlike the single-code handlers, this one reads labels with getValue rather than
            // getLabel, so labels get the same lookup as images.
            builder.mLabel01(AnalyUtils.getValue(data, "label01", map));
            builder.mLabel02(AnalyUtils.getValue(data, "label02", map));
            builder.mLabel03(AnalyUtils.getValue(data, "label03", map));
            builder.mLabel04(AnalyUtils.getValue(data, "label04", map));
            builder.mLabel05(AnalyUtils.getValue(data, "label05", map));
            builder.mLabel06(AnalyUtils.getValue(data, "label06", map));
            builder.mLabel07(AnalyUtils.getValue(data, "label07", map));
            builder.mLabel08(AnalyUtils.getValue(data, "label08", map));
            builder.mLabel09(AnalyUtils.getValue(data, "label09", map));
            builder.mLabel10(AnalyUtils.getValue(data, "label10", map));
            builder.mLabel11(AnalyUtils.getValue(data, "label11", map));
            builder.mLabel12(AnalyUtils.getValue(data, "label12", map));
            builder.mLabel13(AnalyUtils.getValue(data, "label13", map));
            builder.mLabel14(AnalyUtils.getValue(data, "label14", map));
            builder.mLabel15(AnalyUtils.getValue(data, "label15", map));
            builder.mLabel16(AnalyUtils.getValue(data, "label16", map));

            builder.mMobileUrl(AnalyUtils.getObjectValue(data, tempData.getMobileUrl()));//跳转链接
            // The unit id and the second link resolve against data the same way as the first link.
            builder.mUnitId(AnalyUtils.getObjectValue(data, tempData.getUnitId()));
            builder.mMobileUrl2(AnalyUtils.getObjectValue(data, tempData.getMobileUrl2()));//跳转链接2

            builder.scenesCode(tempData.getScenesCode());
            builder.resType(tempData.getResType());

            builder.mTemp(tempData.getTemplateCode());

            String projectId = AnalyUtils.getObjectValue(data, tempData.getProjectId());
            builder.mProjectId(projectId);
            builder.mObject(data);

        }

        return builder.build();
    }
}
