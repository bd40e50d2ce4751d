package com.nd.android.cmtirt.bean.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * The interaction settings of an object (use flag 1: interactions are on).
 */
public class CmtIrtConfig extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("use_flag")
    private int useFlag;

    public int getUseFlag() {
        return useFlag;
    }

    public void setUseFlag(int useFlag) {
        this.useFlag = useFlag;
    }

}
