package com.nd.sdp.star.wallet.module.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

/** One pay channel to recharge with: its name, its icon (loaded from the channel's picture) and its code. */
public class ChannelButton extends AppCompatRadioButton {

    private String mChannel;

    public ChannelButton(Context context) {
        super(context);
    }

    public void setChannelButton(int id, String channel, String pictureUrl, String name) {
        setId(id);
        mChannel = channel;
        setText(name);
        if (!TextUtils.isEmpty(pictureUrl) && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().loadImage(pictureUrl, new ImageSize(64, 64), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    BitmapDrawable icon = new BitmapDrawable(getResources(), loadedImage);
                    setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                }
            });
        }
    }

    public String getChannel() {
        return mChannel;
    }
}
