/*
 * Holds String.format templates for an HTML list of comments: COMMENT_HTML wraps a title (%1$s)
 * around list items (%2$s) built from the text or audio item templates. Alignment comes from
 * DIRECTION, computed once when the class loads, so a later change of layout direction is not
 * reflected.
 */
package com.nd.ele.android.exp.core.common.constant;

import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CommentsHtml {

    public static final String DIRECTION_LEFT = "left";
    public static final String DIRECTION_RIGHT = "right";

    public static final String DIRECTION = RtlUtil.isRtl() ? DIRECTION_RIGHT : DIRECTION_LEFT;

    public static final String COMMENT_HTML = "<div class=\"im-field\">\n" +
            "            <div class=\"im-field__title\" style=\"text-align:" + DIRECTION + "\">%1$s</div>\n" +
            "            <div class=\"im-field__main\">\n" +
            "                <ul>%2$s\n" +
            "                </ul>\n" +
            "            </div>\n" +
            "        </div>";

    /**
     * %1$s is shown followed by a dot, and %2$s is the comment body.
     */
    public static final String COMMENT_TEXT_HTML = "<li class=\"im-field__list\">\n" +
            "                        <div class=\"im-field__name\" style=\"text-align:" + DIRECTION + "\">%1$s.</div>\n" +
            "                        <div class=\"im-field__content\" style=\"text-align:" + DIRECTION + "\">%2$s</div>\n" +
            "                    </li>";

    /**
     * %2$s lands inside a single-quoted argument to the page function commentAudioClicked, which
     * runs on tap with the clicked element; %3$s is the visible content.
     */
    public static final String COMMENT_AUDIO_HTML ="" +
            "<li class=\"im-field__list im-field__list--voice\">\n" +
            "    <div class=\"im-field__name\" style=\"text-align:" + DIRECTION + "\">%1$s.</div>\n" +
            "    <div class=\"im-field__content\" onclick=\"commentAudioClicked(this,'%2$s')\" style=\"text-align:" + DIRECTION + "\">%3$s</div>\n" +
            "</li>";

    public CommentsHtml() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
