/*
 * Static helpers for ConvFile rows keyed by conversation id and file id, each opening the chat
 * file database through ChatFileDbFactory with the global context.
 */
package com.nd.module_im.chatfilelist.db;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.bean.ConvFile;

import java.util.List;

public class ConvFileDao {
    public ConvFileDao() {
    }

    public static void deleteByConvAndFile(String convId, String dFileId) throws DbException {
        // Both conditions must match, so a row with the same file id under another conversation
        // stays.
        WhereBuilder whereBuilder = WhereBuilder.b("convId", "=", convId)
                .and("fileId", "=", dFileId);
        ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).delete(ConvFile.class, whereBuilder);
    }

    public static List<ConvFile> findByConvId(String convId) throws DbException {
        WhereBuilder whereBuilder = WhereBuilder.b("convId", "=", convId);
        return ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).findAll(Selector.from(ConvFile.class).where(whereBuilder));
    }

    public static void saveConvFiles(List<ConvFile> convFiles) throws DbException {
        // Rows are written with saveOrUpdateAll here, while replaceAll below goes through
        // deleteAndInsert on ConvFile.class.
        ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).saveOrUpdateAll(convFiles);
    }

    public static void replaceAll(List<ConvFile> convFiles) throws DbException {
        ChatFileDbFactory.getDb(IMGlobalVariable.getContext()).deleteAndInsert(ConvFile.class, convFiles);
    }
}
