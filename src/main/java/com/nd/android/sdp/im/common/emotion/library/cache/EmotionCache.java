/*
 * Keeps one process-wide cache of system emotion groups, keyed by directory name and loaded from
 * bundled asset data. injectResDiSystemEmotion loads the groups through DiAssetsEmotionHelper and
 * saves each one under its directory name. It then copies the map keys into the smiley key array.
 * Calls after the first return null and do not reload. Lookups read the same concurrent map,
 * either by key or by scanning for a group id.
 */
package com.nd.android.sdp.im.common.emotion.library.cache;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsEmotionHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 缓存系统表情
 *
 */
public class EmotionCache {
    /**
     * Created eagerly when the class loads; INSTANCE() returns this same object.
     */
    public static EmotionCache sInstance = new EmotionCache();

    /**
     * 缓存静态DI系统表情
     */
    private Map<String, Group> mSystemEmotionMap = new ConcurrentHashMap<String, Group>();
    /**
     * Set by the first inject call; while it is true, inject returns null and loads nothing.
     */
    private AtomicBoolean mInjectResDiSystemEmotion = new AtomicBoolean(false);

    /**
     * 系统表情key列表
     */
    private String[] mSmileys;

    private EmotionCache() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static EmotionCache INSTANCE() {
        return sInstance;
    }

    /**
     * 注入DI系统表情
     */
    public String[] injectResDiSystemEmotion() {
        // The flag is set before loading, so a load that yields no groups is not retried. In that
        // case mSmileys keeps its earlier value, which is null unless setSystemSmileys ran.
        if (!mInjectResDiSystemEmotion.get()) {
            mInjectResDiSystemEmotion.set(true);

            long diT0 = System.currentTimeMillis();
            List<Group> groups = DiAssetsEmotionHelper.loadAssetsEmotionGroup();
            if (groups != null && !groups.isEmpty()) {
                for (Group g : groups) {
                    saveSystemEmotion(g.getDirName(), g);
                }

                // Copies every key currently in the map, including keys saved earlier through
                // saveSystemEmotion, in the map's iteration order, not the asset list order.
                mSmileys = mSystemEmotionMap.keySet().toArray(new String[mSystemEmotionMap.size()]);
            }

            Log.i("Morgan", "EmotionCache :: injectResDiSystemEmotion :: loadDiEmotion :: size-->" + (groups == null ? 0 : groups.size()) + " :: time-->" + (System.currentTimeMillis() - diT0));

            return mSmileys;
        } else {
            return null;
        }
    }

    public String[] getSystemSmileys() {
        return mSmileys;
    }

    public void setSystemSmileys(String[] smileys) {
        this.mSmileys = smileys;
    }

    /**
     * Null or empty names are ignored, and a repeated name replaces the earlier group.
     * ConcurrentHashMap rejects a null group with a NullPointerException.
     */
    public void saveSystemEmotion(String smiley, Group pkg) {
        if (TextUtils.isEmpty(smiley)) {
            return;
        }

        mSystemEmotionMap.put(smiley, pkg);
    }

    public Group getCachedSystemEmotion(String smiley) {
        // The emptiness check also keeps a null key away from ConcurrentHashMap, which would throw
        // on it.
        if (mSystemEmotionMap != null && !TextUtils.isEmpty(smiley) && mSystemEmotionMap.containsKey(smiley)) {
            return mSystemEmotionMap.get(smiley);
        }

        return null;
    }

    /**
     * Scans the whole map and compares each group's id, so the cost is linear. If several groups
     * share an id, the first one met in iteration order wins. Returns null for an empty id or when
     * nothing matches.
     */
    public Group getSystemEmotionGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }

        if (mSystemEmotionMap != null && mSystemEmotionMap.size() > 0) {
            Iterator<String> iterator = mSystemEmotionMap.keySet().iterator();
            while ((iterator.hasNext())) {
                String key = iterator.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                Group group = mSystemEmotionMap.get(key);
                if (group != null && groupId.equals(group.getId())) {
                    return group;
                }
            }
        }

        return null;
    }

    /**
     * Returns false for a null group, a null emotion map or an empty name; otherwise it checks
     * whether the name is a key in the group's emotion map.
     */
    public static boolean hasEmoInGroup(Group g, String emoName) {
        if (TextUtils.isEmpty(emoName) || g == null || g.getEmotions() == null) {
            return false;
        }

        return g.getEmotions().containsKey(emoName);
    }
}
