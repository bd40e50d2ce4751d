package com.nd.module_im.common.qrcode.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.qrcode.QrCodeContract;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The QR code page's work on the IM executor's threads: names from the contact cache, codes made
 * with zxing, pictures saved as PNG files under the device's pictures folder.
 */
public class QrCodeGenerator implements QrCodeContract {

    private final QrCodeCallback mCallback;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public QrCodeGenerator(QrCodeCallback callback) {
        mCallback = callback;
    }

    @Override
    public void loadName(boolean isGroup, String key) {
        mSubscriptions.add(ContactCacheManagerProxy.getInstance()
                .getDisplayName(isGroup ? ContactCacheType.GROUP : ContactCacheType.USER, key)
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCallback.onNameLoadFailed(e);
                    }

                    @Override
                    public void onNext(CharSequence name) {
                        mCallback.onNameLoaded(String.valueOf(name));
                    }
                }));
    }

    @Override
    public void generateQrCode(Context context, final long expireTime, final String url, final int size) {
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    if (expireTime > 0 && expireTime < System.currentTimeMillis()) {
                        throw new IllegalStateException("the address expired at " + expireTime);
                    }
                    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                    hints.put(EncodeHintType.MARGIN, 1);
                    BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints);
                    int width = matrix.getWidth();
                    int height = matrix.getHeight();
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                        }
                    }
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCallback.onQrCodeGenerateFailed(e);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        mCallback.onQrCodeGenerated(bitmap, url);
                    }
                }));
    }

    @Override
    public void saveBitmap(Context context, final Bitmap bitmap) {
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                OutputStream out = null;
                try {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IllegalStateException("can't make " + dir);
                    }
                    File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".png");
                    out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    subscriber.onNext(file.getAbsolutePath());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCallback.onImageSaveFailed(e);
                    }

                    @Override
                    public void onNext(String path) {
                        mCallback.onImageSaved(path);
                    }
                }));
    }

    @Override
    public void release() {
        mSubscriptions.clear();
    }
}
