/*
 * Holds the flexbox entry of a message's attributes: a state string and a parameter-value object
 * whose entries TemplatePresenter copies over the body's parameters.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox.bean;

import android.support.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttrFlexBean {

    /**
     * Keeps "0" when the bean is built directly or the JSON has no state field.
     */
    @JsonProperty("state")
    private String state = "0";
    /**
     * Starts as an empty object, so a freshly built bean carries no overrides instead of null.
     */
    @JsonProperty("parameter-value")
    private JSONObject parametervalueObj = new JSONObject();

    public AttrFlexBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public JSONObject getParametervalueObj() {
        return parametervalueObj;
    }

    public void setParametervalueObj(JSONObject parametervalueObj) {
        this.parametervalueObj = parametervalueObj;
    }
}
