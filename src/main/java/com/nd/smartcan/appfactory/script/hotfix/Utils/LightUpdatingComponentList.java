package com.nd.smartcan.appfactory.script.hotfix.Utils;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightUpdatingComponentDao;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The light app versions waiting to be put in use, in memory and in their table.
 */
public class LightUpdatingComponentList {
    private static final String TAG = "LightUpdatingComponentList";

    private final LightUpdatingComponentDao mDao = LightUpdatingComponentDao.getInstance();
    private final List<LightUpdatingComponent> mItems;
    private final Object mLock = new Object();

    public LightUpdatingComponentList() {
        List<LightUpdatingComponent> stored = null;
        try {
            stored = mDao.queryForAll();
        } catch (Exception e) {
            Logger.w(TAG, "cannot read the waiting versions: " + e.getMessage());
        }
        mItems = stored == null ? new ArrayList<LightUpdatingComponent>() : new ArrayList<>(stored);
    }

    /**
     * Adds or replaces the waiting version of the component and type.
     */
    public void add(LightUpdatingComponent item) {
        if (item == null) {
            return;
        }
        synchronized (mLock) {
            remove(item.getComponentId(), item.getType());
            mItems.add(item);
            mDao.insert(item);
        }
    }

    /**
     * @return the waiting version of the component and type, or null
     */
    public LightUpdatingComponent get(String componentId, int type) {
        synchronized (mLock) {
            for (LightUpdatingComponent item : mItems) {
                if (item.getType() == type && item.getComponentId() != null && item.getComponentId().equals(componentId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * @return the waiting versions of the component, of every type
     */
    public List<LightUpdatingComponent> getItems(String componentId) {
        List<LightUpdatingComponent> result = new ArrayList<>();
        synchronized (mLock) {
            for (LightUpdatingComponent item : mItems) {
                if (item.getComponentId() != null && item.getComponentId().equals(componentId)) {
                    result.add(item);
                }
            }
        }
        return Collections.unmodifiableList(result);
    }

    public void remove(String componentId, int type) {
        synchronized (mLock) {
            LightUpdatingComponent old = get(componentId, type);
            if (old != null) {
                mItems.remove(old);
                mDao.delete(old.getId());
            }
        }
    }
}
