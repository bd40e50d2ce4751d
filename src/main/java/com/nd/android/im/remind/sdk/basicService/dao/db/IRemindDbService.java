package com.nd.android.im.remind.sdk.basicService.dao.db;

import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;

import java.util.List;

/**
 * The reminds kept on the device.
 */
public interface IRemindDbService {

    /**
     * @return the remind, null when it is not kept
     */
    RemindEntity get(String pRemindID);

    /**
     * @return the reminds of the business that the user sent, newest first
     */
    List<RemindEntity> getBySender(String pBizCode, long pUid, int pOffset, int pLimit);

    /**
     * @return the reminds of the business that the user received, newest first
     */
    List<RemindEntity> getByReceiver(String pBizCode, long pUid, int pOffset, int pLimit);

    void saveOrUpdate(RemindEntity pEntity);

    void delete(String pRemindID);

    void deleteBatch(List<String> pRemindIDs);
}
