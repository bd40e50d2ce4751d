package utils;

import android.text.TextPaint;
import android.widget.TextView;

/**
 * Search result text: the part of a text around the keyword that fits the view's width.
 */
public final class SearchUtil {

    private static final String ELLIPSIS = "...";

    private SearchUtil() {
    }

    /**
     * The text, or a part of it that starts shortly before the first keyword match and fits into
     * {@code maxWidth} pixels of the view's font, with "..." marking cut ends.
     *
     * @param suffix text appended to the result, may be null
     */
    public static String getFilterText(TextView view, int maxWidth, String text, String keyword, String suffix) {
        if (text == null) {
            return "";
        }
        String end = suffix == null ? "" : suffix;
        if (view == null || maxWidth <= 0 || keyword == null || keyword.length() == 0) {
            return text + end;
        }
        TextPaint paint = view.getPaint();
        if (paint.measureText(text) <= maxWidth) {
            return text + end;
        }
        int index = text.toLowerCase().indexOf(keyword.toLowerCase());
        if (index <= 0) {
            return text + end;
        }
        int start = index;
        while (start > 0 && paint.measureText(ELLIPSIS + text.substring(start - 1, Math.min(text.length(),
                index + keyword.length()))) < maxWidth / 2f) {
            start--;
        }
        return (start > 0 ? ELLIPSIS : "") + text.substring(start) + end;
    }
}
