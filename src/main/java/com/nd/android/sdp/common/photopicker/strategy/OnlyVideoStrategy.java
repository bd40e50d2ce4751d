/*
 * Picker strategy for videos only. It queries MediaStore media type 3 and never offers the camera.
 * Its top directory id is -2, the same id that VideoAndImageStrategy gives its all-videos
 * directory.
 */
package com.nd.android.sdp.common.photopicker.strategy;

import android.content.Context;

import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

public class OnlyVideoStrategy implements IStrategy{
    public OnlyVideoStrategy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean showCamera(int parentId) {
        return false;
    }

    @Override
    public String getSelection() {
        return "media_type=3";
    }

    @Override
    public String getBtnText(Context context) {
        return context.getResources().getString(R.string.picker_all_video);
    }

    @Override
    public int getTopParentId() {
        // -2 keeps the top level apart from the -1 used by the image-based strategies.
        return -2;
    }

    @Override
    public Observable<PhotoDirectory> getVideoDir(Context context) {
        // Emits one null, which means no extra video directory is added.
        return Observable.just(null);
    }
}
