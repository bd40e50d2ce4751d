package utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.wbAtUtils.WbAtView;
import utils.wbAtUtils.WbRegexUtils;

/**
 * Rich post text: mentions ({@code <M uid>@name</M>}), #topics# and web links become clickable
 * spans that report to an {@link IClickContentListener}.
 */
public final class ContentUtils {

    private static final Pattern TAG_PATTERN = Pattern.compile("#([^#\\n]+)#");
    private static final Pattern URL_PATTERN = Pattern.compile("(https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+)");

    private ContentUtils() {
    }

    /** Told which part of a post text was clicked. */
    public interface IClickContentListener {
        void clickAt(Context context, long uid);

        void clickTag(Context context, String tag);

        void clickUrl(Context context, String url);
    }

    /** A clickable span without underline for a mention, topic or link. */
    public static class URLSpanNoUnderline extends ClickableSpan {

        /** What the span stands for. */
        public enum SpanType {
            AT, TAG, URL
        }

        private final Context mContext;
        private final String mText;
        private final SpanType mType;
        private final long mUid;
        private final IClickContentListener mListener;

        public URLSpanNoUnderline(Context context, String text, SpanType type, long uid, IClickContentListener listener) {
            mContext = context;
            mText = text;
            mType = type;
            mUid = uid;
            mListener = listener;
        }

        public URLSpanNoUnderline(Context context, String text, SpanType type, IClickContentListener listener) {
            this(context, text, type, 0, listener);
        }

        public SpanType getType() {
            return mType;
        }

        public String getText() {
            return mText;
        }

        @Override
        public void onClick(View widget) {
            if (mListener == null) {
                return;
            }
            Context context = mContext != null ? mContext : widget.getContext();
            switch (mType) {
                case AT:
                    mListener.clickAt(context, mUid);
                    break;
                case TAG:
                    mListener.clickTag(context, mText);
                    break;
                default:
                    mListener.clickUrl(context, mText);
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /** The click target of a link shown as an image ({@link UrlImageSpan}). */
    public static class URLImageClickSpan extends URLSpanNoUnderline {
        public URLImageClickSpan(Context context, String url, IClickContentListener listener) {
            super(context, url, SpanType.URL, listener);
        }
    }

    /** A link shown as an image; it has a normal and a pressed drawable. */
    public static class UrlImageSpan extends ImageSpan {
        private final Drawable mNormal;
        private final Drawable mPressed;
        private final String mUrl;

        public UrlImageSpan(Drawable normal, Drawable pressed, String url) {
            this(normal, normal, pressed, url);
        }

        private UrlImageSpan(Drawable shown, Drawable normal, Drawable pressed, String url) {
            super(shown, ImageSpan.ALIGN_BOTTOM);
            mNormal = normal;
            mPressed = pressed;
            mUrl = url;
        }

        /** The link the image stands for. */
        public String getUrl() {
            return mUrl;
        }

        public Drawable getNormalDrawable() {
            return mNormal;
        }

        public Drawable getPressedDrawable() {
            return mPressed;
        }
    }

    /**
     * Swaps the image span in the text for its pressed (or normal) look.
     *
     * @param pressedDrawable the pressed look to use instead of the span's own, may be null
     * @return the span now in the text
     */
    public static UrlImageSpan setUrlImageSpan(TextView widget, UrlImageSpan span, Spannable buffer,
                                               boolean pressed, Drawable pressedDrawable) {
        if (span == null || buffer == null) {
            return span;
        }
        int start = buffer.getSpanStart(span);
        int end = buffer.getSpanEnd(span);
        if (start < 0 || end < 0) {
            return span;
        }
        Drawable pressedLook = pressedDrawable != null ? pressedDrawable : span.getPressedDrawable();
        Drawable look = pressed && pressedLook != null ? pressedLook : span.getNormalDrawable();
        UrlImageSpan replaced = new UrlImageSpan(look, span.getNormalDrawable(), pressedLook, span.getUrl());
        buffer.removeSpan(span);
        buffer.setSpan(replaced, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (widget != null) {
            widget.invalidate();
        }
        return replaced;
    }

    /** The text with mention markup reduced to plain "@name". */
    public static String getOnlyAtContent(String content) {
        return WbAtView.getOnlyAtContent(content);
    }

    /** Turns "@" typed outside mention markup into a full-width "＠", so it is no mention. */
    public static String replaceAllInputAt(String content) {
        if (content == null || content.indexOf('@') < 0) {
            return content;
        }
        StringBuilder sb = new StringBuilder();
        Matcher matcher = WbRegexUtils.M_TAG_PATTERN.matcher(content);
        int last = 0;
        while (matcher.find()) {
            sb.append(content.substring(last, matcher.start()).replace('@', '\uFF20'));
            sb.append(matcher.group());
            last = matcher.end();
        }
        sb.append(content.substring(last).replace('@', '\uFF20'));
        return sb.toString();
    }

    /** The text as a spannable (emoticon codes stay as text). */
    public static SpannableString resolveSmiley(Context context, String content) {
        return new SpannableString(content == null ? "" : content);
    }

    /** The text as a spannable with clickable links; sizes are those of emoticon images. */
    public static SpannableString resolveSmileyUrl(Context context, String content, int width, int height) {
        SpannableString ss = resolveSmiley(context, content);
        addUrlSpans(context, ss, ss.toString(), null);
        return ss;
    }

    /**
     * The post text with mentions, topics and links as clickable spans; mention markup is shown as
     * "@name".
     */
    public static SpannableString resolveSmileyAtUrl(Context context, String content, IClickContentListener listener) {
        String text = content == null ? "" : content;
        StringBuilder plain = new StringBuilder();
        java.util.List<int[]> mentions = new java.util.ArrayList<>();
        java.util.List<Long> uids = new java.util.ArrayList<>();
        Matcher matcher = WbRegexUtils.M_TAG_PATTERN.matcher(text);
        int last = 0;
        while (matcher.find()) {
            plain.append(text, last, matcher.start());
            int start = plain.length();
            plain.append(matcher.group(2));
            mentions.add(new int[]{start, plain.length()});
            uids.add(Long.parseLong(matcher.group(1)));
            last = matcher.end();
        }
        plain.append(text.substring(last));
        SpannableString ss = new SpannableString(plain.toString());
        for (int i = 0; i < mentions.size(); i++) {
            int[] range = mentions.get(i);
            ss.setSpan(new URLSpanNoUnderline(context, plain.substring(range[0], range[1]),
                    URLSpanNoUnderline.SpanType.AT, uids.get(i), listener), range[0], range[1],
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher tags = TAG_PATTERN.matcher(plain);
        while (tags.find()) {
            ss.setSpan(new URLSpanNoUnderline(context, tags.group(1), URLSpanNoUnderline.SpanType.TAG, listener),
                    tags.start(), tags.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        addUrlSpans(context, ss, plain.toString(), listener);
        return ss;
    }

    private static void addUrlSpans(Context context, SpannableString ss, String text, IClickContentListener listener) {
        Matcher urls = URL_PATTERN.matcher(text);
        while (urls.find()) {
            ss.setSpan(new URLSpanNoUnderline(context, urls.group(1), URLSpanNoUnderline.SpanType.URL, listener),
                    urls.start(), urls.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
