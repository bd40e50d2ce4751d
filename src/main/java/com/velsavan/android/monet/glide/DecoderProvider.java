package com.velsavan.android.monet.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.ImageVideoBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.load.resource.gif.GifResourceDecoder;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResourceDecoder;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperStreamResourceDecoder;
import com.velsavan.android.monet.core.load.DecodeSampler;

import java.io.File;

/**
 * Glide decoders for a request's decode format: 257 decodes ARGB_8888 (what a retry after a
 * decode error asks for), anything else Glide's default.
 */
final class DecoderProvider {

    static final short FORMAT_ARGB_8888 = 257;

    private DecoderProvider() {
    }

    static DecoderWrapper findDecoder(Context context, Glide glide, short decodeFormat, DecodeSampler sampler) {
        DecodeFormat format = decodeFormat == FORMAT_ARGB_8888 ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.DEFAULT;
        BitmapPool pool = glide.getBitmapPool();
        ImageVideoBitmapDecoder bitmapDecoder = new ImageVideoBitmapDecoder(
                new StreamBitmapDecoder(pool, format), new FileDescriptorBitmapDecoder(pool, format));
        GifBitmapWrapperResourceDecoder source = new GifBitmapWrapperResourceDecoder(bitmapDecoder,
                new GifResourceDecoder(context, pool), pool);
        return new DecoderWrapper(source, new FileToStreamDecoder<>(new GifBitmapWrapperStreamResourceDecoder(source)));
    }

    static class DecoderWrapper {
        private final ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> mSourceDecoder;
        private final ResourceDecoder<File, GifBitmapWrapper> mCacheDecoder;

        DecoderWrapper(ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> sourceDecoder,
                       ResourceDecoder<File, GifBitmapWrapper> cacheDecoder) {
            mSourceDecoder = sourceDecoder;
            mCacheDecoder = cacheDecoder;
        }

        ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> getSourceDecoder() {
            return mSourceDecoder;
        }

        ResourceDecoder<File, GifBitmapWrapper> getCacheDecoder() {
            return mCacheDecoder;
        }
    }
}
