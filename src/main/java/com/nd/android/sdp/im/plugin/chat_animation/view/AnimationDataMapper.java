/*
 * Turns a loaded AnimationConfig into the AnimationData that AnimationView plays, loading every
 * image the config names through the view's loadBitmap. AnimationView runs it as an Rx map step on
 * the io scheduler, before the result moves to the main thread.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nd.android.sdp.im.plugin.chat_animation.data.model.AnimationConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

class AnimationDataMapper implements Func1<AnimationConfig, AnimationView.AnimationData> {
    final AnimationView owner;

    AnimationDataMapper(AnimationView owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public AnimationView.AnimationData call(AnimationConfig aconfig) {
        return mapData(aconfig);
    }

    public AnimationView.AnimationData mapData(AnimationConfig aconfig) {
        AnimationView.AnimationData info = new AnimationView.AnimationData();
        info.config = aconfig;
        Map<String, Bitmap> primaryBitmaps = new HashMap<String, Bitmap>();
        Map<String, Bitmap> secondaryBitmaps = new HashMap<String, Bitmap>();
        // Keys are asset names and values are paths, and a path that loads nothing maps to null.
        // When the config has a secondary JSON path, each bitmap gets an immutable ARGB_8888 copy,
        // so the two compositions hold separate Bitmap objects. Without that path secondaryBitmaps
        // stays empty.
        for (Map.Entry<String, String> entry : aconfig.getImageAssets().entrySet()) {
            String asset = entry.getKey();
            String name = entry.getValue();
            Bitmap temp = owner.loadBitmap(name);
            primaryBitmaps.put(asset, temp);
            if (!TextUtils.isEmpty(aconfig.getSecondaryJsonPath())) {
                temp = temp == null ? null : temp.copy(Bitmap.Config.ARGB_8888, false);
                secondaryBitmaps.put(asset, temp);
            }
        }
        info.primaryBitmaps = primaryBitmaps;
        info.secondaryBitmaps = secondaryBitmaps;
        return info;
    }
}
