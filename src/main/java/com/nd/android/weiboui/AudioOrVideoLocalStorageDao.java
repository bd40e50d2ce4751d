/*
 * Keeps audio/video local-storage records in an ORM table keyed by a dentry id. queryByDentryId
 * reads the first row for an id. saveInfo checks for an existing row and, if it finds one, deletes
 * every row with that id through a raw SQL delete before inserting the new record.
 */
package com.nd.android.weiboui;

import android.text.TextUtils;

import com.nd.android.weiboui.bean.AudioOrVideoLocalStorageInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.List;

public class AudioOrVideoLocalStorageDao extends OrmDao<AudioOrVideoLocalStorageInfo, Integer> {

    private static final String logTag = (AudioOrVideoLocalStorageDao.class).getSimpleName();

    public AudioOrVideoLocalStorageDao() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null for a null or empty id and when nothing matches. When several rows match, only
     * the first in query order is returned.
     */
    public AudioOrVideoLocalStorageInfo queryByDentryId(String dentryId) {
        AudioOrVideoLocalStorageInfo info = null;

        if (!TextUtils.isEmpty(dentryId)) {
            List<AudioOrVideoLocalStorageInfo> infos =
                    query("dentry_id", dentryId);
            if (infos != null && infos.size() != 0) {
                info = infos.get(0);
            }
        }
        return info;
    }

    public void saveInfo(AudioOrVideoLocalStorageInfo info) {
        if (info == null) {
            return;
        }

        // The lookup only decides whether to run the delete. deleteByDentryId then removes all
        // rows with this id, not just the first.
        if (queryByDentryId(info.getDentryId()) != null) {
            deleteByDentryId(info.getDentryId());
        }
        insert(info);
        Logger.d(logTag, "数据插入完成.");
    }

    public void deleteByDentryId(String dentryId) {
        if (TextUtils.isEmpty(dentryId)) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("delete from ")
                .append("tb_weibo_video_local_storage_info")
                .append(" where ").append("dentry_id").append(" = ?");

        try {
            // A failed delete is only logged, so saveInfo still goes on to insert.
            executeRaw(stringBuilder.toString(), dentryId);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(logTag, "delete video local storage info err: " + e.getMessage());
        }
    }
}
