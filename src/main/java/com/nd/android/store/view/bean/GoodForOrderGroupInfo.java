package com.nd.android.store.view.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The goods of an order delivered the same way: by express (0), taken at a self-take point (1) or
 * either (2); the self-take points all of them may be taken at.
 */
public class GoodForOrderGroupInfo implements Serializable {

    private String groupId;
    private int pickupType;
    private List<GoodForOrderInfo> goodForOrderInfoList;
    private List<String> selfIds = new ArrayList<>();

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getPickupType() {
        return pickupType;
    }

    public void setPickupType(int pickupType) {
        this.pickupType = pickupType;
    }

    public List<GoodForOrderInfo> getGoodForOrderInfoList() {
        return goodForOrderInfoList;
    }

    public void setGoodForOrderInfoList(List<GoodForOrderInfo> goodForOrderInfoList) {
        this.goodForOrderInfoList = goodForOrderInfoList;
    }

    public List<String> getSelfIds() {
        return selfIds;
    }

    public void setSelfIds(List<String> selfIds) {
        this.selfIds = selfIds;
    }
}
