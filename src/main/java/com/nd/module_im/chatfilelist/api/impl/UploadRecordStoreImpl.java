/*
 * Package-private singleton that implements UploadRecordStore as thin calls into UploadRecordDao,
 * handed to callers through UploadFacadeImpl.getRecordStore.
 */
package com.nd.module_im.chatfilelist.api.impl;

import com.nd.module_im.chatfilelist.api.UploadRecordStore;
import com.nd.module_im.chatfilelist.bean.UploadRecord;
import com.nd.module_im.chatfilelist.db.UploadRecordDao;

import java.util.ArrayList;
import java.util.List;

class UploadRecordStoreImpl implements UploadRecordStore {

    private static volatile UploadRecordStoreImpl instance = null;

    public static UploadRecordStoreImpl getInstance() {
        if (instance == null) {
            synchronized (UploadRecordStoreImpl.class) {
                if (instance == null) {
                    instance = new UploadRecordStoreImpl();
                }
            }
        }
        return instance;
    }

    private UploadRecordStoreImpl() {
    }

    @Override
    public List<UploadRecord> listRecords(int contactType, long contactId) throws Exception {
        // A null result from the DAO is turned into an empty list, so this method never returns
        // null.
        List<UploadRecord> records = UploadRecordDao.getInstance().findByContact(contactType, contactId);
        if (records == null) {
            return new ArrayList<>();
        } else {
            return records;
        }
    }

    @Override
    public UploadRecord findRecord(int contactType, long contactId, String localPath) throws Exception {
        // Goes through findFirst, so with several records for one path a single one comes back, or
        // null when none match.
        return UploadRecordDao.getInstance().findByContactAndPath(contactType, contactId, localPath);
    }

    @Override
    public UploadRecord findByMsgId(String msgId) throws Exception {
        return UploadRecordDao.getInstance().findByMsgId(msgId);
    }

    @Override
    public void deleteRecord(UploadRecord fromFile) throws Exception {
        // Deletes only the database row, keyed by upload id; the local file is left alone.
        UploadRecordDao.getInstance().deleteById2(fromFile.getUploadId());
    }
}
