/*
 * Turns a radio-type input element into a platform RadioButton. afterConstructOutputView applies
 * the checked and enabled state, alignment, font size, colour and a single-line label. It also
 * sets the view id from the hash code of the value attribute. RadioGroup stores that id against
 * the value, so the checked id can be mapped back to its value.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.nd.android.sdp.im.boxparser.flexbox.Constants;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.SpanStyle;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import org.jsoup.nodes.Element;

/**
 * 单选框。
 *
 * <p><strong>样例</strong>：
 *
 * <div>
 * <input type="radio" name="category" value="apple">苹果
 * </div>
 */
public class RadioButton extends Input<android.widget.RadioButton> {

    public static final String ELEMENT_TYPE = "radio";

    public RadioButton(Context ctx, Element element, Config config) {
        super(ctx, element, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected android.widget.RadioButton constructOutputView(Context ctx) {
        return new android.widget.RadioButton(ctx);
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles,
                                            Config config) {
        super.afterConstructOutputView(element, styles, config);
        // Only the literal strings "true" and "false" change the checked state; any other value
        // leaves the widget's default. RadioGroup writes exactly these strings onto its inputs.
        String checkValue = element.attr("checked");
        if (!TextUtils.isEmpty(checkValue)) {
            if ("true".equals(checkValue)) {
                outputView.setChecked(true);
            } else if ("false".equals(checkValue)) {
                outputView.setChecked(false);
            }
        }
        boolean enable = Constants.getEnable(element);
        outputView.setEnabled(enable);

        if (styles.containsKey("text-align")) {
            // Alignment tokens are separated by '|' and OR-ed together; e.g. "right|bottom" gives
            // textAlign("right") | textAlign("bottom").
            String[] gravitys = styles.get("text-align").split("\\|");
            int gravity = 0;
            for (String g : gravitys) {
                gravity = gravity | SpanStyle.textAlign(g);
            }
            outputView.setGravity(gravity);
        } else {
            // Without text-align, the label is vertically centred and left-aligned.
            outputView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }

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
        outputView.setSingleLine(true);
        // The label goes through the span loader when there is one; a null display string falls
        // back to the raw element text.
        if (config != null && config.getSpanLoader() != null) {
            CharSequence displayString = config.getSpanLoader().getDisplayString(element.text());
            outputView.setText(displayString == null ? element.text() : displayString);
        } else {
            outputView.setText(element.text());
        }

        if (element.attr("value") != null) {
            // Buttons with equal value attributes get equal ids.
            outputView.setId(element.attr("value").hashCode());
        }
    }
}
