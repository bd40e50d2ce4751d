package com.nd.android.weibo.bean.hot;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import java.util.List;

/**
 * The hot list's top banner entries.
 */
public class HotWbTopInfos extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<HotWbTopInfo> items;

    public List<HotWbTopInfo> getItems() {
        return items;
    }

    public void setItems(List<HotWbTopInfo> items) {
        this.items = items;
    }

}
