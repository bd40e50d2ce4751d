/*
 * Wraps the items array of an authorization-request list response, and contentAs makes Jackson
 * build each element as a RemindRequestBean. It offers only a getter, which returns the live list.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求提醒，列表Json bean
 */
public class RemindRequestListBean implements Serializable {
    @JsonProperty("items")
    @JsonDeserialize(contentAs = RemindRequestBean.class)
    private List<RemindRequestBean> mItems = new ArrayList<>();

    public RemindRequestListBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public List<RemindRequestBean> getItems() {
        return mItems;
    }
}
