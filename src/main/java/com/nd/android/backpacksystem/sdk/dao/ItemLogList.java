/*
 * Public wrapper that item log responses decode into; the logs query hands it whole to callers.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.BaseDataList;
import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ItemLogList extends BaseDataList<ItemLog> {

    public ItemLogList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
