/*
 * Renders a button element as a platform Button whose text, alignment, color, size, shape and
 * enabled state come from the element's inline styles and attributes. The base constructor calls
 * afterConstructOutputView, and this override first lets the base apply background and padding. It
 * then layers on button styling and a click handler that forwards the element's action string to
 * the configured click callback.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.nd.android.sdp.im.boxparser.flexbox.Constants;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.SpanStyle;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import org.jsoup.nodes.Element;

/**
 * Description :  Button
 */
@SuppressWarnings("all")
public class Button extends ElementView<TextView> {
    public static final String ELEMENT_TAG = "button";

    public Button(Context ctx, Element element, Config config) {
        super(ctx, element, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected android.widget.Button constructOutputView(Context ctx) {
        return new android.widget.Button(ctx);
    }

    @Override
    protected void afterConstructOutputView(final Element element, HashMap<String, String> styles, final Config config) {
        super.afterConstructOutputView(element, styles, config);
        //
        //解决系统版本兼容性点击效果
        int[] attrs = new int[]{R.attr.selectableItemBackground};
        // Resolves the theme's selectable background so presses show feedback; it replaces the
        // background set by the base styling just above.
        TypedArray ta = context.obtainStyledAttributes(attrs);
        Drawable drawableFromTheme = ta.getDrawable(0);
        ta.recycle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            outputView.setBackground(drawableFromTheme);
        } else {
            outputView.setBackgroundDrawable(drawableFromTheme);
        }
        //对齐方式 text-align
        if (styles.containsKey("text-align")) {
            String attr = styles.get("text-align");
            // Several alignment values can be joined with a vertical bar, for example
            // "center|top"; each part is converted separately and the flags are OR-ed into one
            // gravity.
            String[] gravitys = attr.split("\\|");
            int gravity = 0;
            for (String g : gravitys) {
                gravity |= SpanStyle.textAlign(g);
            }
            outputView.setGravity(gravity);
        }
        //字体颜色 color
        if (styles.containsKey("color")) {
            String attr = styles.get("color");
            outputView.setTextColor(CommonStyle.color(attr, config.getDefaultButtonColor()));
        }
        //按钮样式
        String attr = element.attr("ndshape");
        if (!TextUtils.isEmpty(attr)) {
            String text = element.text();
            if ("arrow-default".equals(attr)) {
                int arrawResId = config.getArrowResId();
                try {
                    Drawable drawable = outputView.getContext().getResources().getDrawable(arrawResId);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan imagespan = new ImageSpan(drawable);
                    // Two spaces are appended and the image covers only the second one, leaving a
                    // one-space gap: for text "Go" the string is "Go  " and the span runs from
                    // index 3 to 4. A missing drawable resource leaves the button with no text set
                    // by this branch.
                    SpannableString spannableString = new SpannableString(text + "  ");
                    spannableString.setSpan(imagespan, text.length() + 1, text.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    outputView.setText(spannableString);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            } else if ("link-default".equals(attr)) {
                SpannableString spannableString = new SpannableString(text);
                // Underlines the whole text so it reads as a link.
                spannableString.setSpan(new UnderlineSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                outputView.setText(spannableString);
            } else {
                outputView.setText(text);
            }
        } else if (outputView != null && element.text() != null) {
            outputView.setText(element.text());
        }
        //字体大小 font-size
        if (styles.containsKey("font-size")) {
            attr = styles.get("font-size");
            int textSize = SpanStyle.fontSize(context, attr);
            // setTextSize with a plain number is in scaled pixels.
            outputView.setTextSize(textSize);
        }
        //是否可用
        boolean enable = Constants.getEnable(element);
        outputView.setEnabled(enable);
        outputView.setClickable(enable);
        //按钮事件
        final String action = element.attr("action");
        outputView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if (config == null || config.getOnElementClick() == null) {
                    return;
                }
                // The callback receives the rendered view and the raw action string.
                config.getOnElementClick().onElementClick(outputView, action);
            }
        });
    }


}
