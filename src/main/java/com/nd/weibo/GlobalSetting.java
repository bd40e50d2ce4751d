package com.nd.weibo;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.android.weiboui.bean.PermissionConfigInfo;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

/**
 * What the weibo screens share: the signed-in user, the virtual org the lists belong to, the
 * image display options and the cache folders.
 */
public final class GlobalSetting {

    /** The virtual org of the weibo lists, once the lists told it (0: none). */
    public static long gsVOrgId;
    /** The weibo rights last read (null: read them again). */
    public static PermissionConfigInfo sPermissionConfig;

    private static DisplayImageOptions sWeiboCacheOpt;
    private static DisplayImageOptions sVideoCacheOpt;

    private GlobalSetting() {
    }

    /** The signed-in user's uid (0 when nobody is signed in). */
    public static long getUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    public static long getCurrentUserUid() {
        return getUid();
    }

    /** Whether the app is used as a guest (not signed in). */
    public static boolean isGuestMode() {
        return UCManager.getInstance().isGuest() || getUid() == 0;
    }

    /** The signed-in user's nickname, or the uid as text. */
    public static String getCurrentUserDisplayName() {
        CurrentUser current = UCManager.getInstance().getCurrentUser();
        User user = current == null ? null : current.getUser();
        if (user != null && !TextUtils.isEmpty(user.getNickName())) {
            return user.getNickName();
        }
        return String.valueOf(getUid());
    }

    /** Whether the app runs in a virtual org (the lists are the org's). */
    public static boolean isInVirtualOrg() {
        return !TextUtils.isEmpty(VORGManager.getInstance().getVORGName());
    }

    /** The org of weibo requests: none (0); the lists are told apart by the virtual org. */
    public static long getVirtualOrgId() {
        return 0;
    }

    /** The virtual org of weibo requests (0 outside a virtual org or before it is known). */
    public static long getVirtualVOrgId() {
        return isInVirtualOrg() ? gsVOrgId : 0;
    }

    /** How the lists show pictures: kept in memory and on disk. */
    public static synchronized DisplayImageOptions getWeiboCacheOpt() {
        if (sWeiboCacheOpt == null) {
            sWeiboCacheOpt = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return sWeiboCacheOpt;
    }

    /** How the home page shows its background: as the lists show pictures. */
    public static DisplayImageOptions getHomepageCacheOpt() {
        return getWeiboCacheOpt();
    }

    /** How video first pictures are shown: on disk only. */
    public static synchronized DisplayImageOptions getWeiboCacheOptVideo() {
        if (sVideoCacheOpt == null) {
            sVideoCacheOpt = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return sVideoCacheOpt;
    }

    /** The folder of the weibo pictures' cache. */
    public static File getCacheImageFilePath() {
        return folder("image");
    }

    /** The local file of an audio attachment (by its dentry id). */
    public static File getAudioFilePath(String audioId) {
        return new File(folder("audio"), audioId + ".amr");
    }

    private static File folder(String name) {
        File dir = new File(AppFactory.instance().getApplicationContext().getCacheDir(), "weibo/" + name);
        dir.mkdirs();
        return dir;
    }
}
