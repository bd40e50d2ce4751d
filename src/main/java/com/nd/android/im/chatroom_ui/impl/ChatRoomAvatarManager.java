/*
 * Displays chat room cover images through Monet, with a two-step fallback when a cover fails to
 * load. getDisplayUri turns the avatar info into a room cover URL via CSUtils, defaulting to
 * SIZE_320. On failure DefaultCoverListener loads the default cover URL at the same size. If that
 * also fails or gives no bitmap, ImageBackgroundListener sets the default resource as the view
 * background. The overridden applyDisplayOptions still builds Universal Image Loader options with
 * dedicated disk cache directories, which removeCache and clearCache from the base class use.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ImageView;

import com.nd.android.im.chatroom_sdk.sdk.utils.CSUtils;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.im.widget.CircleProcessor;
import com.nd.smartcan.content.CsManager.CS_FILE_SIZE;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.io.File;
import java.lang.ref.SoftReference;

public class ChatRoomAvatarManager extends BaseAvatarManager {
    public static final String TAG = "ChatRoomAvatarManager";

    //region Life Cycle
    public ChatRoomAvatarManager(int defaultImageRes) {
        super(defaultImageRes);
    }
    //endregion

    @Override
    protected void applyDisplayOptions(int defaultImageRes) {
        // This override runs inside the base constructor; setting cacheInMemory here, before the
        // builders read it, keeps both option sets out of the memory cache.
        cacheInMemory = false;
        File cacheDir = IMGlobalVariable.getContext().getExternalCacheDir();
        // getExternalCacheDir can return null when external storage is unavailable; the
        // directories then stay null and the loader's default disk cache is used.
        if (cacheDir != null) {
            circleCacheDir = new File(cacheDir, "chatRoomCircleCache");
            normalCacheDir = new File(cacheDir, "chatRoomNormalCache");
            if (!circleCacheDir.exists()) {
                circleCacheDir.mkdirs();
            }
            if (!normalCacheDir.exists()) {
                normalCacheDir.mkdirs();
            }
        }

        // Unlike the normal set, the circle set has no loading placeholder.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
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
    public String getDisplayUri(String avatarInfo) {
        return getDisplayUri(avatarInfo, CS_FILE_SIZE.SIZE_320);
    }

    @Override
    public String getDisplayUri(String avatarInfo, CS_FILE_SIZE pSize) {
        if (avatarInfo == null) {
            return "";
        }

        // Any non-null info, even an empty string, is passed to CSUtils to build the cover URL.
        return CSUtils.getRoomCoverUrl(avatarInfo, pSize);
    }

    @Override
    protected String[] getCandidateUris(String avatarInfo) {
        // The candidates are the default SIZE_320 URI and the SIZE_80 one, in place of the base
        // class's SIZE_240.
        return new String[]{getDisplayUri(avatarInfo), getDisplayUri(avatarInfo, CS_FILE_SIZE.SIZE_80)};
    }

    @Override
    public void displayAvatar(String avatarInfo, ImageView pImageView, boolean isCircle, CS_FILE_SIZE pSize, DisplayImageOptions pOptions) {
        if (pSize == null) {
            pSize = CS_FILE_SIZE.SIZE_320;
        }
        // Loading goes through Monet rather than the base ImageLoader path, so pOptions and
        // isCircle are not used here.
        String uri = getDisplayUri(avatarInfo, pSize);
        Log.d(TAG, "displayAvatar: " + uri);
        Monet.with(pImageView.getContext())
                .load(uri)
                .checkModify()
                .listener(new DefaultCoverListener(pImageView, pSize, defaultImageRes))
                .into(pImageView);
    }

    private static class DefaultCoverListener implements LoadListener {
        /**
         * Soft references keep a pending load from holding the view alive; once the view has been
         * collected, the callbacks do nothing.
         */
        private final SoftReference<ImageView> viewRef;
        private CS_FILE_SIZE size;
        private int defaultImageRes;

        DefaultCoverListener(@NonNull ImageView pView, CS_FILE_SIZE size, int defaultImageRes) {
            this.viewRef = new SoftReference<>(pView);
            this.size = size;
            this.defaultImageRes = defaultImageRes;
        }

        @Override
        public void onFinish(LoadResult loadResult) {

        }

        @Override
        public void onException(LoadException e) {
            // Any load error, not only a missing cover, switches to the default cover URL for the
            // same size.
            String defaultCoverUrl = CSUtils.getDefaultCoverUrl(size);
            Log.d(TAG, "displayDefaultAvatar:" + defaultCoverUrl);
            ImageView imageView = viewRef.get();
            if (imageView != null) {
                Monet.with(imageView.getContext())
                        .load(defaultCoverUrl)
                        .listener(new ImageBackgroundListener(imageView, defaultImageRes))
                        .into(imageView);
            }
        }

        @Override
        public void onProgress(long l, long l1) {

        }
    }

    private static class ImageBackgroundListener implements LoadListener {
        private final SoftReference<ImageView> viewRef;
        private int defaultBackgroundRes;

        ImageBackgroundListener(@NonNull ImageView pView, int defaultBackgroundRes) {
            this.viewRef = new SoftReference<>(pView);
            this.defaultBackgroundRes = defaultBackgroundRes;
        }

        @Override
        public void onFinish(LoadResult loadResult) {
            ImageView imageView = viewRef.get();
            if (imageView != null) {
                // A finish without a bitmap is treated like a failure, so the view still gets the
                // default background.
                if (loadResult == null || loadResult.getBitmap() == null) {
                    onException(new LoadException("pLoadResult is null or pLoadResult.getBitmap() is null"));
                } else {
                    // The bitmap is applied as background, in addition to the image Monet loaded
                    // into the view.
                    imageView.setBackground(new BitmapDrawable(loadResult.getBitmap()));
                }
            }
        }

        @Override
        public void onException(LoadException e) {
            e.printStackTrace();
            ImageView imageView = viewRef.get();
            if (imageView != null) {
                imageView.setBackgroundResource(defaultBackgroundRes);
            }
        }

        @Override
        public void onProgress(long l, long l1) {

        }
    }
}
