/*
 * Resolves a user's name and always ends with some text. Guest sessions go through the
 * anonymous-name service; signed-in sessions ask UCManager for the user, then use the synchronous
 * user-center loader. getRemarkName lets the loader return a remark name, while getDisplayName
 * turns that off. An empty result or a DaoException leaves the uid itself as the name, and both
 * public methods block.
 */
package com.nd.sdp.userinfoview.sdk.internal.name;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.nd.ent.EntStringUtil;
import com.nd.ent.anonymous_name.AnonymousNameManager;
import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewLoader;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.sdk.internal.util.HostUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

public class NameUtil {

    private NameUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @WorkerThread
    public static String getRemarkName(long uid) {
        // Default answer: uid 1001 yields "1001" if the lookup fails or returns empty.
        String name = String.valueOf(uid);
        try {
            String result;
            if (UCManager.getInstance().isGuest()) {
                result = getNameViaAnonymous(uid);
            } else {
                result = getRemarkNameViaUC(uid);
            }
            if (!EntStringUtil.isEmpty(result)) {
                name = result;
            }
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return name;
    }

    @NonNull
    @WorkerThread
    public static String getDisplayName(long uid) {
        String name = String.valueOf(uid);
        try {
            String result;
            if (UCManager.getInstance().isGuest()) {
                result = getNameViaAnonymous(uid);
            } else {
                result = getDisplayNameViaUC(uid);
            }
            if (!EntStringUtil.isEmpty(result)) {
                name = result;
            }
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return name;
    }

    private static String getDisplayNameViaUC(long uid) throws DaoException {
        // The UCManager user fetch runs before the loader call; its own DaoException is swallowed
        // there, so a failed fetch does not stop the load.
        forceRefreshUcCache(uid);
        CharSequence displayName = UcTextViewLoader.withSync()
                .uid(uid)
                .showRemarkName(false)
                .get();
        // Null or empty text from the loader falls back to the uid text.
        if (displayName == null || EntStringUtil.isEmpty(displayName)) {
            displayName = String.valueOf(uid);
        }
        return displayName.toString();
    }

    private static String getRemarkNameViaUC(long uid) throws DaoException {
        forceRefreshUcCache(uid);
        CharSequence remarkName = UcTextViewLoader.withSync()
                .uid(uid)
                .get();
        return remarkName != null && !EntStringUtil.isEmpty(remarkName)
                ? remarkName.toString()
                : String.valueOf(uid);
    }

    private static void forceRefreshUcCache(long uid) {
        try {
            UCManager.getInstance().getUserById(uid, null, true);
        } catch (DaoException e) {
            e.printStackTrace();
        }
    }

    private static String getNameViaAnonymous(long uid) throws DaoException {
        // The anonymous-name manager is configured lazily. Only when its host URL is empty is it
        // given the MyPage host from HostUtil, with the other two parameters null.
        if (TextUtils.isEmpty(AnonymousNameManager.getInstance().getHostUrl())) {
            AnonymousNameManager.getInstance().setParams(
                    HostUtil.instance().getMyPageHost(),
                    null,
                    null
            );
        }
        return AnonymousNameManager.getInstance().getAnonymousName(uid);
    }
}
