package com.nd.android.skin.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.nd.android.skin.log.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Holds the current skin: a skin is an apk whose resources replace the app's resources of the
 * same type and name. Without a loaded skin the app's own resources are used.
 */
public final class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();

    private Context mAppContext;
    private SkinContext mSystemSkinContext;
    private SkinContext mCurrentSkinContext;
    private String mSkinPath;
    private Locale mAppLocale;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    private synchronized void ensureInit(Context context) {
        if (mAppContext == null && context != null) {
            mAppContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            mSystemSkinContext = new SkinContext(mAppContext);
            mCurrentSkinContext = mSystemSkinContext;
        }
    }

    /**
     * @return the context with the app's own resources; null before any skin use
     */
    public SkinContext getSystemSkinContext() {
        return mSystemSkinContext;
    }

    /**
     * @return the context of the current skin (the system one when no skin is loaded)
     */
    public SkinContext getSkinContext(Context context) {
        ensureInit(context);
        return mCurrentSkinContext;
    }

    public String getSkinPath() {
        return mSkinPath;
    }

    /**
     * Loads the skin apk at the path.
     *
     * @return true when it was loaded
     */
    public synchronized boolean load(Context context, String path) {
        ensureInit(context);
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            Logger.w(SkinManager.class, "no skin file at " + path);
            return false;
        }
        try {
            PackageInfo info = mAppContext.getPackageManager().getPackageArchiveInfo(path, 0);
            if (info == null) {
                return false;
            }
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assets, path);
            Resources app = mAppContext.getResources();
            Resources skin = new Resources(assets, app.getDisplayMetrics(), app.getConfiguration());
            mCurrentSkinContext = new SkinContext(mAppContext, skin, info.packageName, mSystemSkinContext);
            mSkinPath = path;
            return true;
        } catch (Exception e) {
            Logger.e(SkinManager.class, "load skin failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Goes back to the app's own resources.
     */
    public synchronized void restore(Context context) {
        ensureInit(context);
        mCurrentSkinContext = mSystemSkinContext;
        mSkinPath = null;
    }

    public void setAppLocale(Locale locale) {
        mAppLocale = locale;
    }

    /**
     * @return the locale chosen in the app, or null to follow the system
     */
    public Locale getAppLocale() {
        return mAppLocale;
    }

    /**
     * @return the resources of the current skin seen through the app's resource ids
     */
    public ISkinResources getSkinResources(Context context) {
        ensureInit(context);
        final SkinContext skinContext = mCurrentSkinContext;
        final Resources app = (context != null ? context : mAppContext).getResources();
        return new ISkinResources() {
            private int skinId(int resId) {
                for (SkinContext c = skinContext; c != null; c = c.getBase()) {
                    int id = c.convertResourceId(resId);
                    if (id != 0) {
                        return c == mSystemSkinContext ? resId : id;
                    }
                }
                return resId;
            }

            private Resources res(int resId) {
                for (SkinContext c = skinContext; c != null; c = c.getBase()) {
                    if (c.convertResourceId(resId) != 0) {
                        return c == mSystemSkinContext ? app : c.getResources();
                    }
                }
                return app;
            }

            @Override
            public Drawable getDrawable(int resId) {
                return res(resId).getDrawable(skinId(resId));
            }

            @Override
            public int getColor(int resId) {
                return res(resId).getColor(skinId(resId));
            }

            @Override
            public ColorStateList getColorStateList(int resId) {
                return res(resId).getColorStateList(skinId(resId));
            }
        };
    }
}
