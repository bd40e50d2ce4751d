package com.nd.sdp.im.qr.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes with zxing: makes a code bitmap from text, and reads a QR code or barcode from a
 * bitmap.
 */
public final class QRCodeLibHelper {

    /** Side of a code bitmap when none is given, in pixels. */
    public static final int DEFAULT_SIZE = 400;

    private QRCodeLibHelper() {
    }

    public static Bitmap createQRCode(String content) {
        return createQRCode(content, DEFAULT_SIZE, Color.BLACK, Color.WHITE);
    }

    public static Bitmap createQRCode(String content, int size) {
        return createQRCode(content, size, Color.BLACK, Color.WHITE);
    }

    public static Bitmap createQRCode(String content, int frontColor, int backgroundColor) {
        return createQRCode(content, DEFAULT_SIZE, frontColor, backgroundColor);
    }

    /** A square QR code of {@code content} (UTF-8, margin 1); null for empty text or on failure. */
    public static Bitmap createQRCode(String content, int size, int frontColor, int backgroundColor) {
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? frontColor : backgroundColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The text of the code in {@code bitmap}; null when there is none. */
    public static String decodeBitmap(Bitmap bitmap) {
        Result result = decode(bitmap);
        return result == null ? null : result.getText();
    }

    /** Whether {@code bitmap} holds a readable code. */
    public static boolean detect(Bitmap bitmap) {
        return decode(bitmap) != null;
    }

    private static Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }
}
