package com.nd.sdp.android.gcl.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Glide module (declared in the manifest's meta-data) that lets Glide load the sized picture
 * addresses (IResizeModel: FixedUrl, FixedEbpUrl) through GoldenCudgelLoader.
 */
public class GoldenCudgelGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(IResizeModel.class, InputStream.class, new GoldenCudgelLoader.Factory());
    }
}
