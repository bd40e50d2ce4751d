/*
 * Base IAvatarManager that displays avatars through Universal Image Loader with two prepared
 * option sets, one that crops images to circles and one plain. Subclasses supply getDisplayUri,
 * and the displayAvatar overloads funnel into the five-argument form. That form picks the options,
 * builds the URI and loads it, with the default resource as placeholder and fallback. The option
 * sets, the optional cache directories and the candidate URI list are shared by display,
 * removeCache and clearCache, so a subclass that changes one should keep the others consistent.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nd.module_im.im.widget.CircleProcessor;
import com.nd.module_im.viewInterface.common.IAvatarManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velsavan.android.monet.wrapper.Monet;

import java.io.File;
import java.io.FileNotFoundException;

import lombok.SneakyThrows;

/**
 * 描述：房间头像
 */

public abstract class BaseAvatarManager implements IAvatarManager {

    /**
     * Built by applyDisplayOptions; circleOptions is used when isCircle is true, normalOptions
     * otherwise.
     */
    protected DisplayImageOptions circleOptions;
    protected DisplayImageOptions normalOptions;
    /**
     * These flags and the two cache directories are read only while applyDisplayOptions builds the
     * options, so changing them afterwards has no effect until it runs again.
     */
    protected boolean cacheOnDisk = true;
    protected boolean cacheInMemory = true;
    protected int defaultImageRes;
    /**
     * Null means the loader's default disk cache; when set, the matching options get an
     * UnlimitedDiscCache in this directory and clearCache deletes its files.
     */
    protected File circleCacheDir = null;
    protected File normalCacheDir = null;

    //region Life Cycle
    public BaseAvatarManager(int defaultImageRes) {
        this.defaultImageRes = defaultImageRes;
        // applyDisplayOptions is overridable and runs inside this constructor, before any subclass
        // field initializers, so an override may use only state it sets itself or that this class
        // has already initialized.
        applyDisplayOptions(defaultImageRes);
    }
    //endregion

    protected void applyDisplayOptions(int defaultImageRes) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageRes)
                .showImageForEmptyUri(defaultImageRes)
                .showImageOnFail(defaultImageRes)
                .cacheOnDisk(cacheOnDisk)
                .cacheInMemory(cacheInMemory)
                .preProcessor(new CircleProcessor())
                .setNeedCheckExpired(true);
        if (circleCacheDir != null) {
            builder.discCache(new UnlimitedDiscCache(circleCacheDir));

        }
        circleOptions = builder.build();


        builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageRes)
                .showImageForEmptyUri(defaultImageRes)
                .showImageOnFail(defaultImageRes)
                .resetViewBeforeLoading(false)
                .cacheInMemory(cacheInMemory)
                .cacheOnDisk(cacheOnDisk)
                .setNeedCheckExpired(true);
        if (normalCacheDir != null) {
            builder.discCache(new UnlimitedDiscCache(normalCacheDir));

        }
        normalOptions = builder.build();
    }

    @Override
    public void clickAvatar(Context pContext, String pAvatarInfo, Bundle pParams) {
        // 默认不做任何操作
    }

    @Override
    public void displayAvatar(String avatarInfo, ImageView pImageView, boolean isCircle) {
        displayAvatar(avatarInfo, pImageView, isCircle, (DisplayImageOptions) null);
    }

    @Override
    public void displayAvatar(String avatarInfo, ImageView pImageView, boolean isCircle, DisplayImageOptions pOptions) {
        displayAvatar(avatarInfo, pImageView, isCircle, null, pOptions);
    }

    @Override
    public void displayAvatar(String avatarInfo, ImageView pImageView, boolean isCircle, CsManager.CS_FILE_SIZE pSize, DisplayImageOptions pOptions) {
        try {
            if (pOptions == null) {
                // With no options given, the isCircle flag picks between the two prepared sets;
                // when options are passed, isCircle has no effect.
                pOptions = pickOptions(isCircle);
            }
            // A null size falls back to the one-argument getDisplayUri, letting each subclass pick
            // its default size.
            final String uri = (pSize != null) ? getDisplayUri(avatarInfo, pSize): getDisplayUri(avatarInfo);
            ImageLoader.getInstance().displayImage(uri, pImageView, pOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // The default resource is set only when the failed URI is the one this call
                    // requested and the view is an ImageView.
                    if (uri.equals(imageUri) && view != null && (view instanceof ImageView)) {
                        ((ImageView) view).setImageResource(defaultImageRes);
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

                @Override
                public void onLoadingProgress(long current, long total) {

                }
            });
        } catch (Exception ex) {
            // Errors from URI building or loading are logged and swallowed, so callers get no
            // signal of failure.
            Logger.e("AbstractAvatarManager", "displayAvatar error : " + ex.toString());
        }
    }

    @Override
    public Bitmap getAvatarBitmap(Context pContext, String avatarInfo) {
        Bitmap bitmap = null;
        try {
            // The raw avatarInfo is handed to Monet as the source, not a URI from getDisplayUri,
            // and the bitmap is requested at SIZE_80 in both dimensions; any exception yields
            // null.
            bitmap = Monet.with(pContext)
                    .load(avatarInfo)
                    .get(CsManager.CS_FILE_SIZE.SIZE_80.getSize(), CsManager.CS_FILE_SIZE.SIZE_80.getSize());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void removeCache(String avatarInfo) {
        // Every candidate URI is removed from the disk caches of both option sets and from the
        // memory cache, since the same avatar may have been loaded round or plain.
        String[] uris = getCandidateUris(avatarInfo);
        if (uris != null) {
            for (String uri : uris) {
                ImageLoader.getInstance().removeFromDiscCache(pickOptions(true), uri);
                ImageLoader.getInstance().removeFromDiscCache(pickOptions(false), uri);
                ImageLoader.getInstance().removeFromMemCache(uri);
            }
        }
    }

    protected String[] getCandidateUris(String avatarInfo) {
        // Lists the URIs this avatar may have been cached under, the default size and SIZE_240;
        // subclasses override it to match the sizes they display.
        return new String[]{getDisplayUri(avatarInfo), getDisplayUri(avatarInfo, CsManager.CS_FILE_SIZE.SIZE_240)};
    }

    protected DisplayImageOptions pickOptions(boolean isCircle) {
        return isCircle ? circleOptions : normalOptions;
    }

    @Override
    public void clearCache() {
        try {
            // Only custom directories are cleared; with both null, nothing is removed.
            if (circleCacheDir != null) {
                deleteRecursively(circleCacheDir);
            }
            if (normalCacheDir != null) {
                deleteRecursively(normalCacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SneakyThrows
    public static void deleteRecursively(File fileOrDirectory) {
        // A null argument throws FileNotFoundException, propagated unchecked by @SneakyThrows; a
        // path that does not exist is ignored.
        if (fileOrDirectory == null) {
            throw new FileNotFoundException("file is null");
        }

        if (fileOrDirectory.exists()) {
            // Directories are walked and only plain files are deleted; the directories themselves
            // remain, so a cleared cache directory still exists afterwards.
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteRecursively(child);
                }
            } else {
                fileOrDirectory.delete();
            }
        }
    }
}
