/*
 * Locates the TmAlarm media folders, opens a local file with an external app, and turns attachment
 * references into loadable image urls. Each folder getter asks StorageManager once for a "TmAlarm"
 * subfolder of the given type and keeps the answer in a static field. Because of that, the Context
 * passed after the first call is not used. getFullImageUrl chooses a conversion by the prefix of
 * the source string: user avatar, smiley, or content-service dentry.
 */
package com.nd.android.im.remind.ui.view.platter.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.im.contactscache.utils.StringUtils;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.im.common.utils.storage.StorageManager;
import com.nd.sdp.im.common.utils.storage.StoreType;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;

import java.io.File;

public class TmAlarmFileUtils {

    /**
     * Scheme-like prefixes used to tell reference kinds apart. Only PRE_USER, PRE_SMILEY and
     * PRE_DENTRY are checked in this class.
     */
    public static final String PRE_ASSETS = "assets://";
    public static final String PRE_FILE = "file://";
    public static final String PRE_DENTRY = "dentry://";
    public static final String PRE_USER = "user://";
    public static final String PRE_SMILEY = "smiley://";
    static final String PRE_EVENT = "event://";

    /**
     * Cached folder paths stay null until their getter first runs, and are then reused for the
     * life of the process.
     */
    private static String mVideoFolder;
    private static String mAudioFolder;
    private static String mImageFolder;
    private static String mFileFolder;

    public TmAlarmFileUtils(){

    }

    public static String getAudioFolder(Context pContext){
        // On the first call the path is computed from this context. Later calls return the cached
        // string even if they pass a different context.
        if ( mAudioFolder == null){
            mAudioFolder = StorageManager.getFolderPath(pContext,StoreType.PreferenceCache,"TmAlarm","audio","");
        }
        return mAudioFolder;
    }

    public static String getImageFolder(Context pContext){
        if ( mImageFolder == null){
            mImageFolder = StorageManager.getFolderPath(pContext,StoreType.PreferenceCache,"TmAlarm","image","");
        }
        return mImageFolder;
    }

    public static String getVideoFolder(Context pContext){
        if ( mVideoFolder == null){
            mVideoFolder = StorageManager.getFolderPath(pContext,StoreType.PreferenceCache,"TmAlarm","video","");
        }
        return mVideoFolder;
    }

    public static String getFileFolder(Context pContext){
        if ( mFileFolder == null){
            mFileFolder = StorageManager.getFolderPath(pContext,StoreType.PreferenceCache,"TmAlarm","file","");
        }
        return mFileFolder;
    }

    /**
     * Builds a view intent through FileUtil and starts it. If the intent is null, or if anything
     * throws (such as startActivity finding no app to handle the file), control falls through to
     * the toast showing pErrNotice.
     */
    public static void openFile(@NonNull Context context, @NonNull String path, String pErrNotice) {
        try {
            final File file = new File(path);
            final Intent intent = FileUtil.getOpenFileIntent(file);
            if (intent != null){
                context.startActivity(intent);
                // Returning here skips the error toast, which is shown only on failure.
                return;
            }
        } catch(Exception e) {
        }
        Toast.makeText(context, pErrNotice, Toast.LENGTH_SHORT).show();
    }

    public static String getFullImageUrl(String src, int size) {
        if ((!TextUtils.isEmpty(src)) && (!URLUtil.isHttpUrl(src))
                && (!URLUtil.isHttpsUrl(src))) {
            if (isUserDentry(src)) {
                // replace strips every occurrence of the prefix text, not only the leading one.
                String uid = src.replace(PRE_USER, "");
                long uidLong = StringUtils.getLong(uid);
                src = UCManager.getInstance().getAvatarWithUid(uidLong, null,
                        CsManager.CS_FILE_SIZE.SIZE_80.getSize());
            } else if (src.startsWith(PRE_SMILEY)) {
                src = EmotionManager.getInstance().decodePic(src);
            } else {
                // A bare id without the prefix also reaches the url factory unchanged.
                if (src.startsWith(PRE_DENTRY)) {
                    src = src.replace(PRE_DENTRY, "");
                }
                if (size <= 0) {
                    src = ImageUrlFactory.downOriginUrl().dentryId(src).url();
                } else {
                    src = ImageUrlFactory.downUrl().dentryId(src).size(size).url();
                }
            }
        }
        return src;
    }

    /**
     * src must be non-null, because startsWith on null throws NullPointerException.
     */
    public static boolean isUserDentry(String src) {
        return src.startsWith(PRE_USER);
    }

}
