package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;

/**
 * Clears the list of flowers to give back (the rebate list) of the signed-in user.
 */
public class CleanGiveBackListDao extends LoggableRestDao<String> {

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/flower/${item_type_id}/giveback";
    }

    public String cleanGiveBackList(String itemTypeId) throws DaoException {
        HashMap<String, Object> hp = new HashMap<String, Object>();
        hp.put("item_type_id", itemTypeId);
        return delete(getResourceUri(), hp, String.class);
    }
}
