/*
 * Renders a span element as an AppCompatTextView. Alignment, font size and colour come from the
 * style map, and the text comes from SpanStyle.getValueText. LinkMovementMethod lets clickable
 * spans in that text respond to touch. A numberOfLines attribute caps the line count and registers
 * OnGlobalLayoutListenerByEllipSize, which shortens over-long text after layout and appends "...".
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.SpanStyle;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import org.jsoup.nodes.Element;

/**
 * Span元素。
 *
 * <p><strong>样例</strong>：
 *
 * <div>
 * <span action="action/path">文本默认居左对齐</span>
 * <span style="text-align=right">文本居右对齐</span>
 * </div>
 */
public class Span extends ElementView<AppCompatTextView> {

    public static final String ELEMENT_TAG = "span";

    @Override
    public AppCompatTextView toView() {
        return super.toView();
    }

    public Span(Context ctx, Element element, Config config) {
        super(ctx, element, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles,
                                            Config config) {
        super.afterConstructOutputView(element, styles, config);

        if (styles.containsKey("text-align")) {
            String[] gravitys = styles.get("text-align").split("\\|");
            int gravity = 0;
            for (String g : gravitys) {
                gravity = gravity | SpanStyle.textAlign(g);
            }
            outputView.setGravity(gravity);
        } else {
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

        // An unparsable value such as "abc" falls back to 1 line. Zero or negative values reach
        // setMaxLines unchanged, though the listener clamps its own limit to 1.
        String numberOfLinesStr = element.attr("numberOfLines");
        if (!TextUtils.isEmpty(numberOfLinesStr)) {
            int numberOfLines = 1;
            try {
                numberOfLines = Integer.parseInt(numberOfLinesStr);
            } catch (Exception t) {
                t.printStackTrace();
            }

            outputView.setSingleLine(false);
            outputView.setMaxLines(numberOfLines);
            outputView.setEllipsize(TextUtils.TruncateAt.END);
            // The listener is not removed here, so it runs on every global layout of the view
            // tree.
            OnGlobalLayoutListenerByEllipSize layoutChangeListener = new
                    OnGlobalLayoutListenerByEllipSize(outputView, numberOfLines);
            outputView.getViewTreeObserver().addOnGlobalLayoutListener(layoutChangeListener);
        }
        outputView.setText(SpanStyle.getValueText(element, styles, config.getSpanLoader()));
        // Any click listener is cleared; link clicks are handled by the movement method.
        outputView.setOnClickListener(null);
        outputView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected AppCompatTextView constructOutputView(Context ctx) {
        return new AppCompatTextView(context);
    }

    public class OnGlobalLayoutListenerByEllipSize implements ViewTreeObserver
            .OnGlobalLayoutListener {
        private int mMaxLines;
        private TextView mTextView;

        public OnGlobalLayoutListenerByEllipSize(TextView textView, int maxLines) {
            // A limit of zero or below is treated as one line, which keeps getLineEnd's index at 0
            // or above.
            mMaxLines = maxLines <= 0 ? 1 : maxLines;
            mTextView = textView;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onGlobalLayout() {
            if (mTextView.getLineCount() > mMaxLines) {
                CharSequence defaultText = mTextView.getText();
                // This is the character offset where the last allowed line ends. E.g. with a limit
                // of 2 and lines ending at offsets 10 and 20, it gives 20: 18 characters are kept,
                // and "..." replaces the last two.
                int line = mTextView.getLayout().getLineEnd(mMaxLines - 1);

                CharSequence truncate = "...";
                CharSequence text;

                // An end offset below 2 makes the end index negative, so subSequence throws and
                // the full text is kept.
                try {
                    text = defaultText.subSequence(0, line-2);
                } catch (Exception t) {
                    text = defaultText;
                }
                // afterConstructOutputView sets the ellipsize mode to END, so spans built here
                // take the final branch.
                TextUtils.TruncateAt at = mTextView.getEllipsize();

                if (at == TextUtils.TruncateAt.START) {
                    mTextView.setText(truncate);
                    mTextView.append(text);
                } else if (at == TextUtils.TruncateAt.MIDDLE) {
                    // The marker goes into the middle of the kept text; e.g. 18 kept characters
                    // become 9, "...", 9.
                    mTextView.setText(text.subSequence(0, text.length() / 2));
                    mTextView.append(truncate);
                    mTextView.append(text.subSequence(text.length() / 2, text.length()));
                } else {
                    mTextView.setText(text);
                    mTextView.append(truncate);
                }
            }
        }
    }
}
