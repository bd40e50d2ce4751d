/*
 * Models the body of a flexbox message: summary, template id, supported languages, default
 * template and a parameter-value object. TemplatePresenter reads it from the raw message and
 * merges attribute overrides into the parameters through getParametervalueObject. It then passes
 * the string getters to the multi-language formatter.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox.bean;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlexBoxContent {

    @JsonProperty("summary")
    private String summary;
    @JsonProperty("templateId")
    private String templateId;
    @JsonProperty("support-languages")
    private String supportlanguages;
    @JsonProperty("parameter-value")
    private JSONObject parametervalue;
    @JsonProperty("default-template")
    private String defaulttemplate;

    public FlexBoxContent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getSupportlanguages() {
        return supportlanguages;
    }

    public void setSupportlanguages(String supportlanguages) {
        this.supportlanguages = supportlanguages;
    }

    /**
     * Gives the parameters as JSON text for a language-resource header, or an empty string when
     * none were parsed, so callers never get null.
     */
    @SuppressWarnings("ConstantConditions")
    public String getParametervalue() {
        return parametervalue == null ? "" : parametervalue.toString();
    }

    /**
     * On first use with no parsed parameters, creates and stores an empty object. Callers can then
     * add entries without a null check, and those entries stay in this bean.
     */
    @NonNull
    public JSONObject getParametervalueObject() {
        if (parametervalue == null){
            parametervalue = new JSONObject();
        }
        return parametervalue;
    }

    public void setParametervalue(JSONObject parametervalue) {
        this.parametervalue = parametervalue;
    }

    public String getDefaulttemplate() {
        return defaulttemplate;
    }

    public void setDefaulttemplate(String defaulttemplate) {
        this.defaulttemplate = defaulttemplate;
    }
}
