package com.nd.android.cmtirt.dao.interaction.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * The privilege (reward function) an interaction uses: the function and the user's function instance.
 */
public class Reward extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("function_id")
    private String functionId;
    @JsonProperty("user_function_id")
    private String userFunctionId;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getUserFunctionId() {
        return userFunctionId;
    }

    public void setUserFunctionId(String userFunctionId) {
        this.userFunctionId = userFunctionId;
    }

}
