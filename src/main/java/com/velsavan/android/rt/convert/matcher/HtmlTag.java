/*
 * A tag occurrence found in content, recorded with its start and end offsets, its name, and
 * whether it is a closing tag.
 */
package com.velsavan.android.rt.convert.matcher;

import com.nd.sdp.imapp.fix.ImAppFix;

class HtmlTag {                                //标签实体类
    int start;
    int end;
    String name;
    boolean isEnd;

    public HtmlTag(int start, int end, String name, boolean isEnd) {
        this.start = start;
        this.end = end;
        this.name = name;
        this.isEnd = isEnd;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * True when this tag's end offset lies past the given tag's start offset. Example: this tag
     * spans 0 to 6 and the other starts at 3, giving true.
     */
    public boolean isBefore(HtmlTag htmlTag) {
        return end > htmlTag.start;
    }
}
