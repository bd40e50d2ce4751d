/*
 * Shared base for avatar managers that draw avatars through NDAvatarLoader with a default
 * placeholder resource. Subclasses supply a UrlFactory and may override the default size,
 * transformation and force-refresh flag; displayAvatar, getAvatarBitmap and removeCache all
 * consult these hooks. The shorter displayAvatar overloads fill the missing arguments with null
 * and end in the five-argument one. getCSFileSize turns the integer size that the loader passes to
 * a UrlFactory back into a CS_FILE_SIZE.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarGet;
import com.nd.sdp.android.common.ui.avatar.transformation.AvatarTransformation;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public abstract class AbstractAvatarManager implements IAvatarManager {

    /**
     * Drawable resource id used as the loading placeholder and, through getDefaultDisplayUri, as
     * the fallback display URI.
     */
    protected int defaultAvatarRes;

    public AbstractAvatarManager(int pDefaultAvatarRes){
        defaultAvatarRes = pDefaultAvatarRes;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void displayAvatar(String pUri, ImageView pImageView, boolean pIsCircle) {
        displayAvatar(pUri, pImageView, pIsCircle, null);
    }

    @Override
    public void displayAvatar(String pUri, ImageView pImageView, boolean pIsCircle, DisplayImageOptions pOptions) {
        displayAvatar(pUri, pImageView, pIsCircle, null, pOptions);
    }

    @Override
    public void displayAvatar(String pUri, ImageView pImageView, boolean pIsCircle, CsManager.CS_FILE_SIZE pSize, DisplayImageOptions pOptions) {
        // Any exception while building or starting the load is logged and swallowed rather than
        // thrown to the caller.
        try {
            Context context = AppFactory.instance().getApplicationContext();
            // An explicit pSize wins; otherwise the subclass default is used, for example SIZE_80
            // here or SIZE_120 in GroupAvatarManager.
            int size = getDefaultAvatarSize().getSize();
            if (pSize != null) {
                size = pSize.getSize();
            }
            NDAvatarDisplay avatar = NDAvatarLoader
                    .with(context)
                    .placeHolder(context.getResources().getDrawable(defaultAvatarRes))
                    .forceSize(size)
                    .uid(pUri);
            if (getAvatarTransformation() != null){
                avatar.transform(getAvatarTransformation());
            }
            if (!pIsCircle) {
                avatar.noCircle();
            }
            if (isForceRefresh()) {
                avatar.invalidateCache();
            }
            if (getUrlFactory() != null) {
                avatar.urlFactory(getUrlFactory());
            }
            avatar.into(pImageView);
        } catch (Exception e) {
            Logger.e("AbstractAvatarManager", "displayAvatar error : " + e.toString());
        }
    }

    @Override
    public void clickAvatar(Context pContext, String pUri, Bundle pBundle) {

    }

    @Override
    public Bitmap getAvatarBitmap(Context pContext, String pUri) {
        // Returns null when the load throws. The bitmap always uses the circle transformation at
        // DEFAULT_AVATAR_SIZE, regardless of getDefaultAvatarSize or getAvatarTransformation.
        Bitmap bitmap = null;
        try {
            NDAvatarGet getter = NDAvatarLoader
                    .withSync(pContext)
                    .uid(pUri)
                    .forceSize(DEFAULT_AVATAR_SIZE)
                    .transform(NDAvatarLoader.getCircleTransformation(pContext));
            if (getUrlFactory() != null) {
                getter.urlFactory(getUrlFactory());
            }
            bitmap = getter.get();
        } catch (Exception e) {
            Logger.e("AbstractAvatarManager", "getAvatarBitmap error : " + e.toString());
        }
        return bitmap;
    }

    @Override
    public void removeCache(String pUri) {
        try {
            Context context = AppFactory.instance().getApplicationContext();
            // Managers with a UrlFactory invalidate through that factory, the same one handed to
            // the loader when displaying. Without one, the plain user-avatar entry is invalidated.
            if (getUrlFactory() != null) {
                NDAvatarLoader.invalidateAvatar(context, pUri, getUrlFactory());
            } else {
                NDAvatarLoader.invalidateUserAvatar(context, pUri);
            }
        } catch (Exception e) {
            Logger.e("AbstractAvatarManager", "removeCache error : " + e.toString());
        }
    }

    protected String getDefaultDisplayUri() {
        // A Universal Image Loader drawable-scheme URI for the placeholder, used where no real
        // avatar URI is built.
        return "drawable://" + defaultAvatarRes;
    }

    @Override
    public void clearCache() {

    }

    protected CsManager.CS_FILE_SIZE getDefaultAvatarSize() {
        return CsManager.CS_FILE_SIZE.SIZE_80;
    }

    protected abstract UrlFactory getUrlFactory();

    protected AvatarTransformation getAvatarTransformation() {
        return null;
    }

    protected boolean isForceRefresh() {
        return false;
    }

    /**
     * Maps the integer size that the loader hands to UrlFactory.getUrl back to the enum value
     * whose getSize() matches. A size that matches no value falls back to getDefaultAvatarSize().
     */
    protected CsManager.CS_FILE_SIZE getCSFileSize(int size) {
        for (CsManager.CS_FILE_SIZE cs : CsManager.CS_FILE_SIZE.values()) {
            if (cs.getSize() == size) {
                return cs;
            }
        }
        return getDefaultAvatarSize();
    }

    /**
     * Fixed size for getAvatarBitmap; unlike getDefaultAvatarSize, subclasses cannot override it.
     */
    public static final int DEFAULT_AVATAR_SIZE = CsManager.CS_FILE_SIZE.SIZE_80.getSize();
}
