/*
 * Keeps process-wide IM state in static fields: the current user id, the application context, the
 * open conversation id and a debug switch, plus shared image display options and chat paging
 * sizes. The uid and the context are filled lazily on first read when no setter has supplied them.
 */
package com.nd.module_im;

import android.content.Context;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * IM全局变量
 */
public final class IMGlobalVariable {
    /**
     * Loading and empty-URI images share one drawable while failures show another; images are
     * cached in memory and on disk and rotated by their EXIF data.
     */
    public static DisplayImageOptions chatDisplayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.general_picture_normal)
            .showImageForEmptyUri(R.drawable.general_picture_normal)
            .showImageOnFail(R.drawable.general_picture_error)
            .considerExifParams(true).cacheInMemory(true)
            .cacheOnDisk(true).writeLog(true).build();

    public static int CHAT_PAGE = 30;
    public static int CHAT_PAGE_MAX = 1500;
    private static long currentUid;
    private static boolean debugData = false;
    private static Context appContext;
    private static String currChatConversationId; // 当前聊天的会话ID

    public IMGlobalVariable() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static long getCurrentUid() {
        // Zero means not yet known, so a failed or empty lookup is retried on the next call and 0
        // is returned meanwhile; exceptions are printed, not thrown.
        if (currentUid == 0) {
            try {
                IUser user = OrgTreeAdapterManager.getInstances()
                        .getUcOrgAdapter().getCurrUser();
                if (user != null) {
                    currentUid = user.getUid();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentUid;
    }

    public static String getCurrentUri() {
        return "" + getCurrentUid();
    }

    public static Context getContext() {
        if (appContext == null) {
            appContext = AppFactory.instance().getApplicationContext();
        }
        return appContext;
    }

    public static void setContext(Context context) {
        // Only the application context is kept, so no activity reference is held in this static
        // field.
        appContext = context.getApplicationContext();
    }

    public static void setUid(long uid) {
        currentUid = uid;
    }

    public static String getCurrChatConversationId() {
        return currChatConversationId;
    }

    public static void setCurrChatConversationId(String currChatConversationId) {
        IMGlobalVariable.currChatConversationId = currChatConversationId;
    }

    public static void setDebugData(boolean enable) {
        debugData = enable;
    }

    public static boolean getDebugData() {
        return debugData;
    }

}
