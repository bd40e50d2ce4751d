/*
 * Common open and close handling for converters that mark where a tag starts in an Editable and
 * then work on the text up to where it ends. On open, a holder from createMarkObject is attached
 * as a zero-length SPAN_MARK_MARK span at the current end of the output. On close, the latest such
 * marker of the holder class is found and removed, and the range from its position to the current
 * end is processed. end() calls rebuildOutput, then createReplaces, then
 * createReplacesAfterRebuild. DEFAULT is the catch-all converter that ConvertManager uses when no
 * other converter claims a tag.
 */
package com.velsavan.android.rt.convert.tag;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spanned;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.rt.base.Logger;
import com.velsavan.android.rt.convert.process.ITagProcessor;
import com.velsavan.android.rt.convert.style.IStyling;
import com.velsavan.android.rt.convert.style.TagStyle;

import org.jetbrains.annotations.NotNull;

public abstract class BaseConverter<T extends ITagHolder> implements ITagConverter<T> {
    @NonNull
    private final String mMatchTag;
    /**
     * Span type used to find this converter's open marker among all spans in the output.
     */
    private final Class<T> mClazz;

    BaseConverter(@NonNull String matchTag, Class<T> clazz) {
        mMatchTag = matchTag;
        mClazz = clazz;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    public String markKey() {
        return mMatchTag;
    }

    @Override
    public ITagProcessor getTagProcessor() {
        return null;
    }

    @Override
    public boolean interceptTag(String tag) {
        return mMatchTag.equalsIgnoreCase(tag);
    }

    /**
     * Returning null means no marker is placed for this open tag.
     */
    protected abstract T createMarkObject();

    @Override
    public T onHandleTagOpen(String tag, Editable output, T mark) {
        T holder = createMarkObject();
        if (holder != null) {
            start(output, holder);
        }
        return holder;
    }

    @Override
    public T onHandleTagClose(String tag, Editable output, T mark) {
        end(output, tag, mClazz, isParagraphStyle(), createReplaces(tag));
        return null;
    }

    boolean isParagraphStyle() {
        return false;
    }

    /**
     * The zero-length marker is placed at the current end, so getSpanStart later gives the offset
     * where the tag opened.
     */
    void start(Editable output, Object mark) {
        int len = output.length();
        output.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
        Logger.v("len: " + len);
    }

    protected T getMarkHolder(Editable output) {
        // Returns null unless the latest marker found is an instance of mClazz.
        Object last = getLast(output, mClazz);
        if (last == null) {
            last = null;
        } else if (mClazz.isAssignableFrom(last.getClass())) {
            last = (T) last;
        } else {
            last = null;
        }
        return (T) last;
    }

    /**
     * Holder that carries the TagStyle set by ConvertManager.handleTag; end() reads it back
     * through getStyle.
     */
    static class BaseHolder implements ITagHolder, IStyling {
        protected TagStyle mStyle;

        BaseHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void setup(@NotNull TagStyle style) {
            mStyle = style;
        }

        @NotNull
        @Override
        public TagStyle getStyle() {
            return mStyle;
        }
    }

    /**
     * Does nothing beyond removing the marker when no text was added since the tag opened (where
     * equals len).
     */
    protected void end(Editable output, @Nullable String tag, Class kind, boolean paragraphStyle, Object... replaces) {
        T obj = getMarkHolder(output);
        int where = output.getSpanStart(obj);
        int len = output.length();
        output.removeSpan(obj);

        if (where != len) {
            // A rebuild can change the text length, so len is read again before any range is
            // computed.
            if (rebuildOutput(tag, output, where, len)) {
                len = output.length();
            }
            int thisLen = len;
            // Paragraph converters end with a newline, and only the replacement range covers it.
            // Example: "abc" opened at 0 gives where 0, len 3, and thisLen 4; the style and
            // createReplacesAfterRebuild still use 0 to 3.
            if (paragraphStyle) {
                output.append("\n");
                thisLen++;
            }
            Object[] base = createReplaces(tag);
            if (base != null) {
                // Only entries that are Spanned instances are set, over where to thisLen.
                for (Object spanned : base) {
                    if (spanned instanceof Spanned) {
                        output.setSpan(spanned, where, thisLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            if (obj instanceof IStyling) {
                TagStyle style = ((IStyling) obj).getStyle();
                if (style != null) {
                    style.apply(output, where, len);
                }
            }
            // Called for its effect on output; end() does not read its return value.
            createReplacesAfterRebuild(tag, output, where, len);
            Logger.v("where: " + where);
            Logger.v("thisLen: " + thisLen);
        }
    }

    protected Object[] createReplacesAfterRebuild(String tag, Editable output, int start, int end) {
        return null;
    }

    protected Object[] createReplaces(String tag) {
        return null;
    }

    protected boolean rebuildOutput(String tag, Editable output, int start, int end) {
        return false;
    }

    /**
     * Only spans carrying exactly SPAN_MARK_MARK count, so spans set by end() with
     * SPAN_EXCLUSIVE_EXCLUSIVE are skipped. The scan runs from the end of the getSpans result.
     */
    private static Object getLast(Editable text, Class kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);

        if (objs.length == 0) {
            return null;
        } else {
            for (int i = objs.length; i > 0; i--) {
                if (text.getSpanFlags(objs[i - 1]) == Spanned.SPAN_MARK_MARK) {
                    return objs[i - 1];
                }
            }

            return null;
        }
    }

    /**
     * Accepts every tag under the key "base". Its BaseHolder adds no replacement spans, so closing
     * applies at most the attached style.
     */
    public static BaseConverter<BaseHolder> DEFAULT = new BaseConverter<BaseHolder>("base", BaseHolder.class) {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected BaseHolder createMarkObject() {
            return new BaseHolder();
        }

        @Override
        public boolean interceptTag(String tag) {
            return true;
        }
    };
}
