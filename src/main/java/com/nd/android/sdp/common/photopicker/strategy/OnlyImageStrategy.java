/*
 * Picker strategy that limits the media query to images (MediaStore media type 1). The top
 * directory uses id -1, and this strategy supplies no separate video directory.
 */
package com.nd.android.sdp.common.photopicker.strategy;

import android.content.Context;

import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

public class OnlyImageStrategy implements IStrategy{
    private boolean isShowCamera;

    public OnlyImageStrategy(boolean isShowCamera) {
        this.isShowCamera = isShowCamera;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean showCamera(int parentId) {
        // The camera entry appears only when it was enabled in the constructor and the top-level
        // directory (-1) is the one shown.
        return this.isShowCamera && parentId == -1;
    }

    @Override
    public String getSelection() {
        return "media_type=1";
    }

    @Override
    public String getBtnText(Context context) {
        return context.getResources().getString(R.string.picker_all_image);
    }

    @Override
    public int getTopParentId() {
        return -1;
    }

    @Override
    public Observable<PhotoDirectory> getVideoDir(Context context) {
        // Emits a single null item instead of an empty stream, so subscribers receive exactly one
        // value.
        return Observable.just(null);
    }
}
