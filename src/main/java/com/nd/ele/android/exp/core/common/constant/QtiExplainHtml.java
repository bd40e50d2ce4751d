/*
 * Holds String.format templates that render answer explanations as HTML blocks of im-field rows,
 * each a title div over a content div. Callers fill positional %n$s slots, so a template needs at
 * least as many arguments as its highest index, while extra arguments are ignored. Only
 * EXPLAIN_HTML_SCORE and EXPLAIN_HTML_CANDO set inline text-align from DIRECTION, read once when
 * the class loads; the other templates rely on their CSS classes alone.
 */
package com.nd.ele.android.exp.core.common.constant;

import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class QtiExplainHtml {

    public static final String DIRECTION_LEFT = "left";
    public static final String DIRECTION_RIGHT = "right";

    public static final String DIRECTION = RtlUtil.isRtl() ? DIRECTION_RIGHT : DIRECTION_LEFT;

    /**
     * CSS class names meant for the %2$s slot of an im-answer__item span, marking that answer as
     * correct or wrong.
     */
    public static final String SUBJECT_CORRECT = "correct";
    public static final String SUBJECT_WRONG = "wrong";

    /**
     * Three rows: %1$s title over an im-answer__item span whose extra class is %2$s and text %3$s;
     * %4$s title over an im-answer__result span holding %5$s; %6$s title over %7$s placed as plain
     * content.
     */
    public static final String SUBJECT_EXPLAIN_HTML =
            "<div class=\"im-result\">\n" +
                "   <div class=\"im-field\">\n" +
                "       <div class=\"im-field__title\">%1$s</div>\n" +
                "       <div class=\"im-field__content\">\n" +
                "           <span class=\"im-answer__item %2$s\">%3$s</span> \n" +
                "       </div>\n" +
                "   </div>\n" +
                "   <div class=\"im-field\">\n" +
                "       <div class=\"im-field__title\">%4$s</div>\n" +
                "       <div class=\"im-field__content\">\n" +
                "           <span class=\"im-answer__result\">%5$s</span> \n" +
                "       </div>\n" +
                "   </div>\n" +
                "   <div class=\"im-field\">\n" +
                "       <div class=\"im-field__title\">%6$s</div>\n" +
                "       <div class=\"im-field__content\">%7$s</div>\n" +
                "   </div>\n" +
                "</div>";

    /**
     * Same as SUBJECT_EXPLAIN_HTML with an extra plain row (%4$s title, %5$s content) after the
     * first, so every later index shifts by two and the template takes nine arguments.
     */
    public static final String SUBJECT_EXPLAIN_HTML_WITH_CANDO =
            "<div class=\"im-result\">\n" +
                    "   <div class=\"im-field\">\n" +
                    "       <div class=\"im-field__title\">%1$s</div>\n" +
                    "       <div class=\"im-field__content\">\n" +
                    "           <span class=\"im-answer__item %2$s\">%3$s</span> \n" +
                    "       </div>\n" +
                    "   </div>\n" +
                    "   <div class=\"im-field\">\n" +
                    "       <div class=\"im-field__title\">%4$s</div>\n" +
                    "       <div class=\"im-field__content\">%5$s</div>\n" +
                    "   </div>\n" +
                    "   <div class=\"im-field\">\n" +
                    "       <div class=\"im-field__title\">%6$s</div>\n" +
                    "       <div class=\"im-field__content\">\n" +
                    "           <span class=\"im-answer__result\">%7$s</span> \n" +
                    "       </div>\n" +
                    "   </div>\n" +
                    "   <div class=\"im-field\">\n" +
                    "       <div class=\"im-field__title\">%8$s</div>\n" +
                    "       <div class=\"im-field__content\">%9$s</div>\n" +
                    "   </div>\n" +
                    "</div>";

    /**
     * Two plain title-and-content rows, %1$s/%2$s and %3$s/%4$s, with no answer spans.
     */
    public static final String SUBJECT_REFER_EXPLAIN_HTML =
            "<div class=\"im-result\">\n" +
                    "   <div class=\"im-field\">\n" +
                    "       <div class=\"im-field__title\">%1$s</div>\n" +
                    "       <div class=\"im-field__content\">%2$s</div>\n" +
                    "   </div>\n" +
                    "   <div class=\"im-field\">\n" +
                    "       <div class=\"im-field__title\">%3$s</div>\n" +
                    "       <div class=\"im-field__content\">%4$s</div>\n" +
                    "   </div>\n" +
                    "</div>";

    /**
     * Like SUBJECT_REFER_EXPLAIN_HTML with a third plain row, %5$s/%6$s, for six arguments in all.
     */
    public static final String SUBJECT_REFER_EXPLAIN_HTML_WITH_CANDO =
            "<div class=\"im-result\">\n" +
                    "   <div class=\"im-field\">\n" +
                    "       <div class=\"im-field__title\">%1$s</div>\n" +
                    "       <div class=\"im-field__content\">%2$s</div>\n" +
                    "   </div>\n" +
                    "   <div class=\"im-field\">\n" +
                    "       <div class=\"im-field__title\">%3$s</div>\n" +
                    "       <div class=\"im-field__content\">%4$s</div>\n" +
                    "   </div>\n" +
                    "   <div class=\"im-field\">\n" +
                    "       <div class=\"im-field__title\">%5$s</div>\n" +
                    "       <div class=\"im-field__content\">%6$s</div>\n" +
                    "   </div>\n" +
                    "</div>";

    /**
     * A single row: %1$s title, %2$s extra class of the im-answer__item span and %3$s its text,
     * aligned by DIRECTION.
     */
    public static final String EXPLAIN_HTML_SCORE = "<div class=\"im-result\">\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\" style=\"text-align:" + DIRECTION + "\">%1$s</div>\n" +
            "       <div class=\"im-field__content\" style=\"text-align:" + DIRECTION + "\">\n" +
            "           <span class=\"im-answer__item %2$s\">%3$s</span> \n" +
            "       </div>\n" +
            "   </div>\n" +
            "</div>";

    /**
     * A single plain row, %1$s title and %2$s content, aligned by DIRECTION.
     */
    public static final String EXPLAIN_HTML_CANDO = "<div class=\"im-result\">\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\" style=\"text-align:" + DIRECTION + "\">%1$s</div>\n" +
            "       <div class=\"im-field__content\" style=\"text-align:" + DIRECTION + "\">%2$s</div>\n" +
            "   </div>\n" +
            "</div>";

    /**
     * The first row puts the %2$s answer in a span fixed to the wrong class, inserts %3$s
     * unwrapped between the spans, then the %4$s answer in a span fixed to the correct class; %5$s
     * and %6$s form a second plain row. Values go in as raw HTML, so any markup in them is
     * rendered.
     */
    public static final String OBJECT_ERROR_EXPLAIN_HTML =
            "<div class=\"im-result\">\n" +
                "   <div class=\"im-field\">\n" +
                "       <div class=\"im-field__title\">%1$s</div>\n" +
                "       <div class=\"im-field__content\">\n" +
                "           <div class=\"im-answer-wrap\">\n" +
                "               <span class=\"im-answer__result wrong\">%2$s</span>" +
                "%3$s" +
                "               <span class=\"im-answer__item correct\">%4$s</span>" +
                "            </div>\n" +
                "       </div>\n" +
                "   </div>\n" +
                "   <div class=\"im-field\">\n" +
                "       <div class=\"im-field__title\">%5$s</div>\n" +
                "       <div class=\"im-field__content\">%6$s</div>\n" +
                "   </div>\n" +
                "</div>";

    /**
     * Like OBJECT_ERROR_EXPLAIN_HTML without the in-between slot and with no wrong class on the
     * %2$s span; %3$s keeps the correct class, and %4$s/%5$s form the second row.
     */
    public static final String OBJECT_REFER_EXPLAIN_HTML =
            "<div class=\"im-result\">\n" +
                "   <div class=\"im-field\">\n" +
                "       <div class=\"im-field__title\">%1$s</div>\n" +
                "       <div class=\"im-field__content\">\n" +
                "            <span class=\"im-answer__result\">%2$s</span> \n" +
                "            <span class=\"im-answer__item correct\">%3$s</span> \n" +
                "       </div>\n" +
                "   </div>\n" +
                "   <div class=\"im-field\">\n" +
                "       <div class=\"im-field__title\">%4$s</div>\n" +
                "       <div class=\"im-field__content\">%5$s</div>\n" +
                "   </div>\n" +
                "</div>";

    /**
     * Only the %2$s result span fills the first row, with no correct answer shown; %3$s/%4$s form
     * the second row.
     */
    public static final String OBJECT_RIGHT_EXPLAIN_HTML =
            "<div class=\"im-result\">\n" +
                "   <div class=\"im-field\">\n" +
                "       <div class=\"im-field__title\">%1$s</div>\n" +
                "       <div class=\"im-field__content\">\n" +
                "            <span class=\"im-answer__result\">%2$s</span>" +
                "       </div>\n" +
                "   </div>\n" +
                "   <div class=\"im-field\">\n" +
                "       <div class=\"im-field__title\">%3$s</div>\n" +
                "       <div class=\"im-field__content\">%4$s</div>\n" +
                "   </div>\n" +
                "</div>";

    public QtiExplainHtml() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
