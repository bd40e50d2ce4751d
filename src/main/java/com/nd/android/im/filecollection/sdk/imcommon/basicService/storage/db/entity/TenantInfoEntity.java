package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A tenant: the file collection the service keeps for one business id (a group), with the order
 * its listings take. A row of the tenant table and the service's tenant JSON.
 */
@DatabaseTable(tableName = "tb_tenant")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TenantInfoEntity {

    @DatabaseField(generatedId = true)
    @com.fasterxml.jackson.annotation.JsonIgnore
    private long mId;

    @DatabaseField(columnName = "biz_id")
    @JsonProperty("biz_id")
    private long mBizID;

    @DatabaseField(columnName = "tenant_id")
    @JsonProperty("tenant_id")
    private long mTenantID;

    @DatabaseField(columnName = "sort_type")
    @JsonProperty("sort")
    private String mSortType;

    @DatabaseField(columnName = "order_type")
    @JsonProperty("order_by")
    private String mOrderType;

    public long getId() {
        return mId;
    }

    public void setId(long pId) {
        mId = pId;
    }

    public long getBizID() {
        return mBizID;
    }

    public long getTenantID() {
        return mTenantID;
    }

    public String getSortType() {
        return mSortType;
    }

    public String getOrderType() {
        return mOrderType;
    }
}
