/*
 * Converter for strike-through tags. It claims both "s" and "strike" but stores holders under the
 * single key "strike", and it supplies a StrikethroughSpan as its replacement.
 */
package com.velsavan.android.rt.convert.tag;

import android.text.style.StrikethroughSpan;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Strike extends BaseConverter<Strike.TagHolder> {

    /**
     * One shared marker serves every open tag, so a second open moves it rather than adding
     * another.
     */
    private final static TagHolder HOLDER = new TagHolder();

    public Strike() {
        super("strike", TagHolder.class);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean interceptTag(String tag) {
        // Case-insensitive, so "S" and "STRIKE" also match; each spelling gets its own entry in
        // ConvertManager's cache.
        return "s".equalsIgnoreCase(tag) || "strike".equalsIgnoreCase(tag);
    }

    @Override
    protected TagHolder createMarkObject() {
        return HOLDER;
    }

    @Override
    protected Object[] createReplaces(String tag) {
        return new Object[]{new StrikethroughSpan()};
    }

    static class TagHolder implements ITagHolder {
        TagHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
