/*
 * Data access for cached FileDentry rows in the per-user chat file database, used by
 * FileServiceImpl to store server results and read them back per contact.
 */
package com.nd.module_im.chatfilelist.db;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.bean.FileDentry;

import java.util.List;

public class FileDentryDao {

    private static volatile FileDentryDao instance;

    /**
     * Each method below reopens the database through ChatFileDbFactory instead of holding a
     * handle, so every call uses the database named for the user signed in at that moment.
     */
    public static FileDentryDao getInstance() {
        if (instance == null) {
            synchronized (FileDentryDao.class) {
                instance = new FileDentryDao();
            }
        }
        return instance;
    }

    private FileDentryDao() {
    }

    public List<FileDentry> findByContact(int contactType, long id) throws DbException {
        WhereBuilder whereBuilder = WhereBuilder.b("contact_type", "=", contactType).and("contact_id", "=", id);
        return ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).findAll(Selector.from(FileDentry.class).where(whereBuilder));
    }

    public void saveAll2(List<FileDentry> fileDentries) throws DbException {
        ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).saveAll(fileDentries);
    }

    public void replaceAll(List<FileDentry> fileDentries) throws DbException {
        // Called for the top-level sync and for refresh, while sub-folder pages go through
        // saveAll2.
        ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).deleteAndInsert(FileDentry.class, fileDentries);
    }

    public void deleteByDentryId(String dentryId) throws DbException {
        // Matches on dentry_id alone, with no contact filter.
        WhereBuilder builder = WhereBuilder.b("dentry_id", "=", dentryId);
        ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).delete(FileDentry.class, builder);
    }
}
