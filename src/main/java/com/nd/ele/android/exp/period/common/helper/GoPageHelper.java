package com.nd.ele.android.exp.period.common.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.utils.CmpUtils;
import com.nd.ele.android.exp.period.common.constants.CmpConstants;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

public class GoPageHelper {

    public static final String TAG = "GoPageHelper";

    public GoPageHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void goPageToEnroll(Context context, String trainId, String trainType) {
        Map<String, String> paramMap = new HashMap<>();
        // unit_id is added even when trainId is null. type is added only when it is non-empty, so
        // an empty trainType leaves it out of the address.
        paramMap.put(CmpConstants.Param.UNIT_ID, trainId);
        if (!TextUtils.isEmpty(trainType))
            paramMap.put(CmpConstants.Param.TYPE, trainType);
        String cmp = CmpConstants.PageHost.ERROLL + CmpConstants.PageName.ENROLL;
        cmp = CmpUtils.montageCmpParam(cmp, paramMap);
        ExpGoPageHelper.goPage(context,cmp);
    }

    public static void toWqOnlineExamList(Context context, String onlineExamName, String onlineExamId) {
        // The URL starts with a newline, and the values are encoded before they are concatenated.
        String url = "\n" +
                "cmp://com.nd.sdp.component.elearning-exam-player/wq_online_exam_list?" +
                "exam_name=" + encodeParam(onlineExamName) + "&" +
                "online_exam_id=" + encodeParam(onlineExamId);
        ExpGoPageHelper.goPage(context, url);
    }

    public static void goPageToFaq(Context context, String custom_id, String target_id, String target_name, String custom_type
            , String context_id, String biz_view, String biz_url, String from) {
        StringBuilder stringBuilder = new StringBuilder();
        // Values are encoded before they are appended. A null argument becomes an empty value.
        stringBuilder.append("cmp://com.nd.sdp.component.ele-qa/qa_my_list");
        // The first pair starts the query with ? and each later pair with &. All eight keys are
        // written even when a value is empty, so the page receives the full set.
        stringBuilder.append("?custom_id=" + encodeParam(custom_id));
        stringBuilder.append("&target_id=" + encodeParam(target_id));
        stringBuilder.append("&target_name=" + encodeParam(target_name));
        stringBuilder.append("&custom_type=" + encodeParam(custom_type));
        stringBuilder.append("&context_id=" + encodeParam(context_id));
        stringBuilder.append("&biz_view=" + encodeParam(biz_view));
        stringBuilder.append("&biz_url=" + encodeParam(biz_url));
        stringBuilder.append("&from=" + encodeParam(from));
        ExpGoPageHelper.goPage(context,stringBuilder.toString());
    }

    private static String encodeParam(String value) {
        // Uri.encode percent-encodes reserved characters; for example, a b&c becomes a%20b%26c, so
        // an & inside a value stays part of that value.
        return value == null ? "" : Uri.encode(value);
    }

}
