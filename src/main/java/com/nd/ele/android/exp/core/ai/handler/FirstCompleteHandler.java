/*
 * On message 9 with a map payload, checks the payload's numeric "value" against every condition in
 * a type-2 config. Each condition key is a comparison mark (gt, ge, lt, le, eq) and its entry is
 * the bound. When every condition holds, a value of exactly 1.0 gets an inspire-like line with
 * display time 86400; any other value gets a talk whose button link carries the payload's
 * "hash_code". Any missing, mistyped or unreadable input ends the call without speaking, and false
 * is returned in every case.
 */
package com.nd.ele.android.exp.core.ai.handler;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.core.utils.DoubleUtils;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.PluginConfigItemConfig;
import com.nd.ele.android.exp.data.util.NumberUtil;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 初次完成处理器
 */
public class FirstCompleteHandler extends AbsAIHandler {
    private static final String TAG = FirstCompleteHandler.class.getSimpleName();

    public FirstCompleteHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int msgId, Object data) {
        if (9 != msgId) {
            return false;
        }
        if (!(data instanceof Map)) {
            return false;
        }
        Map<String, Object> argMap = (Map) data;
        Object valueObj = argMap.get("value");
        if (!(valueObj instanceof Number)) {
            return false;
        }
        PluginConfigItemConfig config = mConfig.getConfig();
        if (config == null) {
            return false;
        }
        if (config.getType() != 2 || config.getValue() == null) {
            return false;
        }
        Map<String, Double> conditionMap = null;
        try {
            // Converts the config value to JSON and back with Jackson, so whatever object it was
            // parsed into becomes a map from mark to bound; if that fails, the stack trace is
            // printed, the map stays null and the next check returns.
            conditionMap = ObjectMapperWrapperUtils.readValue(ObjectMapperUtils.getMapperInstance().writeValueAsString(config.getValue()), HashMap.class);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        if (conditionMap == null) {
            return false;
        }
        double value = 0.0;
        Set<String> markSet = conditionMap.keySet();
        // A config with no conditions never triggers the notice.
        if (markSet == null || markSet.isEmpty()) {
            return false;
        }
        // Every mark must match, and the first mismatch or unknown mark returns at once. Example:
        // with {"ge":0.6,"lt":1.0}, a value of 0.8 passes both, while 1.0 fails "lt".
        for (String mark : markSet) {
            try {
                value = NumberUtil.toDouble(valueObj);
                Number needPercent = conditionMap.get(mark);
                if (!rangeMatch(value, NumberUtil.toDouble(needPercent), mark)) {
                    return false;
                }
            } catch (NumberFormatException e) {
                ExpLog.e(TAG, e.toString());
                return false;
            }
        }
        // BigDecimal.equals compares scale as well as value. BigDecimal.valueOf(double) goes
        // through Double.toString, so a value of 1.0 gives "1.0" on both sides and matches.
        // Example: 1.0 takes the inspire-like branch; 0.95 takes the button branch.
        BigDecimal valueDecimal = BigDecimal.valueOf(value);
        BigDecimal wholePercent = BigDecimal.valueOf(1.0d);
        if (valueDecimal.equals(wholePercent)) {// 100%
            showInspireLike(mConfig.getNotice(), null, 86400, true);
        } else {
            List<AIButtonItem> buttons = new ArrayList<>(1);
            AIButtonItem button = new AIButtonItem();
            button.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_keep_on_working);
            button.style = 0;
            // The hash_code entry is appended as an object; by Java string concatenation a missing
            // entry becomes the text null.
            button.cmpLink = "event://ele_exp_core_finish_current_page?hash_code=" + argMap.get("hash_code");
            buttons.add(button);
            showTalk(mConfig.getNotice(), buttons);
        }
        return false;
    }

    /**
     * Checks value against percent with the operator named by mark, and depends on
     * DoubleUtils.compare returning -1, 0 or 1. An empty or unknown mark gives false. Example:
     * "gt" with 0.8 and 0.6 compares to 1, so the result is true; "le" with 0.6 and 0.6 compares
     * to 0, so it is also true.
     */
    private boolean rangeMatch(double value, double percent, String mark) {
        if (TextUtils.isEmpty(mark)) {
            return false;
        }
        boolean result = true;
        switch (mark) {
            case "gt":// 大于
                if (DoubleUtils.compare(value, percent) != 1) {
                    result = false;
                }
                break;
            case "ge":// 大于等于
                if (DoubleUtils.compare(value, percent) == -1) {
                    result = false;
                }
                break;
            case "lt":// 小于
                if (DoubleUtils.compare(value, percent) != -1) {
                    result = false;
                }
                break;
            case "le":// 小于等于
                if (DoubleUtils.compare(value, percent) == 1) {
                    result = false;
                }
                break;
            case "eq":// 等于
                if (DoubleUtils.compare(value, percent) != 0) {
                    result = false;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}
