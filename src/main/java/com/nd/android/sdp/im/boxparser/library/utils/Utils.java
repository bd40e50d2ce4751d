package com.nd.android.sdp.im.boxparser.library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.jsoup.nodes.Element;

import java.util.HashMap;

/**
 * The box parser's helpers: an element's inline style, dp, xml entities, the image loader.
 */
public final class Utils {

    private Utils() {
    }

    /** The image loader is set up once, with its defaults, if nobody did so before. */
    public static void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /**
     * The element's "style" attribute as property to value, e.g. "width:auto; color:#fff" gives
     * width=auto and color=#fff (names lower-cased, both trimmed); empty for no style.
     */
    public static HashMap<String, String> getStyles(Element element) {
        HashMap<String, String> styles = new HashMap<>();
        if (element == null) {
            return styles;
        }
        String style = element.attr("style");
        if (TextUtils.isEmpty(style)) {
            return styles;
        }
        for (String declaration : style.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String name = declaration.substring(0, colon).trim().toLowerCase();
            String value = declaration.substring(colon + 1).trim();
            if (!name.isEmpty()) {
                styles.put(name, value);
            }
        }
        return styles;
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The five xml entities back to their characters; null stays null. */
    public static String unescapeXml(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
