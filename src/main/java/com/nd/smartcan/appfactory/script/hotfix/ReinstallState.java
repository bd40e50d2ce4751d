/*
 * Classifies how the installed app version relates to the version recorded at the last
 * preparation, and resets or seeds the stored light component data to match. getReinstallState
 * compares the versionCode kept in the "version" preferences file with the package's current one,
 * and prepare then acts on the result. A changed version wipes the component databases and the
 * update-timestamp preferences before re-importing the preset components. A first run only imports
 * them, and an unchanged version does nothing. Each import ends by recording the current
 * versionCode so the next start compares against it.
 */
package com.nd.smartcan.appfactory.script.hotfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBeanOrmDao;
import com.nd.smartcan.appfactory.Config.dao.ComponentJsonBean;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightComponentDao;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightComponentVerificationDao;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightUpdatingComponentDao;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public enum ReinstallState {
    NEWER,
    OLDER,
    EQUAL,
    NONE;

    /**
     * Meant to run before the component lists are built; an SQLException from the import
     * propagates to the caller.
     */
    public void prepare(Context context) throws SQLException {
        switch (this) {
            case NEWER:
            case OLDER:
                clear(context);
                // fall through to re-import the preset components
            case NONE:
                // Preset components come from the app's JSON configuration. An empty set skips the
                // DAO call, but the version is still recorded.
                List<LightComponent> assetList = getAssetLightComponentList(context);
                if (!assetList.isEmpty()) {
                    LightComponentDao.getInstance().addLightComponentList(assetList);
                }
                writeVersionToPreferences(context);
                break;
            case EQUAL:
                break;
            default:
                break;
        }
    }
    /**
     * Entries whose bean LightComponent.valueOf turns into null are dropped, so the result may be
     * shorter than the preset map.
     */
    private List<LightComponent> getAssetLightComponentList(Context context) {
        List<LightComponent> lightComponents = new ArrayList<>();
        Map<String, ComponentJsonBean> componentMap = Json2JavaUtil.presetComponentToBeanMap(AppFactory.instance().getJsonFactory());
        Iterator<Map.Entry<String, ComponentJsonBean>> iterator = componentMap.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<String, ComponentJsonBean> entry = iterator.next();
            ComponentJsonBean cjb = entry.getValue();
            LightComponent lc = LightComponent.valueOf(cjb);
            if (lc != null) {
                lightComponents.add(lc);
            }
        }

        return lightComponents;
    }

    @SuppressWarnings("unused")
    private void compareAndReplace(List<LightComponent> srcList, List<LightComponent> destList) {
        LightComponentDao dao = LightComponentDao.getInstance();
        boolean isFound = false;
        List<LightComponent> addList = new ArrayList<LightComponent>();
        for (LightComponent dest : destList) {
            for (LightComponent src : srcList) {
                if (!src.getComponentId().equals(dest.getComponentId())
                        || src.getType() != dest.getType()) {
                    continue;
                }
                isFound = true;
                if (src.getLocation() == LightComponent.Location.ASSET) {
                    dao.update(dest);
                } else if (src.getCreateTime() < dest.getCreateTime()) {
                    dao.update(dest);
                }
                break;
            }
            if (!isFound) {
                addList.add(dest);
            }
            isFound = false;
        }

        try {
            dao.insert(addList, false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Also empties the ILightUpdatePolicy.SP_NAME preferences, so no stored last-update time
     * survives the version change.
     */
    private void clear(Context context) {
        clearDb();
        resetLastUpdateTimestamp(context);
    }

    private void clearDb() {
        LightComponentDao.getInstance().clear();
        LightUpdatingComponentDao.getInstance().clear();
        LightComponentVerificationDao.getInstance().clear();
        AnnounceJsonBeanOrmDao.clear();
    }

    private void resetLastUpdateTimestamp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ILightUpdatePolicy.SP_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the reset is on disk before the re-import starts.
        sp.edit().clear().commit();
    }

    /**
     * If the package info lookup fails, the stored version is left unchanged and only the stack
     * trace is printed.
     */
    private void writeVersionToPreferences(Context context) {
        SharedPreferences sp = context.getSharedPreferences("version", Context.MODE_PRIVATE);
        try {
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionCode;
            sp.edit()
                    .putInt("versionCode", versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored 0 means no version was ever recorded. Example: stored 5 and current 7 gives NEWER,
     * stored 7 and current 5 gives OLDER, and 7 and 7 gives EQUAL. If the package info lookup
     * fails, currentVersion stays 0, so any recorded version yields OLDER.
     */
    public static ReinstallState getReinstallState(Context context) {
        SharedPreferences sp = context.getSharedPreferences("version", Context.MODE_PRIVATE);
        int lastVersion = sp.getInt("versionCode", 0);
        int currentVersion = 0;
        try {
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return lastVersion == 0        ? NONE
                : lastVersion > currentVersion  ? OLDER
                : lastVersion < currentVersion  ? NEWER
                : EQUAL;
    }
}
