package com.nd.sdp.android.common.ui.avatar.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.velsavan.android.monet.core.transformation.Transformation;
import com.velsavan.android.monet.wrapper.Loader;
import com.velsavan.android.monet.wrapper.Monet;
import com.velsavan.android.monet.wrapper.RequestBuilder;

/**
 * 使用{@link Monet} 加载图片
 *
 */
public class MonetAvatarLoader implements IAvatarImageLoader {

    private static final String DRAWABLE_PREFIX = "drawable://";

    public MonetAvatarLoader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void loadImage(Context context,
                          @NonNull String url,
                          Drawable placeHolderDrawable,
                          @NonNull ImageView imageView,
                          @Nullable Transformation avatarTransformation) {
        Loader monet = Monet.with(context);
        RequestBuilder builder;
        int drawableId = 0;
        if (url.startsWith(DRAWABLE_PREFIX)) {
            String drawableIdStr = url.substring(DRAWABLE_PREFIX.length());
            try {
                drawableId = Integer.parseInt(drawableIdStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (drawableId != 0) {
            builder = monet.load(drawableId);
        } else {
            builder = monet.load(url);
        }
        if (avatarTransformation != null) {
            builder.transformation(avatarTransformation);
        }

        // 加appId
        String appId = AppFactory.instance().getEnvironment("appid", "");
        if (!TextUtils.isEmpty(appId)) {
            String haveEncodeAppId = Uri.encode(appId);
            builder.addHeader("sdp-app-id", haveEncodeAppId);
        }
        // 加语言
        builder.addHeader("Accept-Language", ClientResourceUtils.getAppMafAcceptLanguage());

        builder.placeHolder(placeHolderDrawable)
                .checkModify()
                .into(imageView);
    }

    @Override
    public void invalidCache(Context context, @NonNull String url) {
        // Entries are removed by the URL string as key from both caches, so the next load cannot
        // be served from either cache.
        Monet.get(context).disk().remove(url);
        Monet.get(context).memory().remove(url);
    }

    @Override
    public Bitmap getAvatarBitmap(Context context, @NonNull String url, @Nullable Transformation avatarTransformation){
        // The bitmap is requested at the full screen size in pixels.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Bitmap bitmap;
        try {
            RequestBuilder builder = Monet.with(context)
                    .load(url);
            if (avatarTransformation != null) {
                builder.transformation(avatarTransformation);
            }
            bitmap= builder.get(dm.widthPixels, dm.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged and replaced with a 1x1 ALPHA_8 bitmap instead of an exception
            // reaching the caller.
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }
        return bitmap;
    }

    @Override
    public void clear(@NonNull ImageView imageView) {
        // The Monet instance is taken from the view's own context, so no separate context is
        // needed.
        Monet.get(imageView.getContext()).clear(imageView);
    }
}
