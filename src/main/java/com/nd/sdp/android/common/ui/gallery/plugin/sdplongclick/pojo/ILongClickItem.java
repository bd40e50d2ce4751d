package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

import rx.Observable;

/** An entry of the menu a long press on a gallery picture opens. */
public interface ILongClickItem {

    String getLable(Context context);

    /** Whether the entry is offered for this picture (its address, file and bitmap). */
    Observable<Boolean> isAvailable(@NonNull Context context, @NonNull String url, @NonNull File file, @Nullable Bitmap bimap);

    void onClick(@NonNull Context context, @NonNull String imageUrl, @NonNull File file, @Nullable Bitmap bimap);
}
