/*
 * Builds Android views from HTML-like markup in one synchronous pass. parse hands the text to
 * Jsoup, clears the root, and syncParse turns each top-level element of the parsed body into an
 * ElementView whose view is appended to the root with a background colour. The ElementViews, with
 * containers replaced by their children, come back as a list in document order. A child whose
 * creation throws ParseException is skipped, and the remaining children still render.
 */
package com.nd.android.sdp.im.boxparser.flexbox.parser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.sdp.im.boxparser.flexbox.element.ElementView;
import com.nd.android.sdp.im.boxparser.flexbox.element.IElementContainer;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 解析功能
 * 同步
 */
public class FlexBoxParser implements IFlexBoxParser {

    public FlexBoxParser() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<ElementView> parse(@NonNull ViewGroup rootView, @NonNull String rawData, @NonNull Config config, @Nullable String dataId) throws ParseException {
        String formattedString = rawData;
        Context ctx = rootView.getContext();
        Document document = Jsoup.parse(formattedString);
        // Clearing first means a reused root shows only this call's views, so repeated calls
        // replace rather than append.
        if (rootView.getChildCount() > 0) {
            rootView.removeAllViews();
        }
        // Jsoup places a fragment's top-level markup inside a generated body, so the body's
        // children are the top-level elements of rawData.
        Element mBodyElement = document.body();

        return syncParse(rootView, config, ctx, mBodyElement);
    }

    private List<ElementView> syncParse(@NonNull ViewGroup rootView, @NonNull Config config, Context ctx, Element mBodyElement) {
        Elements children = mBodyElement.children();
        List<ElementView> elementViews = new ArrayList<>();
        for (Element child : children) {
            try {
                ElementView elementView = ElementView.newInstance(ctx, child, config);
                if (elementView != null) {
                    // A container adds its children to the result instead of itself, yet the
                    // container's own view is still the one added to rootView below.
                    if (elementView instanceof IElementContainer) {
                        elementViews.addAll(((IElementContainer) elementView).getChildren());
                    } else {
                        elementViews.add(elementView);
                    }
                    HashMap<String, String> styles = CommonStyle.getStyles(child);

                    // Each top-level view fills the root's width and wraps its content height.
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    View addView = elementView.toView();
                    // A null view still leaves the ElementView in the returned list; it just adds
                    // nothing to the root.
                    if (addView != null) {
                        int[] bgColor = CommonStyle.getBgColorAttr(styles, config.getDefaultBgColor());
                        // A 1 in slot 0 marks an explicit background in the child's styles, and
                        // that colour is read from slot 1. Anything else falls back to the config
                        // default.
                        if (bgColor[0] == 1) {
                            addView.setBackgroundColor(bgColor[1]);
                        } else {
                            addView.setBackgroundColor(config.getDefaultBgColor());
                        }

                        rootView.addView(addView, lp);
                    }
                }
            } catch (ParseException e) {
                // An exception whose message is "unused element" is dropped silently; any other
                // message prints a stack trace. Either way the loop moves on to the next child.
                if (!"unused element".equals(e.getMessage())) {
                    e.printStackTrace();
                }
            }
        }
        return elementViews;
    }


    /**
     * FlexBoxParser keeps no fields, so there is nothing to release.
     */
    @Override
    public void destroy() {

    }
}
