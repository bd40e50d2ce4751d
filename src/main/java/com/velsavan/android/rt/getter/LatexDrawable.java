package com.velsavan.android.rt.getter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.latex.glide.LatexModel;
import com.velsavan.android.latex.glide.LatexModule;
import com.velsavan.android.rt.module.LatexSupport;

import java.io.IOException;

public class LatexDrawable extends UrlDrawable {

    LatexDrawable(String mUrl) {
        super(mUrl);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onLoadByUrl(final Context ctx, String url) {

        if (LatexSupport.HAS_SUPPORT) {
            // The callbacks use the application context, which lives for the whole process, rather
            // than the caller's context.
            final Context appCtx = ctx.getApplicationContext();

            Glide.with(ctx)
                    .using(new LatexModule.LatexModelLoader(), Bitmap.class)
                    .load(new LatexModel(url, getRefreshable().getTextPaint()))
                    .as(Bitmap.class)
                    .decoder(new ResourceDecoder<Bitmap, Bitmap>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Resource<Bitmap> decode(Bitmap source, int width, int height) throws IOException {
                            // Wraps the rendered bitmap unchanged in a pool-backed resource; the
                            // requested width and height are ignored.
                            return BitmapResource.obtain(source, Glide.get(appCtx).getBitmapPool());
                        }

                        @Override
                        public String getId() {
                            // Glide uses this id as part of its cache key for decoded results.
                            return "BitmapResourceDecoder.com.zen.android.rt.getter";
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // false skips the dp conversion, because the bitmap is already
                            // rendered in pixels; the width limit still applies in computeSize.
                            applyResource(new GlideBitmapDrawable(appCtx.getResources(), resource), false);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            LatexDrawable.this.showLoading();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            LatexDrawable.this.showError();
                        }
                    });
        }
    }
}
