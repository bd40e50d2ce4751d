package com.nd.android.sdp.netdisk.sdk.root;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 网盘根文件夹管理类
 *
 *
 */
public class NetDiskRootManager {

    //文件夹
    private ArrayMap<String, NetDiskRoot> mRootMap;

    //单例对象
    private static NetDiskRootManager sInstance;

    private NetDiskRootManager() {
        this.mRootMap = new ArrayMap<>();
        // never runs; keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 得到{@link NetDiskRootManager}的实例
     */
    public static final synchronized NetDiskRootManager INSTANCE() {
        // Lazy creation under the class lock, so concurrent callers share one manager and cache.
        if (sInstance == null) {
            sInstance = new NetDiskRootManager();
        }
        return sInstance;
    }

    /**
     * 清空缓存
     */
    public void clear() {
        if (mRootMap != null) {
            this.mRootMap.clear();
        }
    }

    /**
     * 删除uid对应的NetDiskRoot对象
     *
     * @param uid:用户id
     * @return 是否删除成功
     */
    public boolean free(String uid) {
        // Null and empty uids are rejected, so they never count as removed.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }

        if (mRootMap != null && mRootMap.containsKey(uid)) {
            mRootMap.remove(uid);
            return true;
        }

        return false;
    }

    /**
     * 获取当前用户的网盘基本信息
     *
     * @return {@link NetDiskRoot}网盘文件夹对象
     */
    public NetDiskRoot getCurrentRoot() {
        return getRoot(ImUtil.getCurrentUserUid());
    }

    /**
     * 得到用户对应网盘根文件夹对象
     *
     * @param uid 用户id
     * @return NetDiskRoot:用户网盘文件夹对象
     */
    public NetDiskRoot getRoot(String uid) {

        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        // The containsKey check keeps an empty-uid lookup from reaching the map. A stored null
        // root still returns null, the same as a miss.
        if (mRootMap.containsKey(uid)) {
            return mRootMap.get(uid);
        }

        return null;
    }

    /**
     * 保存用户网盘根文件夹对象
     *
     * @param uid:网盘文件夹创建者id
     * @param root:当前uid对应的网盘文件夹
     */
    public void saveRoot(String uid, NetDiskRoot root) {

        // There is no uid check here, unlike getRoot and free. An empty-uid entry can be stored
        // but never read back.
        mRootMap.put(uid, root);
    }
}
