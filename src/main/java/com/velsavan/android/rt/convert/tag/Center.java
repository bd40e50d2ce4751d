/*
 * Converter for the "center" tag. It is a paragraph style, so closing appends a newline after the
 * tag's text, and it supplies a centre AlignmentSpan as its replacement.
 */
package com.velsavan.android.rt.convert.tag;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Center extends BaseConverter<Center.TagHolder> {

    /**
     * A single shared marker serves every open tag. Editable keeps one position per span object,
     * so a second open moves this marker.
     */
    private static TagHolder MARK = new TagHolder();

    public Center() {
        super("center", TagHolder.class);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected TagHolder createMarkObject() {
        return MARK;
    }

    @Override
    protected boolean isParagraphStyle() {
        return true;
    }

    @Override
    protected Object[] createReplaces(String tag) {
        // A new span is built on each close, so separate centred ranges never share a span object.
        return new Object[]{new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)};
    }

    static class TagHolder implements ITagHolder {
        TagHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
