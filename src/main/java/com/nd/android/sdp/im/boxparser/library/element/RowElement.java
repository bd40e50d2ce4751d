/*
 * A horizontal LinearLayout row that holds cell views created from its child elements. The
 * constructor only reads attributes: data-href makes the whole row clickable, and background-color
 * sets a background. A padding style with four comma-separated numbers sets the padding in dp;
 * otherwise the padding is 5 dp on every side. buildChildren must then be called to create the
 * children. On attach, the weight sum is set to 6 unless the config asks for auto width, so col-N
 * cells share the width in sixths.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.android.sdp.im.boxparser.library.exception.ParseException;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RowElement extends LinearLayout implements View.OnClickListener, ChildBuilder {

    private final Context context;
    private final Element element;

    public RowElement(Context pContext, Element pElement) {
        super(pContext);
        context = pContext;
        element = pElement;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        final int defaultPadding = (int) Utils.dp2px(pContext, 5);
        final int defaultVerticalPadding = (int) Utils.dp2px(pContext, 5);
        setLayoutParams(layoutParams);
        // Only the presence of data-href matters here; onClick reads it again.
        String href = Utils.unescapeXml(element.attr("data-href"));
        if (!TextUtils.isEmpty(href)) {
            setOnClickListener(this);
        }
        boolean paddingApplied = false;
        HashMap<String, String> styles = Utils.getStyles(element);
        if (styles.containsKey("background-color")) {
            String backgroundColor = styles.get("background-color");
            if (!TextUtils.isEmpty(backgroundColor)) {
                // Color.parseColor throws on an unrecognised colour; the background is then left
                // unset.
                try {
                    int color = Color.parseColor(backgroundColor);
                    setBackgroundColor(color);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        if (styles.containsKey("padding")) {
            String padding = styles.get("padding");
            // Values are top,right,bottom,left in dp, as in CSS order. "4,8,4,8" gives 8 dp left
            // and right and 4 dp top and bottom. Any other count, or a non-number, leaves the
            // default padding.
            String[] split = padding.split(",");
            if (split.length == 4) {
                try {
                    setPadding((int) Utils.dp2px(pContext, Integer.parseInt(split[3])),
                            (int) Utils.dp2px(pContext, Integer.parseInt(split[0])),
                            (int) Utils.dp2px(pContext, Integer.parseInt(split[1])),
                            (int) Utils.dp2px(pContext, Integer.parseInt(split[2])));
                    paddingApplied = true;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!paddingApplied) {
            setPadding(defaultPadding, defaultVerticalPadding, defaultPadding, defaultVerticalPadding);
        }
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void buildChildren() {
        Config config = Config.getConfig(this);
        Elements children = element.children();
        // Each child is created through ElementFactory. A child that fails to parse is logged and
        // skipped, and children that build their own subtrees are built right after being added.
        for (Element child : children) {
            View rv = null;
            try {
                rv = ElementFactory.create(context, child, config);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (rv != null) {
                addView(rv);
                if (rv instanceof ChildBuilder) {
                    ((ChildBuilder) rv).buildChildren();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Config config = Config.getConfig(this);
        String href = Utils.unescapeXml(element.attr("data-href"));

        // OnSpanClick2 takes priority and receives null as its second argument. OnSpanClick is the
        // fallback.
        OnSpanClick2 onSpanClick2 = config.getOnSpanClick2();

        if (onSpanClick2 != null) {
            onSpanClick2.onClick(href, null);
        } else {
            OnSpanClick onSpanClick = config.getOnSpanClick();
            if (onSpanClick != null) {
                onSpanClick.onClick(href);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        // With auto width no weight sum is set, so LinearLayout sums the children's weights itself
        // instead of dividing the width into sixths.
        boolean autoWidth = Config.getConfigable(this).isAutoWidth();
        if (!autoWidth) {
            setWeightSum(6);
        }
    }
}
