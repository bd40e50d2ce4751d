/*
 * Declares storage for collected data: one insert method per record type (session status, login
 * history, event, error and device info), each returning a long, plus count, query of a
 * CollectedData batch, delete of a given batch and clear.
 */
package com.nd.cloudatlas.persist.sqlite;

import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.DeviceInfo;
import com.nd.cloudatlas.data.Event;
import com.nd.cloudatlas.data.LoginHis;
import com.nd.cloudatlas.data.SessionStatus;

public interface CollectedDataDao {

    int count();

    CollectedData query();

    /**
     * 删除数据
     */
    int delete(CollectedData collectedData);

    long insertSessionStatus(SessionStatus sessionStatus);

    long insertLoginHis(LoginHis loginHis);

    long insertEvent(Event event);

    /**
     * Fully qualified because a plain Error would resolve to java.lang.Error.
     */
    long insertError(com.nd.cloudatlas.data.Error error);

    long insertDeviceInfo(DeviceInfo deviceInfo);

    void clear();

}
