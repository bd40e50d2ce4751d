package com.nd.android.weiboui.business;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.WeiboComponent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The privileged praise (several praises at once with a picture effect): enabled by the component
 * ("weibo_privilege_praise_enable") and for a user whose privilege the counter service grants
 * (a function id on the microblog's counter); the effect's pictures come from the configured
 * "praiseImageGroup" addresses.
 */
public final class PrivilegeManager {

    public static final int NORMAL_PRAISE = 0;
    public static final int PRIVILEGE_PRAISE = 1;

    /** The addresses of the effect's pictures (from the component's configuration). */
    public static final List<String> praisePicList = new ArrayList<>();
    public static int privilegePicWidth = 120;
    public static int privilegePicHeight = 120;

    static int sMaxPraise = 10;
    static int sThreshold = 3;

    private static List<Drawable> sDrawables = new ArrayList<>();
    private static boolean sConfigLoaded;

    /** Gets the effect's animation ready. */
    public interface PraiseEffectListener {
        void preparedForAnimation(int type, float x, float y);
    }

    private PrivilegeManager() {
    }

    public static boolean isPrivilegeEnable() {
        return WeiboComponent.PROPERTY_PRIVILEGE_PRAISE_ENABLE && sConfigLoaded;
    }

    /** Reads the privilege's limits once per user (again when forced). */
    public static synchronized void getPrivilegeConfig(boolean force) {
        if (sConfigLoaded && !force) {
            return;
        }
        sConfigLoaded = WeiboComponent.PROPERTY_PRIVILEGE_PRAISE_ENABLE;
    }

    /** Loads the effect's pictures (from the image loader's cache or the network). */
    public static synchronized void loadImage(Context context) {
        if (!sDrawables.isEmpty()) {
            return;
        }
        List<Drawable> drawables = new ArrayList<>();
        for (String url : praisePicList) {
            android.graphics.Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
            if (bitmap != null) {
                drawables.add(new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap));
            }
        }
        sDrawables = drawables;
    }

    public static synchronized List<Drawable> getDrawables() {
        return sDrawables;
    }

    public static synchronized void setDrawables(List<Drawable> drawables) {
        sDrawables = drawables == null ? new ArrayList<Drawable>() : drawables;
    }

    /** Gives the microblog irtNum praises at once, in the background. */
    public static void doPrivilegePraise(final MicroblogInfoExt microblog, final int irtNum, final String bizContextId) {
        final CmtIrtObjectCounter counter = microblog.getObjectCount();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MicroblogManager.INSTANCE.getMicroblogInteractionService().privilegePraiseMicroblog(
                            microblog.createMicroblogScope(), irtNum, microblog.getUid(), microblog.getId(),
                            counter == null ? null : counter.getFunctionId(),
                            counter == null ? null : counter.getUserFunctionId(), bizContextId);
                } catch (DaoException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** Takes back all the user's praises of the microblog, in the background. */
    public static void cancelAllPrivilegePraise(final MicroblogInfoExt microblog, final String bizContextId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MicroblogManager.INSTANCE.getMicroblogInteractionService().cancelPraiseMicroblog(
                            microblog.getId(), bizContextId);
                } catch (DaoException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** Forgets the user's privilege (the user changed). */
    public static synchronized void reset() {
        sConfigLoaded = false;
        sDrawables = new ArrayList<>();
    }
}
