/*
 * Singleton data access for LightUpdatingComponent records: it inserts batches of components and
 * empties the light_updating_component table with raw SQL.
 */
package com.nd.smartcan.appfactory.script.hotfix.dao;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;
import com.nd.smartcan.frame.dao.OrmDao;

import java.sql.SQLException;
import java.util.List;

public class LightUpdatingComponentDao extends OrmDao<LightUpdatingComponent, String> {

    private static LightUpdatingComponentDao mInstance = null;

    public static LightUpdatingComponentDao getInstance() {
        if (mInstance == null) {
            mInstance = new LightUpdatingComponentDao();
        }
        return mInstance;
    }

    public LightUpdatingComponentDao() {
        super();
    }

    public void addLightUpdatingComponentList(List<LightUpdatingComponent> lightComponentList) throws SQLException {
        // A null list is skipped without touching the database.
        if (lightComponentList != null) {
            insert(lightComponentList, false);
        }
    }

    public void clear() {
        executeRaw("delete from light_updating_component");
    }

}
