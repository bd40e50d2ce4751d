package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import java.util.List;

/**
 * The image layouts the service offers.
 */
public class MicroblogImageLayouts extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<MicroblogImageLayout> items;

    public List<MicroblogImageLayout> getItems() {
        return items;
    }

    public void setItems(List<MicroblogImageLayout> items) {
        this.items = items;
    }

}
