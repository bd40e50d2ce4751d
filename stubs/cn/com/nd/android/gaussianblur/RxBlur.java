/*
 * Stand-in for RxBlur of the gaussian blur library (cn.com.nd.android.gaussianblur, not on Maven
 * Central): a picture's Gaussian blur as an Observable. Done here with three box blur passes per
 * direction, which come close to a Gaussian of the radius.
 */
package cn.com.nd.android.gaussianblur;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import rx.Observable;

public final class RxBlur {

    private RxBlur() {
    }

    /** The blurred copy of the bitmap (the bitmap left as it is), or null when there is none. */
    public static Observable<Bitmap> create(final Bitmap source, final int radius) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return blur(source, radius);
            }
        });
    }

    static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxPass(pixels, tmp, w, h, r, true);
            boxPass(tmp, pixels, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One box blur pass of radius r along rows (horizontal) or columns, from in to out. */
    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
