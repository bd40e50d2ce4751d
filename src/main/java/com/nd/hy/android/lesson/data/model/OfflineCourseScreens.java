/*
 * Holds one set of screen items for an offline course and user. Jackson fills total and items from
 * the JSON keys "total" and "items". offlineCourseId and userId have no JSON mapping and are set
 * separately. As a DBFlow BaseModel, it is stored by OfflineCourseScreens_Adapter, which uses the
 * two ids as a composite key and keeps items as a single text column.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class OfflineCourseScreens extends BaseModel {

    /**
     * Stored in the _id column, so together with userId it identifies the row.
     */
    private String offlineCourseId;

    private String userId;

    @JsonProperty("total")
    private int total;

    @JsonProperty("items")
    private List<OfflineCourseScreenItem> items;

    public OfflineCourseScreens() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getOfflineCourseId() {
        return offlineCourseId;
    }

    public void setOfflineCourseId(String offlineCourseId) {
        this.offlineCourseId = offlineCourseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OfflineCourseScreenItem> getItems() {
        return items;
    }

    public void setItems(List<OfflineCourseScreenItem> items) {
        this.items = items;
    }
}
