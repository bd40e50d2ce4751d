/*
 * Turns an img tag into an inline image span. It appends a placeholder character, sizes the width
 * and height attributes from dp to pixels, and lets Config's ImageUrlGetter rewrite the source and
 * pick a placeholder resource. The drawable comes from the injected DrawableLoader, and its bounds
 * are fitted to the host view or the screen. An ImageSpan is then pushed over the character, plus
 * a UrlSpan2 when the tag has a data-href. DefaultDrawableLoader loads a bitmap through Monet and
 * falls back to the placeholder resource.
 */
package com.nd.android.sdp.im.boxparser.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.ImageUrlGetter;
import com.nd.android.sdp.im.boxparser.library.span.UrlSpan2;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.monet.wrapper.Monet;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;

/**
 * <p>图片TagHandler，处理box标签中的img标签</p>
 */
public class ImageTagHandler extends TagNodeHandler {
    private View view;
    private final DrawableLoader drawableLoader;

    public ImageTagHandler(View view, DrawableLoader drawableLoader) {
        this.view = view;
        this.drawableLoader = drawableLoader;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, final int end, SpanStack spanStack) {
        String src = node.getAttributeByName("src");
        int width = 0;
        String widthStr = node.getAttributeByName("width");
        if (!TextUtils.isEmpty(widthStr)) {
            try {
                // Drops the last two characters as a unit suffix, so "120dp" gives 120; a value
                // under two characters throws StringIndexOutOfBoundsException and leaves width 0.
                width = Integer.parseInt(widthStr.substring(0, widthStr.length() - 2));
                width = (int) Utils.dp2px(view.getContext(), width);
            } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        int height = 0;
        String aHeight = node.getAttributeByName("height");
        if (!TextUtils.isEmpty(aHeight)) {
            try {
                // Parsed with the same two-character suffix rule as width; failures leave height
                // 0.
                height = Integer.parseInt(aHeight.substring(0, aHeight.length() - 2));
                height = (int) Utils.dp2px(view.getContext(), height);
            } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        int defaultImg = 0;
        // ImageSpan needs a character to replace, so one object-replacement character is appended,
        // and the span covers start up to the new builder length.
        builder.append("\uFFFC");

        // The getter is consulted only for a non-empty src: it can supply a per-image placeholder
        // and rewrite the URL for the current view width.
        ImageUrlGetter imageUrlGetter = Config.getConfig(view).getImageUrlGetter();
        if (imageUrlGetter != null && !TextUtils.isEmpty(src)) {
            defaultImg = imageUrlGetter.getDefaultImg(src);
            src = imageUrlGetter.getImageUrl(src, view.getWidth());
        }
        // Zero means no placeholder was chosen, either because the getter is absent or returned 0,
        // so Config's default is used.
        if (defaultImg == 0) {
            defaultImg = Config.getConfig(view).getDefaultImg();
        }
        // Scaling by the declared size applies when the view is not measured yet or a declared
        // width fits. Example: view 600, width 300 is scaled; view 600 with no width falls to the
        // else branch.
        boolean scaled = view.getWidth() == 0 || (width != 0 && view.getWidth() >= width);

        // Bounds are set on the result right away, so a loader must not return null.
        Drawable d = drawableLoader.load2(src, defaultImg, width, height);
        if (scaled) {
            //适当缩放
            int mw = (int) Utils.dp2px(view.getContext(), 50);
            // Limit is screen width minus 50dp. Example: a 1080px screen with 50dp = 150px gives
            // 930; a 1200x600 image becomes 930x465.
            int maxWidth = view.getContext().getResources().getDisplayMetrics().widthPixels - mw;
            int currWidth = width;
            int currHeight = height;
            if (currWidth > maxWidth) {
                currHeight = currHeight * maxWidth / currWidth;
                currWidth = maxWidth;
            }
            d.setBounds(0, 0, currWidth, currHeight);
        } else {
            // Keeps the aspect ratio at view width. Example: 800x400 in a 600px view gives height
            // 300; with no width it becomes a 600x600 square.
            height = width == 0 ? view.getWidth() : height * view.getWidth() / width;
            d.setBounds(0, 0, view.getWidth(), height);
        }
        spanStack.pushSpan(new ImageSpan(d), start, builder.length());

        String link = node.getAttributeByName("data-href");
        if (!TextUtils.isEmpty(link)) {
            // Covers the same range as the ImageSpan, so tapping the image goes through Config's
            // click callbacks.
            spanStack.pushSpan(new UrlSpan2(link),
                    start, builder.length());
        }
    }

    public interface DrawableLoader {
        Drawable load2(String url, int defaultResId, int width, int height);
    }

    public static class DefaultDrawableLoader implements DrawableLoader {
        private final Context context;

        public DefaultDrawableLoader(Context context) {
            this.context = context;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public Drawable load2(String url, int defaultResId, int width, int height) {
            Bitmap bitmap = null;
            try {
                // Any exception leaves bitmap null, so the defaultResId drawable is returned
                // instead.
                bitmap = Monet.with(context).load(url).get(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) :
                    ContextCompat.getDrawable(context, defaultResId);
        }
    }
}
