package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseIMImageTileView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A picked image: shown from its local file (or, once only its dentry is known, from the
 * service's full image address), compressed into the subclass's folder before the upload.
 */
public abstract class BaseIMImageTile extends BaseTransmittableTile {
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /** The image as picked; the upload may send its compressed copy instead. */
    protected Uri mRawUri;

    public BaseIMImageTile(@NonNull Context pContext, @NonNull IPlatter pContainer, @NonNull Uri localUri,
                           @NonNull ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, localUri, pRemoveListener);
        mRawUri = localUri;
    }

    protected abstract String getFullImageUrl();

    protected abstract String getCompressImageFolder();

    protected abstract String getCompressImageFileName();

    /** The picked image's path (its address when it is not a file). */
    public String getPath() {
        if (mRawUri == null) {
            return null;
        }
        return "file".equals(mRawUri.getScheme()) ? mRawUri.getPath() : mRawUri.toString();
    }

    /** What the view shows: the picked image, else the uploaded one. */
    public String getDisplayUri() {
        return mRawUri != null ? mRawUri.toString() : getFullImageUrl();
    }

    @Override
    public void setView(ITileView pView) {
        super.setView(pView);
        if (pView instanceof BaseIMImageTileView) {
            ((BaseIMImageTileView) pView).bindTile(this);
        }
    }

    @Override
    public Observable<UploadProgress> getUploadObservable(@NonNull final Context pContext) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                subscriber.onNext(compress(pContext));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).concatMap(new Func1<File, Observable<UploadProgress>>() {
            @Override
            public Observable<UploadProgress> call(File compressed) {
                if (compressed != null) {
                    mLocalUri = Uri.fromFile(compressed);
                    mFileSize = compressed.length();
                    mMd5 = null;
                }
                return BaseIMImageTile.super.getUploadObservable(pContext);
            }
        });
    }

    /** The picked image scaled to at most {@link #MAX_SIDE} as JPEG; null when it cannot be read. */
    private File compress(Context pContext) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = pContext.getContentResolver().openInputStream(mRawUri);
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = pContext.getContentResolver().openInputStream(mRawUri);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                return null;
            }
            try {
                File folder = new File(getCompressImageFolder());
                folder.mkdirs();
                File out = new File(folder, getCompressImageFileName());
                FileOutputStream os = new FileOutputStream(out);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
                } finally {
                    os.close();
                }
                return out;
            } finally {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
