/*
 * Keeps an in-memory list of light components alongside their database table, using the inherited
 * OrmDao for storage. The list is loaded once in the constructor and afterwards changed only
 * through this class's methods, which lock mLock while changing it. Some methods touch both the
 * list and the database, and others touch only one: updateComponent and updateComponents change
 * only memory, addDirtyItem changes only the database, and the FromDB methods bypass the cache
 * entirely.
 */
package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.lightAppLog.LightAppLog;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LightComponentList extends OrmDao<LightComponent, String> {

    private static final String TAG = LightComponentList.class.getSimpleName();

    /**
     * Cached rows, matched by component id and type; modified here only while mLock is held.
     */
    private List<LightComponent>    mLightComponentList;
    private final Object            mLock                    = new Object();

    public LightComponentList() {
        retrieveData();
    }

    /**
     * Runs only from the constructor, so later database changes made by other code are not
     * reflected in the cache.
     */
    private LightComponentList retrieveData() {
        mLightComponentList = query("dirty", false);
        return this;
    }

    /**
     * Returns the live list without locking or copying; getRaw gives a snapshot instead.
     */
    public List<LightComponent> getAllComponents() {
        return mLightComponentList;
    }

    /**
     * Linear scan by id and type; a null or empty id returns null without scanning.
     */
    public LightComponent getItem(String keyComponentId, int type) {
        if (!TextUtils.isEmpty(keyComponentId)) {
            synchronized (mLock) {
                for (LightComponent lightComponent : mLightComponentList) {
                    if (keyComponentId.equals(lightComponent.getComponentId())
                            && type == lightComponent.getType()) {
                        return lightComponent;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Replaces the first entry with the same id and type, or appends if none matches, then writes
     * the item to the database and flushes the log, all under the lock.
     */
    public void updateWithItem(LightComponent updateItem) {
        synchronized (mLock) {
            LightComponent currentOldItem = null;
            for (LightComponent lightComponent : mLightComponentList) {
                if (lightComponent.getComponentId().equals(updateItem.getComponentId())
                        && lightComponent.getType() == updateItem.getType()) {
                    currentOldItem = lightComponent;
                    break;
                }
            }
            if (currentOldItem != null) {
                mLightComponentList.remove(currentOldItem);
            }
            mLightComponentList.add(updateItem);
            update(updateItem);
            Logger.i(TAG, "此次更新：lightDB's componentId = " + updateItem.getComponentId());
            LightAppLog.i(TAG, "此次更新：lightDB's componentId = " + updateItem.getComponentId());
            LightAppLog.i(TAG, "更新成功");
            LightAppLog.commit();
        }
    }

    /**
     * Memory only: the new item is added only if the old one was present, so a missing old item
     * leaves the list unchanged.
     */
    public void updateComponent(LightComponent oldItem, LightComponent updateItem) {
        synchronized (mLock) {
            if(mLightComponentList.remove(oldItem)) {
                mLightComponentList.add(updateItem);
            }
        }
    }

    public void updateComponents(List<LightComponent> oldItems, List<LightComponent> updateItems) {
        synchronized (mLock) {
            // removeAll returns true if at least one old item was removed, in which case every new
            // item is appended.
            if(mLightComponentList.removeAll(oldItems)) {
                mLightComponentList.addAll(updateItems);
            }
        }
    }

    public void clear() {
        synchronized (mLock) {
            mLightComponentList.clear();
            executeRaw("delete from light_component");
        }
    }

    /**
     * Writes to the database only and leaves the cached list as it is, unlike add.
     */
    public boolean addDirtyItem(LightComponent newItem) {
        synchronized (mLock) {
            Logger.i(TAG, "此次新增：lightDB's componentId = " + newItem.getComponentId());
            return insert(newItem);
        }
    }

    public boolean add(LightComponent newItem) {
        synchronized (mLock) {
            Logger.i(TAG, "此次新增：lightDB's componentId = " + newItem.getComponentId());
            mLightComponentList.add(newItem);
            return insert(newItem);
        }
    }

    public List<LightComponent> getRaw() {
        synchronized (mLock) {
            return new ArrayList<LightComponent>(mLightComponentList);
        }
    }

    public List<LightComponent> getAllComponentsFromDB() {
        return queryForAll();
    }

    /**
     * Returns null unless exactly one row matches both id and type, so duplicate rows also give
     * null.
     */
    public LightComponent getComponentFromDB(String keyComponentId, int type) {
        LightComponent lightComponent = null;
        if (!TextUtils.isEmpty(keyComponentId)) {
            Map<String, Object> args = new HashMap<String, Object>();
            args.put("componentId", keyComponentId);
            args.put("type", type);
            List<LightComponent> list = query(args);
            if (list != null && list.size() == 1) {
                lightComponent = list.get(0);
            }
        }
        return lightComponent;
    }
}
