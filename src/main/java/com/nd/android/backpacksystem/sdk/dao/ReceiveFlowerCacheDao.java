/*
 * Reads the received flower count of one item type for a user through CacheDao instead of the
 * timed REST base. Its detail data source points at the count API with an expiry setting of 21600.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.flower.ReceiveFlowerAmount;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

public class ReceiveFlowerCacheDao extends CacheDao<ReceiveFlowerAmount> {

    public ReceiveFlowerCacheDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl +
                "/c/flower/${item_type_id}/receivedCount?target_uid=${uid}";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // 60 * 60 * 6 = 21600 is passed to withExpire on top of the parent's default detail
        // definition.
        return super.getDefaultDetailDefine()
                .withApi(getResourceUri())
                .withExpire(60 * 60 * 6);
    }

    public ReceiveFlowerAmount getReceiveFlowerAmount(int itemTypeId, long uid, boolean forceNet) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>(4);
        params.put("uid", uid);
        params.put("item_type_id", itemTypeId);

        // forceNet is passed through with the params, whose keys match the ${uid} and
        // ${item_type_id} placeholders.
        return get(getDefaultDetailDataLayer(), params, forceNet);
    }
}
