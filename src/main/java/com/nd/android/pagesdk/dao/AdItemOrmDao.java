/*
 * Local database access for AdItem rows with Long keys, where the items of one AdSimple are
 * replaced as a group: insertOrUpdate first deletes the rows for the parent id, then links the new
 * items to the parent and inserts them.
 */
package com.nd.android.pagesdk.dao;

import com.nd.android.pagesdk.bean.AdItem;
import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.OrmDao;

import java.sql.SQLException;
import java.util.List;

public class AdItemOrmDao extends OrmDao<AdItem, Long>{

    public AdItemOrmDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int deleteByAdSimpleId(long adSimpleId) {
        String sql = "delete from page_ad_item where adSimple_id="
                + adSimpleId;
        return executeRaw(sql);
    }

    /**
     * adSimple must not be null because its id is read first, and a null list leaves the parent
     * with no items; the delete and the insert are separate calls.
     */
    public void insertOrUpdate(List<AdItem> adItemList, AdSimple adSimple) throws SQLException {
        deleteByAdSimpleId(adSimple.getId());

        if (adItemList != null) {
            for (AdItem adItem : adItemList) {
                // Setting the parent before the insert makes each row's adSimple_id match the
                // filter used by deleteByAdSimpleId.
                adItem.setAdSimple(adSimple);
            }
            insert(adItemList, true);
        }

    }
}
