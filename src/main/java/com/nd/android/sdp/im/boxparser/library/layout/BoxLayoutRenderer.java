/*
 * Renders box markup into row views inside a LinearLayout. It rewrites box tags to body and keeps
 * whitespace in span and button text, then parses with Jsoup. Top-level rows are selected and
 * built through ElementFactory. The last HTML, rowId, config and parsed root are kept so that a
 * repeated call returns early. onClick, getBoxWeightSum and getConfig read that state, so they
 * reflect the latest render, and config and root stay null until render has run. A click on the
 * layout sends the root's data-href to OnSpanClick2, or else to OnSpanClick.
 */
package com.nd.android.sdp.im.boxparser.library.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.android.sdp.im.boxparser.library.element.ChildBuilder;
import com.nd.android.sdp.im.boxparser.library.element.ColElement;
import com.nd.android.sdp.im.boxparser.library.element.ElementFactory;
import com.nd.android.sdp.im.boxparser.library.element.RowElement;
import com.nd.android.sdp.im.boxparser.library.exception.ParseException;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BoxLayoutRenderer implements View.OnClickListener, BoxRenderer {
    private String lastHtml;
    private Config config;
    private Element root;
    @Nullable
    private String rowId;

    public BoxLayoutRenderer() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Element render(@NonNull View view, @NonNull LinearLayout layout, @NonNull String html,
                    @NonNull Config config, @Nullable String rowId) {

        // Jsoup keeps attributes on body, so the box's style and data-href can be read from
        // body(). Any text starting with "<box" is rewritten, not only the exact tag.
        html = html.replaceAll("<box", "<body").replaceAll("</box>", "</body>");

        // Compared after the rewrite; unchanged HTML for the same rowId skips rebuilding, even when
        // config differs.
        if (html.equals(lastHtml) && TextUtils.equals(rowId, this.rowId)) {
            return root;
        }
        this.rowId = rowId;
        lastHtml = html;
        this.config = config;
        Context context = layout.getContext();

        // Rows from the previous render are dropped before rebuilding.
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        // Spaces and newlines inside span and button text are kept by turning them into &nbsp; and
        // <br/> before Jsoup collapses them.
        html = escapeWhitespaceInTags(html, "<span.*?>([\\s\\S]*?)</span>");
        html = escapeWhitespaceInTags(html, "<button.*?>([\\s\\S]*?)</button>");
        root = Jsoup.parse(html).body();
        try {
            Elements elements = selectCells(rowId);
            for (Element rowXml : elements) {
                View rowElement = null;
                try {
                    // A ParseException here skips only this row; the other rows are still built.
                    rowElement = ElementFactory.create(context, rowXml, config);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (rowElement == null) {
                    continue;
                }

                // Only RowElement views may sit at the top level; anything else is logged and left
                // out.
                if (!(rowElement instanceof RowElement)) {
                    Log.w("BoxParser", "root only row element this is "
                            + rowElement.getClass().getSimpleName() + " xml=" + rowXml
                                    .toString());
                    continue;
                }
                layout.addView(rowElement);
                // Children are built after the row is attached to the layout.
                if (rowElement instanceof ChildBuilder) {
                    ((ChildBuilder) rowElement).buildChildren();
                }
            }

            String href = Utils.unescapeXml(root.attr("data-href"));

            // setOnClickListener makes a view clickable, so clearing needs both a null listener
            // and setClickable(false).
            if (!TextUtils.isEmpty(href)) {
                layout.setOnClickListener(this);
            } else {
                layout.setOnClickListener(null);
                layout.setClickable(false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return root;
    }

    private String escapeWhitespaceInTags(String html, String pattern) {
        Pattern p = Pattern.compile(pattern);

        StringBuilder sb = new StringBuilder(html);
        Matcher m = p.matcher(sb);
        // After each replacement the buffer changes, so matching restarts from the beginning.
        // Already-escaped text has no spaces or newlines and is skipped, which ends the loop.
        // Example: "<span>a b</span>" becomes "<span>a&nbsp;b</span>".
        while (m.find()) {
            String tagContent = m.group(1);
            if (TextUtils.isEmpty(tagContent)) {
                continue;
            }
            if (!tagContent.contains(" ") && !tagContent.contains("\n")) {
                continue;
            }
            String temp = tagContent.replaceAll(" ", "&nbsp;").replaceAll("\n", "<br/>");

            sb.replace(m.start(1), m.end(1), temp);

            m = p.matcher(sb);
        }
        return sb.toString();
    }

    private Elements selectCells(@Nullable String rowId) throws ParseException {

        String display = Utils.getStyles(root).get("display");

        // For table-cell or table-block roots, only the children of the element with id rowId
        // become rows. An empty rowId throws, and an unknown id gives no rows.
        if ("table-cell".equals(display) || "table-block".equals(display)) {
            if (TextUtils.isEmpty(rowId)) {
                throw new ParseException("Error for parse Display Cell");
            }
            Element rowNode = root.getElementById(rowId);
            return rowNode == null ? new Elements() : rowNode.children();
        } else {
            return root.children();
        }

    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public boolean isAutoWidth() {
        // Auto width means the weight sum is anything other than the default 6, including 0 when
        // no rows were found.
        return getBoxWeightSum() != 6;
    }

    @Override
    public void onClick(View view) {
        // The link is read from the current root when clicked; OnSpanClick2 takes priority and
        // gets a null extra.
        String link = Utils.unescapeXml(root.attr("data-href"));
        OnSpanClick2 spanClick2 = config.getOnSpanClick2();
        if (spanClick2 != null) {
            spanClick2.onClick(link, null);
        } else {
            OnSpanClick onSpanClick = config.getOnSpanClick();
            if (onSpanClick != null) {
                onSpanClick.onClick(link);
            }
        }
    }

    @Override
    public int getBoxWeightSum() {
        // The default is 6 columns. When the root style has width auto, the widest row's column
        // total is used instead; before any render, root is null and 6 is returned.
        int column = 6;
        if (root != null && "auto".equals(Utils.getStyles(root).get("width"))) {
            column = computeMaxRowWidth();
        }
        return column;
    }

    private int computeMaxRowWidth() {
        int colCount, max = 0;
        Element target = null;
        // Scoped to the rowId element when it exists, otherwise the whole root; getElementsByClass
        // also matches the target itself.
        if (!TextUtils.isEmpty(rowId)) {
            target = root.getElementById(rowId);
        }
        if (target == null) {
            target = root;
        }
        Elements rowParents = target.getElementsByClass("row");
        for (Element rowXml : rowParents) {
            colCount = 0;
            Elements colXmls = rowXml.children();
            for (Element colXml : colXmls) {
                // Example: one row with columns 2 and 4 and another with 3 gives totals 6 and 3,
                // so 6 is returned.
                colCount += ColElement.parseColumnCount(colXml);
            }
            if (colCount > max) {
                max = colCount;
            }
        }
        return max;
    }

}
