/*
 * Wraps the items array of a server response, and contentAs makes Jackson build each element as an
 * AlarmBean. The list starts empty rather than null, but the setter stores whatever it is given.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 备忘提醒 event bean列表
 */
public class AlarmBeanList {

    @JsonProperty("items")
    @JsonDeserialize(contentAs = AlarmBean.class)
    private List<AlarmBean> mAlarms = new ArrayList<>();

    public AlarmBeanList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<AlarmBean> getAlarms() {
        return mAlarms;
    }

    public void setAlarms(List<AlarmBean> pAlarms) {
        mAlarms = pAlarms;
    }
}
