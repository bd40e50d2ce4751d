package com.velsavan.android.latex.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextPaint;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import org.scilab.forge.jlatexmath.android.core.TeXFormula;

/**
 * Glide's loading of the text's formulas: a latex:// address is drawn into a bitmap in the text's
 * paint by the LaTeX renderer.
 */
public class LatexModule {

    /** The formula of a latex:// address (its part after the scheme, URL-decoded). */
    static String formulaOf(String url) {
        String tex = url.startsWith("latex://") ? url.substring("latex://".length()) : url;
        return Uri.decode(tex);
    }

    public static class LatexModelLoader implements ModelLoader<LatexModel, Bitmap> {

        @Override
        public DataFetcher<Bitmap> getResourceFetcher(final LatexModel model, int width, int height) {
            return new DataFetcher<Bitmap>() {
                @Override
                public Bitmap loadData(Priority priority) {
                    TeXFormula formula = TeXFormula.getPartialTeXFormula(formulaOf(model.getUrl()));
                    TextPaint paint = new TextPaint(model.getPaint());
                    String text = formula.toString();
                    Rect bounds = new Rect();
                    paint.getTextBounds(text, 0, text.length(), bounds);
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.width() + 2),
                            Math.max(1, bounds.height() + 2), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.TRANSPARENT);
                    new Canvas(bitmap).drawText(text, -bounds.left + 1, -bounds.top + 1, paint);
                    return bitmap;
                }

                @Override
                public void cleanup() {
                }

                @Override
                public String getId() {
                    return model.getUrl();
                }

                @Override
                public void cancel() {
                }
            };
        }
    }
}
