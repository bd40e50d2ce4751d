/*
 * Stores per-user object-extension rows and replaces a user's whole set at once. replaceObjectExts
 * deletes every row for the uid with raw SQL, then batch-inserts the new list. getObjectExts reads
 * the rows back by the uid column. Exceptions in all three methods are printed rather than
 * rethrown.
 */
package com.nd.android.weiboui;

import com.nd.android.weiboui.bean.CmtIrtInterCurUserObjectExt;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

import java.sql.SQLException;
import java.util.List;

public class CmtIrtInterCurUserObjectExtDao extends OrmDao<CmtIrtInterCurUserObjectExt, Long> {

    public CmtIrtInterCurUserObjectExtDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void replaceObjectExts(List<CmtIrtInterCurUserObjectExt> infs, Long uid) {
        // The delete runs before the list is checked, so passing null or an empty list clears the
        // user's rows.
        deleteByUid(uid);

        if (infs != null && !infs.isEmpty()) {
            try {
                insert(infs, false);
            } catch (SQLException e) {
                e.printStackTrace();
                Logger.e("CmtIrtInfterCurUserObjectExtDao", "insertObjectExt" + e.getMessage());
            }
        }

    }

    /**
     * Returns null when the query throws.
     */
    public List<CmtIrtInterCurUserObjectExt> getObjectExts(Long uid) {
        List<CmtIrtInterCurUserObjectExt> InterCurUserObjectExts = null;
        try {
            InterCurUserObjectExts = query("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return InterCurUserObjectExts;
    }

    public void deleteByUid(Long uid) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("delete from ")
                .append("tb_weibo_cmtirt_inter_cur_user_object_ext")
                .append(" where ")
                .append("uid")
                .append(" = ?");

        try {
            // String.valueOf turns a null uid into the text "null", and that text is bound to the
            // placeholder.
            executeRaw(stringBuilder.toString(), String.valueOf(uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
