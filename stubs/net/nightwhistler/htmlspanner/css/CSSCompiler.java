package net.nightwhistler.htmlspanner.css;

import android.graphics.Color;

/**
 * Stand-in for HtmlSpanner's CSS compiler, its colour parser only: {@code parseCSSColor(css)} reads
 * "#rgb", "#rrggbb", "#aarrggbb", "rgb(r,g,b)" or a colour name into an ARGB colour, or null when it
 * is none of these.
 */
public final class CSSCompiler {

    private CSSCompiler() {
    }

    public static Integer parseCSSColor(String css) {
        if (css == null) {
            return null;
        }
        String value = css.trim().toLowerCase();
        try {
            if (value.startsWith("#") && value.length() == 4) {
                String r = value.substring(1, 2), g = value.substring(2, 3), b = value.substring(3, 4);
                return Color.parseColor("#" + r + r + g + g + b + b);
            }
            if (value.startsWith("rgb(") && value.endsWith(")")) {
                String[] parts = value.substring(4, value.length() - 1).split(",");
                return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()));
            }
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
