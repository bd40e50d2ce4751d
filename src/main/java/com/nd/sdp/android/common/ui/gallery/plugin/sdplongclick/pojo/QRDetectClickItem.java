package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.qr.core.QRCodeLibHelper;

import java.io.File;

import rx.Observable;
import rx.functions.Func0;

/** "Recognise the QR code in the picture": offered when the picture holds one; opens what it says. */
public class QRDetectClickItem implements ILongClickItem {

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.common_ui_gallery_plugin_qr_detect);
    }

    @Override
    public Observable<Boolean> isAvailable(@NonNull Context context, @NonNull String url, @NonNull File file, @Nullable final Bitmap bimap) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(bimap != null && !bimap.isRecycled() && QRCodeLibHelper.detect(bimap));
            }
        });
    }

    @Override
    public void onClick(@NonNull Context context, @NonNull String imageUrl, @NonNull File file, @Nullable Bitmap bimap) {
        String text = bimap == null ? null : QRCodeLibHelper.decodeBitmap(bimap);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (URLUtil.isNetworkUrl(text)) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
