package com.nd.sdp.android.common.ui.avatar.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.velsavan.android.monet.core.transformation.Transformation;

/**
 * 头像图片加载器：把头像地址加载到视图、取位图、清缓存。
 */
public interface IAvatarImageLoader {

    /**
     * 异步加载头像到 imageView，加载中显示 placeHolderDrawable
     */
    void loadImage(Context context, @NonNull String url, Drawable placeHolderDrawable,
                   @NonNull ImageView imageView, @Nullable Transformation avatarTransformation);

    /**
     * 删除该地址的内存与磁盘缓存
     */
    void invalidCache(Context context, @NonNull String url);

    /**
     * 阻塞获取头像位图
     */
    Bitmap getAvatarBitmap(Context context, @NonNull String url, @Nullable Transformation avatarTransformation);

    /**
     * 取消 imageView 上的加载
     */
    void clear(@NonNull ImageView imageView);
}
