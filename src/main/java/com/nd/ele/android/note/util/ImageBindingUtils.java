/*
 * Data-binding adapters that load an avatar URL into an ImageView. All five attribute names
 * forward to the same Glide request, which crops the image into a circle and shows the default
 * circular avatar until the image arrives.
 */
package com.nd.ele.android.note.util;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ImageBindingUtils {

    /**
     * 绑定用户头像
     *
     * @param imageView 头像view
     * @param url 链接
     */
    @BindingAdapter("userAvatar")
    public static void bingImage(ImageView imageView, String url) {
        loadImage(imageView, url);
    }
    /**
     * 绑定用户头像
     *
     * @param imageView 头像view
     * @param url 链接
     */
    @BindingAdapter("currentUserAvatar")
    public static void bingCurrentUserAvatar(ImageView imageView, String url) {
        loadImage(imageView, url);
    }
    /**
     * avatar1, avatar2 and avatar3 differ from userAvatar only in attribute name; the image loaded
     * is the same circle-cropped avatar.
     */
    @BindingAdapter("avatar1")
    public static void bingAvatar1(ImageView imageView, String url) {
        loadImage(imageView, url);
    }
    @BindingAdapter("avatar2")
    public static void bingAvatar2(ImageView imageView, String url) {
        loadImage(imageView, url);
    }
    @BindingAdapter("avatar3")
    public static void bingAvatar3(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    /**
     * 加载用户头像
     *
     * @param imageView 头像view
     * @param url 链接
     */
    private static void loadImage(final ImageView imageView, String url) {
        // The request uses the view's own context, so Glide ties the load to that context's
        // lifecycle. The URL is wrapped by FixedEbpUrl.from before loading.
        Glide.with(imageView.getContext())
            .load(FixedEbpUrl.from(url))
            .bitmapTransform(new CropCircleTransformation(imageView.getContext()))
            .placeholder(R.drawable.common_ui_avatar_ic_circle_default)
            .into(imageView);
    }

    public ImageBindingUtils(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
