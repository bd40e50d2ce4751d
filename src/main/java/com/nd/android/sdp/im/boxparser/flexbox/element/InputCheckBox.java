/*
 * Renders a checkbox input as a CheckBox and reports its checked state under the element's name or
 * id when results are collected.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.CheckBox;

import com.nd.android.sdp.im.boxparser.flexbox.Constants;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import org.jsoup.nodes.Element;

/**
 * Description :  checkbox element 解析
 */
@SuppressWarnings("all")
public class InputCheckBox extends Input<CheckBox> {
    public static final String ELEMENT_TYPE = "checkbox";


    public InputCheckBox(Context ctx, Element element, Config config) {
        super(ctx, element, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected CheckBox constructOutputView(Context ctx) {
        return new CheckBox(context);
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap styles, Config config) {
        super.afterConstructOutputView(element, styles, config);
        //选中 checked
        String checked = element.attr("checked");
        // Only the literal strings "true" and "false" set the initial state; other values leave it
        // unchecked.
        if (!TextUtils.isEmpty(checked)) {
            if ("true".equals(checked)) {
                outputView.setChecked(true);
                outputView.setEnabled(false);
            } else if ("false".equals(checked)) {
                outputView.setChecked(false);
                outputView.setEnabled(false);
            }
        }
        boolean enable = Constants.getEnable(element);
        // This runs after the checked branch, so the final enabled state depends only on the
        // disabled attribute.
        outputView.setEnabled(enable);
    }

    @Override
    @Nullable
    public Pair<String, Object> getValue() {
        Pair pair = null;
        try {
            // The key is the tag set from name or id. If the tag is not a String, the cast fails,
            // the error is printed and null is returned, so the card leaves this box out.
            String key = (String) outputView.getTag();
            boolean value = outputView.isChecked();
            pair = new Pair<>(key, value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return pair;
    }
}
