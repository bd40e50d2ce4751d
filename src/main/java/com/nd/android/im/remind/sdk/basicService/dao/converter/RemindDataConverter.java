package com.nd.android.im.remind.sdk.basicService.dao.converter;

import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;

import java.io.IOException;
import java.util.List;

/**
 * Turns a remind's server data into the database row and back (the data is kept as JSON).
 */
public final class RemindDataConverter {

    private static final String TAG = "RemindDataConverter";
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private RemindDataConverter() {
    }

    /**
     * @return the remind of a row; null when the row's JSON can't be read
     */
    public static RemindBean getFromEntity(RemindEntity pEntity) {
        if (pEntity == null || pEntity.getData() == null) {
            return null;
        }
        try {
            return MAPPER.readValue(pEntity.getData(), RemindBean.class);
        } catch (IOException e) {
            Log.w(TAG, "can't read remind " + pEntity.getRemindID() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * @return the row of a remind; null when the remind can't be written as JSON
     */
    public static RemindEntity getFromBean(RemindBean pBean) {
        if (pBean == null) {
            return null;
        }
        RemindEntity entity = new RemindEntity();
        entity.setRemindID(pBean.getRemindID());
        entity.setBizCode(pBean.getBizCode());
        entity.setSender(pBean.getSender());
        StringBuilder receivers = new StringBuilder(",");
        List<String> list = pBean.getReceivers();
        if (list != null) {
            for (String receiver : list) {
                receivers.append(receiver).append(',');
            }
        }
        entity.setReceivers(receivers.toString());
        try {
            entity.setData(MAPPER.writeValueAsString(pBean));
        } catch (IOException e) {
            Log.w(TAG, "can't write remind " + pBean.getRemindID() + ": " + e.getMessage());
            return null;
        }
        return entity;
    }
}
