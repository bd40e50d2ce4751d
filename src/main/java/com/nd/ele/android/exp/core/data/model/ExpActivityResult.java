/*
 * Pairs the Intent sent back to onActivityResult with the UUID of the startActivityForResult call
 * it answers, so a result can be matched to its own request.
 */
package com.nd.ele.android.exp.core.data.model;

import android.content.Intent;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.UUID;

/**
 * 用于启动 startActivityForResult 的时候，包装要传递给 onActivityResult 的信息
 */
public class ExpActivityResult implements Serializable {

    /**
     * Match on this value rather than on the Intent, because the Intent alone does not show which
     * launch it answers.
     */
    private UUID uuid; // 每一次 startActivityForResult 都有一个唯一的uuid
    private Intent data;

    public ExpActivityResult(UUID uuid, Intent data) {
        this.uuid = uuid;
        this.data = data;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}
