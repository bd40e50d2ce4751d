/*
 * Turns a text-type input element into a MissFocusEditText laid out in a flexbox.
 * constructOutputView supplies the widget. afterConstructOutputView copies the enabled flag, font
 * size, colour and initial value text from the element and its style map onto it. initLayoutParams
 * sizes the widget from the "width" and margin styles. getValue reads the widget back as a pair of
 * its tag and its current text.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.nd.android.sdp.im.boxparser.flexbox.Constants;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.SpanStyle;
import com.nd.android.sdp.im.boxparser.flexbox.element.widget.MissFocusEditText;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import org.jsoup.nodes.Element;

/**
 * 输入文本框。
 *
 * <p><strong>样例</strong>：
 *
 * <div>
 * <input name="example" value="1" type="text" style="width=120" placeholder="非必填项">
 * </div>
 */
public class InputText extends Input<MissFocusEditText> {

    public static final String ELEMENT_TYPE = "text";

    public InputText(Context ctx, Element element, Config config) {
        super(ctx, element, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected FlexboxLayout.LayoutParams initLayoutParams(HashMap<String, String>
                                                                  styles) {
        // These defaults mean no width style was given: width 0 is turned into MATCH_PARENT below,
        // and the -1 percent is never applied.
        int width = 0;
        float widthPercent = -1f;
        if (styles.containsKey("width")) {
            String widthStr = styles.get("width");
            widthPercent = CommonStyle.calculatePercent(widthStr);
            width = CommonStyle.calculate(context, widthStr);
        }

        // Any non-positive width, whether missing, zero or unusable, fills the parent; e.g. with
        // no "width" key the width stays 0 and becomes MATCH_PARENT.
        if (width <= 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The percentage basis is added on top of the pixel width, and only when it is positive.
        if (widthPercent > 0) {
            lp.setFlexBasisPercent(widthPercent);
        }

        int[] margin = CommonStyle.getMarginAttr(context, styles);
        if (margin != null) {
            // The margin array is in top, right, bottom, left order, so it is reshuffled into
            // setMargins' left, top, right, bottom order.
            lp.setMargins(margin[3], margin[0], margin[1], margin[2]);
        }

        return lp;
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles,
                                            Config config) {
        super.afterConstructOutputView(element, styles, config);

        boolean enable = Constants.getEnable(element);
        outputView.setEnabled(enable);

        if (styles.containsKey("font-size")) {
            String str = styles.get("font-size");
            int textSize = SpanStyle.fontSize(context, str);
            outputView.setTextSize(textSize);
        }

        if (styles.containsKey("color")) {
            String str = styles.get("color");
            int color = CommonStyle.color(str, config.getDefaultButtonColor());
            outputView.setTextColor(color);
        }
        outputView.setText(SpanStyle.getValueText(element, styles, config.getSpanLoader()));
    }

    @Override
    protected MissFocusEditText constructOutputView(Context ctx) {
        return new MissFocusEditText(ctx);
    }

    @Override
    @Nullable
    public Pair<String, Object> getValue() {
        // The pair stays null if reading fails; e.g. a tag that is not a String throws
        // ClassCastException. Callers must therefore handle a null pair.
        Pair<String, Object> pair = null;
        try {
            String key = (String) outputView.getTag();
            String value = outputView.getText().toString();
            pair = new Pair<String, Object>(key, value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return pair;


    }

}
