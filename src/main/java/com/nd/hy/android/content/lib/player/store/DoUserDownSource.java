/*
 * Keeps per-user markers of downloaded commodities in a local DBFlow table, keyed by the current
 * user id followed by the commodity id, so each account has its own set. save writes a record,
 * getUserDownSource looks one up, and del deletes it when found.
 */
package com.nd.hy.android.content.lib.player.store;

import com.nd.hy.android.content.lib.player.module.UserDownSource;
import com.nd.hy.android.content.lib.player.module.UserDownSource_Table;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.velsavan.android.brite.dbflow.DbflowBrite;

public class DoUserDownSource {

    public DoUserDownSource() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static DoUserDownSource get(){
        return new DoUserDownSource();
    }

    /**
     * 保存资源记录
     */
    public void save(String commodityId) {
        UserDownSource source = new UserDownSource();
        // Only the key is set, so for user "123" and commodity "abc" the key is "123abc".
        source.setPrimaryKey(UCManagerUtil.getUserId() + commodityId);
        DbflowBrite.save(source);
    }

    /**
     * 删除资源记录
     */
    public void del(String commodityId) {
        UserDownSource source = getUserDownSource(commodityId);
        if (source != null) {
            DbflowBrite.delete(source);
        }
    }

    public static UserDownSource getUserDownSource(String commodityId) {
        return SQLite.select().from(UserDownSource.class).where(UserDownSource_Table.primaryKey.eq(UCManagerUtil.getUserId() + commodityId)).querySingle();
    }

}
