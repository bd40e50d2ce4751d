/*
 * Singleton data access for light_component rows, built on the shared OrmDao base with a String
 * key: clear empties the table with raw SQL, addLightComponentList inserts a batch, and
 * getItemFromDB finds one row by componentId and type.
 */
package com.nd.smartcan.appfactory.script.hotfix.dao;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.frame.dao.OrmDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LightComponentDao extends OrmDao<LightComponent, String> {

    private static LightComponentDao mInstance = null;

    /**
     * The shared instance is created on the first call and reused after that.
     */
    public static LightComponentDao getInstance() {
        if (mInstance == null) {
            mInstance = new LightComponentDao();
        }
        return mInstance;
    }


    public LightComponentDao() {
        super();
    }

    public void clear() {
        executeRaw("delete from light_component");
    }

    public void addLightComponentList(List<LightComponent> lightComponentList) throws SQLException {
        insert(lightComponentList, false);
    }

    public LightComponent getItemFromDB(String componentId, int type) {
        LightComponent lightComponent = null;

        if (!TextUtils.isEmpty(componentId)) {
            Map<String, Object> map = new HashMap<>();

            map.put("componentId", componentId);
            map.put("type", type);

            // A row is returned only when exactly one matches; an empty componentId, no match or
            // several matches all give null.
            List<LightComponent> result = query(map);
            if (result != null && result.size() == 1) {
                lightComponent = result.get(0);
            }
        }
        return lightComponent;
    }
}
