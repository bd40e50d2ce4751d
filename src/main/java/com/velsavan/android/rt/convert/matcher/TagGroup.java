package com.velsavan.android.rt.convert.matcher;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Matched open and close tag; the content lies between getLeftEnd and getRightStart.
 */
public class TagGroup {
    HtmlTag left;
    HtmlTag right;

    public TagGroup(HtmlTag left, HtmlTag right) {
        this.left = left;
        this.right = right;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getLeftEnd() {
        return left.end;
    }

    public int getRightStart() {
        return right.start;
    }

    /**
     * A group always contains itself; otherwise this opening tag must end before the other's
     * opening tag starts, and the other closing tag must end before this closing tag starts.
     */
    public boolean isContain(TagGroup group) {
        return this == group || (left.end <= group.left.start && group.right.end <= right.start);
    }

}
