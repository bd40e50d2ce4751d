/*
 * Wraps the items array of a server response, and contentAs makes Jackson build each element as a
 * RemindBean. The list starts empty rather than null, but the setter stores whatever it is given.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 提醒Bean列表
 */
public class RemindBeanList {

    @JsonProperty("items")
    @JsonDeserialize(contentAs = RemindBean.class)
    private List<RemindBean> mItems = new ArrayList<>();

    public RemindBeanList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<RemindBean> getItems() {
        return mItems;
    }

    public void setItems(List<RemindBean> pItems) {
        mItems = pItems;
    }
}
