package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.URLUtil;

import com.nd.app.factory.goodquestion.R;

import java.io.File;

import rx.Observable;

/** "View in the browser": offered for a picture on the network; opens its address. */
public class ViewInBrowseClickItem implements ILongClickItem {

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.common_ui_gallery_plugin_view_in_browser);
    }

    @Override
    public Observable<Boolean> isAvailable(@NonNull Context context, @NonNull String url, @NonNull File file, @Nullable Bitmap bimap) {
        return Observable.just(URLUtil.isNetworkUrl(url));
    }

    @Override
    public void onClick(@NonNull Context context, @NonNull String imageUrl, @NonNull File file, @Nullable Bitmap bimap) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(imageUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
