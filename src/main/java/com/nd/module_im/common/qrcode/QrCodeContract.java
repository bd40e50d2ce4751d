package com.nd.module_im.common.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The QR code page's work (QrCodeActivity): the name shown above the code, the code of an address,
 * saving the code's card as a picture; the results come back through {@link QrCodeCallback}.
 */
public interface QrCodeContract {

    /** Looks up the display name of a group (isGroup) or a user. */
    void loadName(boolean isGroup, String key);

    /**
     * Makes the QR code of the address, size pixels square.
     *
     * @param expireTime when the address stops being valid (ms); 0: never. An address already
     *                   expired makes no code.
     */
    void generateQrCode(Context context, long expireTime, String url, int size);

    /** Saves the picture in the device's pictures. */
    void saveBitmap(Context context, Bitmap bitmap);

    /** Drops the work still running: no callback comes after this. */
    void release();

    interface QrCodeCallback {

        void onQrCodeGenerated(Bitmap bitmap, String content);

        void onQrCodeGenerateFailed(Throwable throwable);

        void onNameLoaded(String title);

        void onNameLoadFailed(Throwable throwable);

        void onImageSaved(String path);

        void onImageSaveFailed(Throwable throwable);
    }
}
