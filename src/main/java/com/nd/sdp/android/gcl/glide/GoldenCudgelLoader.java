/*
 * Glide model loader for IResizeModel: the nested Factory creates the loader from a Context, and
 * BaseGlideUrlLoader asks getUrl for a URL at the target's width and height, so the model decides
 * which URL is fetched as an InputStream.
 */
package com.nd.sdp.android.gcl.glide;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.InputStream;

public class GoldenCudgelLoader extends BaseGlideUrlLoader<IResizeModel> {
    public GoldenCudgelLoader(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override // com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
    protected String getUrl(IResizeModel model, int width, int height) {
        return model.buildUrl(width, height);
    }

    public static class Factory implements ModelLoaderFactory<IResizeModel, InputStream> {
        public Factory() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override // com.bumptech.glide.load.model.ModelLoaderFactory
        public ModelLoader<IResizeModel, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new GoldenCudgelLoader(context);
        }

        @Override // com.bumptech.glide.load.model.ModelLoaderFactory
        public void teardown() {
        }
    }
}
