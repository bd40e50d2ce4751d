package com.velsavan.android.monet.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.velsavan.android.monet.core.LoadRequest;
import com.velsavan.android.monet.core.transformation.ScaleType;
import com.velsavan.android.monet.core.transformation.Transformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a request's scale type and transformations on the Glide request.
 */
final class GlideBuilder {

    private GlideBuilder() {
    }

    static void bindingTransformations(Glide glide, LoadRequest request, DrawableRequestBuilder glideRequest) {
        List<BitmapTransformation> list = new ArrayList<>();
        if (request.getScaleType() == ScaleType.CENTER_CROP) {
            list.add(new CenterCrop(glide.getBitmapPool()));
        } else if (request.getScaleType() == ScaleType.FIT_CENTER) {
            list.add(new FitCenter(glide.getBitmapPool()));
        }
        Transformation[] transformations = request.getTransformations();
        if (transformations != null) {
            for (Transformation t : transformations) {
                if (t != null) {
                    list.add(new Adapter(glide.getBitmapPool(), t));
                }
            }
        }
        if (!list.isEmpty()) {
            glideRequest.bitmapTransform(list.toArray(new BitmapTransformation[list.size()]));
        }
    }

    /**
     * A loader transformation as a Glide one; its class names the cached result.
     */
    private static class Adapter extends BitmapTransformation {
        private final Transformation mTransformation;

        Adapter(BitmapPool pool, Transformation transformation) {
            super(pool);
            mTransformation = transformation;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return mTransformation.transform(null, toTransform, outWidth, outHeight);
        }

        @Override
        public String getId() {
            return mTransformation.getClass().getName();
        }
    }
}
