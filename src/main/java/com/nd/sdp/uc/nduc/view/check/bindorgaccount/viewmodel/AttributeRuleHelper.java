/*
 * Reads typed settings from a list of attribute rules, looking each one up by its rule code, where
 * the first match wins. If a rule's value has another type, the getters fall back to a default:
 * false for nullable, 200 for length, 2 for visible rows, and null for the strings and the item
 * list. A missing rule yields an empty string from the lookup, so the string getters return that
 * empty string rather than null in that case.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.uc.account.bean.BizAttributeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttributeRuleHelper {

    private List<? extends BizAttributeConfig.Rule> mRuleList;
    private AttributeRuleHelper(List<? extends BizAttributeConfig.Rule> ruleList){
        mRuleList = ruleList;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The list must not be null. It is stored as given and scanned again on each getter call.
     */
    public static AttributeRuleHelper create(@NonNull List<? extends BizAttributeConfig.Rule> ruleList){
       return new AttributeRuleHelper(ruleList);
    }

    /**
     * Example: a default_value rule holding an ArrayList of two strings becomes their JSON array
     * text. If the conversion throws, null is returned.
     */
    public String getDefaultValue(){
        Object ruleValue = getRuleValueByRuleKey("default_value");
        String resultValue;
        if (ruleValue instanceof String){
            resultValue = (String) ruleValue;
        } else if (ruleValue instanceof ArrayList){
            List require = null;
            try {
                require = (List) ruleValue;
                resultValue = JsonUtils.list2jsonStr(require);
            } catch (Exception e){
                resultValue = null;
            }
        } else {
            resultValue = null;
        }
        return resultValue;
    }

    public boolean getNullable(){
        Object ruleValue = getRuleValueByRuleKey("nullable");
        boolean result = false;
        if (ruleValue instanceof Boolean){
            result = ((Boolean) ruleValue).booleanValue();
        }
        return result;
    }

    public int getLength(){
        Object ruleValue = getRuleValueByRuleKey("length");
        int result = 200;
        if (ruleValue instanceof Integer){
            result = ((Integer) ruleValue).intValue();
        }
        return result;
    }

    public String getCheckRule(){
        Object ruleValue = getRuleValueByRuleKey("check_rule");
        String resultValue;
        if (ruleValue instanceof String){
            resultValue = (String) ruleValue;
        } else {
            resultValue = null;
        }
        return resultValue;
    }

    public String getCheckPrompt(){
        Object ruleValue = getRuleValueByRuleKey("check_prompt");
        String resultValue;
        if (ruleValue instanceof String){
            resultValue = (String) ruleValue;
        } else {
            resultValue = null;
        }
        return resultValue;
    }

    public int getRows(){
        Object ruleValue = getRuleValueByRuleKey("visible_rows");
        int result = 2;
        if (ruleValue instanceof Integer){
            result = ((Integer) ruleValue).intValue();
        }
        return result;
    }

    /**
     * The cast is unchecked: only the outer ArrayList type is verified, not that its elements are
     * string maps.
     */
    public ArrayList<HashMap<String, String>> getSelectorItemList(){
        ArrayList<HashMap<String,String>> result;
        Object ruleValue = getRuleValueByRuleKey("item_list");
        if (ruleValue instanceof ArrayList){
            result = (ArrayList<HashMap<String, String>>) ruleValue;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the value of the first rule whose code equals ruleKey, or an empty string when none
     * matches. Each getter then type-checks that value.
     */
    private Object getRuleValueByRuleKey(String ruleKey){
        Object result = "";
        for (BizAttributeConfig.Rule rule : mRuleList) {
            if (TextUtils.equals(rule.getRuleCode(),ruleKey)){
                result = rule.getRuleValue();
                break;
            }
        }
        return result;
    }

}
