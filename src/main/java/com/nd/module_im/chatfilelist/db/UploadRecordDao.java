/*
 * Reads and writes UploadRecord rows in the per-user chat file database: found by message id, by
 * contact, or by contact plus local path, and deleted by upload id. UploadRecordStoreImpl and the
 * upload facades call it.
 */
package com.nd.module_im.chatfilelist.db;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.bean.UploadRecord;

import java.util.List;

public class UploadRecordDao {

    private static volatile UploadRecordDao instance;

    private UploadRecordDao() {
    }

    public static UploadRecordDao getInstance() {
        if (instance == null) {
            synchronized (UploadRecordDao.class) {
                instance = new UploadRecordDao();
            }
        }
        return instance;
    }

    public UploadRecord findByMsgId(String msgId) throws DbException {
        WhereBuilder whereBuilder = WhereBuilder.b("msg_id", "=", msgId);
        List<UploadRecord> uploadRecords = ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).findAll(Selector.from(UploadRecord.class).where(whereBuilder));
        // With several rows for one message id the first is used; a null or empty result gives
        // null.
        if (uploadRecords != null && !uploadRecords.isEmpty()) {
            return uploadRecords.get(0);
        }
        return null;
    }

    public void save(UploadRecord record) throws DbException {
        // saveOrUpdate keys on the upload_id primary key, so a record saved again under an
        // existing id updates that row.
        ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).saveOrUpdate(record);
    }

    public List<UploadRecord> findByContact(int contactType, long id) throws DbException {
        WhereBuilder whereBuilder = WhereBuilder.b("contact_type", "=", contactType).and("contact_id", "=", id);
        // May return null when nothing matches; UploadRecordStoreImpl turns that into an empty
        // list.
        return ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).findAll(Selector.from(UploadRecord.class).where(whereBuilder));
    }

    public UploadRecord findByContactAndPath(int contactType, long contactId, String localPath) throws DbException {
        // All three columns must match exactly, so the same file reached through a different path
        // string is not found.
        WhereBuilder whereBuilder = WhereBuilder.b("contact_type", "=", contactType)
                .and("contact_id", "=", contactId)
                .and("local_path", "=", localPath);
        return ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).findFirst(Selector.from(UploadRecord.class).where(whereBuilder));
    }

    public void deleteById2(String id) throws DbException {
        ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).deleteById(UploadRecord.class, id);
    }
}
