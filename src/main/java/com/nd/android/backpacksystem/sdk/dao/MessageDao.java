/*
 * Looks up message data for one user over REST through the timed get of the parent class.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.Message;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;

/**
 * 消息Dao
 */
public class MessageDao extends LoggableRestDao<Message> {
    public MessageDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/message";
    }

    /**
     * 根据用户UID查询消息信息model
     *
     * @param uid 用户唯一标识Id
     * @return 消息对象 Message
     * @throws DaoException
     */
    public Message getMessageByUserId(long uid) throws DaoException {

        // The uid is written straight into the query between braces, e.g. 42 gives ?uids={42}, so
        // the map passed below stays empty.
        String url = BackpackSdkConfig.serverUrl + "/c/message?uids={" + uid + "}";

        HashMap<String, Object> hp = new HashMap<>();
        return get(url, hp, Message.class);

    }


}
