/*
 * Sends flowers to several users in one post. The item type id fills the path placeholder, the
 * SendFlowerPostData object is the request body, and the server reply comes back as a string.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

public class MulSendFlowerDao extends LoggableRestDao<String> {

    public MulSendFlowerDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/flower/batch/${item_type_id}";
    }

    public String mulSendFlower(String itemTypeId, SendFlowerPostData postData) throws DaoException {
        Map<String, Object> data = new HashMap<>();
        data.put("item_type_id", itemTypeId);

        // The map holds only path values; the body is the separate postData argument.
        return post(getResourceUri(), postData, data, String.class);
    }
}
