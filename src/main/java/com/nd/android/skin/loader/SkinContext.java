package com.nd.android.skin.loader;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * A context whose resources are those of a skin. Skin contexts form a chain through
 * {@link #getBase()}: a lookup that the skin can't answer goes on to the next one, ending with the
 * app's own resources.
 */
public class SkinContext extends ContextWrapper {
    private final SkinContext mBase;
    private final Resources mSkinResources;
    private final String mSkinPackage;
    private Resources.Theme mTheme;

    /**
     * A context with the app's own resources.
     */
    public SkinContext(Context base) {
        this(base, null, null, null);
    }

    /**
     * @param base          the app context
     * @param skinResources the skin package's resources, null for the app's own
     * @param skinPackage   the skin package's name
     * @param next          the context to ask next, or null
     */
    public SkinContext(Context base, Resources skinResources, String skinPackage, SkinContext next) {
        super(base);
        mSkinResources = skinResources;
        mSkinPackage = skinPackage;
        mBase = next;
    }

    /**
     * @return the next context of the chain, or null
     */
    public SkinContext getBase() {
        return mBase;
    }

    @Override
    public Resources getResources() {
        return mSkinResources != null ? mSkinResources : super.getResources();
    }

    @Override
    public String getPackageName() {
        return mSkinPackage != null ? mSkinPackage : super.getPackageName();
    }

    @Override
    public Resources.Theme getTheme() {
        if (mSkinResources == null) {
            return super.getTheme();
        }
        if (mTheme == null) {
            mTheme = mSkinResources.newTheme();
        }
        return mTheme;
    }

    /**
     * @param resId an id of the app's resources
     * @return the id of the resource with the same type and name in this context's resources, or
     * 0 when there is none
     */
    public int convertResourceId(int resId) {
        if (mSkinResources == null) {
            return resId;
        }
        try {
            Resources app = getBaseContext().getResources();
            return mSkinResources.getIdentifier(app.getResourceEntryName(resId),
                    app.getResourceTypeName(resId), mSkinPackage);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
