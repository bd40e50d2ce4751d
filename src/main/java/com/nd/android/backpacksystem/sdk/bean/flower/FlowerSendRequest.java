package com.nd.android.backpacksystem.sdk.bean.flower;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A flower send: the flower item type, the target user and the amount (both in the address), and
 * the body's addition (the business data the send belongs to) and gami task.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowerSendRequest implements Serializable {

    @JsonIgnore
    private int itemTypeId;

    @JsonIgnore
    private long targetUid;

    @JsonIgnore
    private int amount;

    @JsonProperty("addition")
    private String addition;

    @JsonProperty("gami_task")
    private String gamiTask;

    public FlowerSendRequest(int itemTypeId, long targetUid, int amount, String addition, String gamiTask) {
        this.itemTypeId = itemTypeId;
        this.targetUid = targetUid;
        this.amount = amount;
        this.addition = addition;
        this.gamiTask = gamiTask;
    }

    public int getItemTypeId() {
        return itemTypeId;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public int getAmount() {
        return amount;
    }

    public String getAddition() {
        return addition;
    }

    public String getGamiTask() {
        return gamiTask;
    }
}
