/*
 * A FrameLayout cell of a row that takes a share of the row's width from its col-N class and
 * renders the element's children inside it. Construction only reads attributes, so buildChildren
 * must run afterwards to create the child view through ElementFactory. If that child is a text
 * view, it shows a plain-text version at once and then replaces it with styled spans built off the
 * main thread. onAttachedToWindow ties that background work to the nearest scrolling ancestor, so
 * the work is cancelled when that ancestor detaches. A data-href attribute makes the whole cell
 * clickable through the configured click callbacks.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.ExtraDecoder;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.android.sdp.im.boxparser.library.image.ImageTagHandler;
import com.nd.android.sdp.im.boxparser.library.span.LinkSpan;
import com.nd.android.sdp.im.boxparser.library.utils.ExecutorUtils;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Set;

import net.nightwhistler.htmlspanner.HtmlSpanner;
import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TextUtil;
import net.nightwhistler.htmlspanner.handlers.StyledTextHandler;
import net.nightwhistler.htmlspanner.handlers.attributes.StyleAttributeHandler;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;
import org.jsoup.nodes.Element;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ColElement extends FrameLayout implements View.OnClickListener, ChildBuilder {


    private final Context context;
    private final Element element;
    private HashMap<String, String> styles;
    /**
     * Layout weight of this cell, taken from the col-N class. It is 0 when no class contains col-.
     */
    private int columnCount;
    /**
     * Value of the numberOfLines attribute. -1 means no limit, and applyMaxLines ignores any value
     * below 1.
     */
    private int maxLines = -1;
    /**
     * 用以取消异步加载
     */
    private Subscription subscription;
    /**
     * Ancestor that currently holds scrollParentListener, kept so that listener can be removed
     * before a new one is attached.
     */
    private View scrollParent;
    private OnAttachStateChangeListener scrollParentListener;

    public ColElement(Context pContext, Element pElement) {
        super(pContext);
        context = pContext;
        element = pElement;
        styles = Utils.getStyles(element);
        columnCount = parseColumnCount(element);
        // A width of 0 with weight columnCount lets the parent LinearLayout split its width by
        // weight. Inside a RowElement with weight sum 6, a col-3 cell gets half the width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, columnCount);
        float horizontalMargin = Utils.dp2px(pContext, 2);
        layoutParams.leftMargin = (int) horizontalMargin;
        layoutParams.rightMargin = (int) horizontalMargin;
        setLayoutParams(layoutParams);
        String href = Utils.unescapeXml(element.attr("data-href"));
        if (!TextUtils.isEmpty(href)) {
            setOnClickListener(this);
        }
        String numberOfLines = Utils.unescapeXml(element.attr("numberOfLines"));

        // A non-numeric numberOfLines is only logged and leaves maxLines at -1.
        if (!TextUtils.isEmpty(numberOfLines)) {
            try {
                maxLines = Integer.parseInt(numberOfLines);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Scans every class name for the text col- anywhere in it and parses what follows. "col-4"
     * gives 4, "xs-col-2" gives 2, and "col-md" fails to parse and gives 1. If several classes
     * match, the one iterated last wins; with no match the result is 0.
     */
    public static int parseColumnCount(Element element) {
        Set<String> classNames = element.classNames();
        int tempCol = 0;
        for (String className : classNames) {
            int index = className.indexOf("col-");
            if (index >= 0) {
                try {
                    tempCol = Integer.parseInt(
                            String.valueOf(
                                    className.substring(index + "col-".length(),
                                            className.length()
                                    )
                            )
                    );
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    tempCol = 1;
                }
            }
        }
        return tempCol;
    }

    @Override
    public void buildChildren() {
        Config config = Config.getConfig(this);
        // The factory receives all child elements at once together with the column count. It may
        // return null, in which case the cell stays empty.
        View rv = ElementFactory.create(context, element.children(),
                columnCount, config
        );
        if (rv != null) {
            addView(rv);
            if (rv instanceof TextView) {
                // The plain text is set first so the view has content immediately. The styled
                // spans from loadTextAsync overwrite it once they are ready.
                TextView textView = setHtmlText((TextView) rv);
                loadTextAsync(textView);
                if (styles.containsKey("text-align")) {
                    applyTextAlign(textView, styles.get("text-align"));
                }
                applyMaxLines(textView, maxLines);
            }
        }
    }

    private void applyMaxLines(TextView rv, int maxLines) {
        // Only a view whose exact class is InfoElement is truncated, so subclasses such as
        // ButtonElement keep all their lines.
        if (maxLines > 0 && rv.getClass() == InfoElement.class) {
            rv.setMaxLines(maxLines);
            rv.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @NonNull
    private TextView setHtmlText(TextView rv) {
        // Builds a plain-text version of the element's inner HTML. Every space is first replaced
        // by &nbsp; so Html.fromHtml does not collapse runs of spaces.
        String html = Html.fromHtml(element.html().replaceAll(" ", "&nbsp;")).toString();
        rv.setText(html);
        return rv;
    }

    private void loadTextAsync(final TextView rv) {
        // The subscription is stored so the detach listener from onAttachedToWindow can cancel the
        // work if the scrolling container goes away first.
        subscription = Observable.create(new Observable.OnSubscribe<CharSequence>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                // Runs on the ExecutorUtils scheduler, so HTML parsing and span building happen
                // off the main thread.
                HtmlSpanner spanner = createSpanner(rv, context, new ImageTagHandler.DefaultDrawableLoader(context));
                String html = element.html();
                // The lookahead skips spaces inside tags. In <span class="a">x y</span>, the space
                // after span is kept because a > follows with no < before it, while the space in x
                // y becomes &nbsp;.
                html = html.replaceAll(" (?![^<]*>)", "&nbsp;");
                Spannable spannable = spanner.fromHtml(html);
                LinkSpan[] spans = spannable.getSpans(0, spannable.length(), LinkSpan.class);
                // The extra decoder runs only when the HTML produced no LinkSpan, so text
                // containing button links is left as the spanner built it.
                if (spans.length == 0) {
                    Config config = Config.getConfig(ColElement.this);
                    ExtraDecoder extraDecoder = config.getExtraDecoder();
                    if (extraDecoder != null) {
                        spannable = extraDecoder.decode(spannable);
                    }
                }
                subscriber.onNext(spannable);
                subscriber.onCompleted();
            }
        }).subscribeOn(ExecutorUtils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(CharSequence charSequence) {
                // Delivered on the main thread, replacing the plain text set by setHtmlText.
                rv.setText(charSequence);
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                // Errors are only logged, and the view keeps its plain text.
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        if (scrollParent != null && scrollParentListener != null) {
            scrollParent.removeOnAttachStateChangeListener(scrollParentListener);
        }
        // Falls back to the topmost ancestor when no RecyclerView or ScrollView is found.
        View parent = findScrollParent(ColElement.this);
        scrollParentListener = new OnAttachStateChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself, so it cancels at most once. The next attach
                // installs a fresh listener.
                v.removeOnAttachStateChangeListener(this);
                if (subscription != null) {
                    subscription.unsubscribe();
                }
            }
        };
        parent.addOnAttachStateChangeListener(scrollParentListener);
        scrollParent = parent;
    }

    /**
     * Walks up the parents recursively and stops at the first RecyclerView or ScrollView, or at
     * the view whose parent is null.
     */
    private View findScrollParent(View view) {
        ViewParent parent = view.getParent();
        if (parent == null) {
            return view;
        } else if (parent instanceof RecyclerView) {
            return (View) parent;
        } else if (parent instanceof ScrollView) {
            return (View) parent;
        } else {
            return findScrollParent((View) parent);
        }
    }

    private void applyTextAlign(TextView rv, String align) {
        // Any value other than center or right keeps the view's current gravity.
        if (align.equals("left")) {
            // left keeps the default gravity
        } else if (align.equals("center")) {
            rv.setGravity(Gravity.CENTER);
        } else if (align.equals("right")) {
            rv.setGravity(Gravity.END);
        }
    }

    /**
     * Registers three handlers. button tags go to TagSpanHandler for arrows, links and the
     * disabled color; img tags load drawables through the given loader; span tags apply their
     * style attribute. The button and span handlers share one StyledTextHandler.
     */
    private HtmlSpanner createSpanner(View rv, Context context, ImageTagHandler.DrawableLoader drawableLoader) {
        HtmlSpanner spanner = new HtmlSpanner();
        StyledTextHandler spanStyle = new StyledTextHandler();
        spanner.registerHandler("button", new TagSpanHandler(context, spanStyle));
        spanner.registerHandler("img", new ImageTagHandler(rv, drawableLoader));
        spanner.registerHandler("span", new StyleAttributeHandler(spanStyle));
        spanner.setStripExtraWhiteSpace(true);
        return spanner;
    }

    @Override
    public void onClick(View v) {
        Config config = Config.getConfig(this);
        // The href is re-read and unescaped on each click. OnSpanClick2 takes priority and
        // receives null as its second argument, and OnSpanClick is used only when no OnSpanClick2
        // is configured.
        String href = Utils.unescapeXml(element.attr("data-href"));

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


    /**
     * Handles button tags inside the styled text. After applying the style attribute, it may
     * append an arrow image. It then marks the button's whole range gray when disabled, or as a
     * LinkSpan when it has an action or a data-href.
     */
    private class TagSpanHandler extends StyleAttributeHandler {

        private final Context context;

        public TagSpanHandler(Context context, StyledTextHandler spanStyle) {
            super(spanStyle);
            this.context = context;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void handleTagNode(TagNode tagNode, SpannableStringBuilder spannableStringBuilder, int tagOpenStart, int tagContentStart, Style nodeStyle, SpanStack spanStack) {
            super.handleTagNode(tagNode, spannableStringBuilder, tagOpenStart, tagContentStart, nodeStyle, spanStack);
            String className = tagNode.getAttributeByName("class");
            if (!TextUtils.isEmpty(className) && className.equals("arrow-default")) {
                // object replacement character, carries the arrow image span
                String symbol = "\uFFFC";
                spannableStringBuilder.append(symbol);
                int arrowResId = Config.getConfig(ColElement.this).getArrowResId();
                try {
                    Drawable drawable = context.getResources().getDrawable(arrowResId);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    // The span covers only the appended arrow placeholder.
                    spanStack.pushSpan(imageSpan, spannableStringBuilder.length() - symbol.length(), spannableStringBuilder.length());
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
            }

            // Only the exact value disabled counts. Disabled buttons get no LinkSpan, so they
            // cannot be clicked.
            boolean disabled = tagNode.hasAttribute("disabled")
                    && tagNode.getAttributeByName("disabled").equals("disabled");
            if (disabled) {
                // The range runs from tagOpenStart to the current end, which includes any arrow
                // placeholder, so the arrow is grayed too.
                spanStack.pushSpan(new ForegroundColorSpan(Color.GRAY), tagOpenStart, spannableStringBuilder.length());
            } else {
                String dataHref = tagNode.getAttributeByName("data-href");
                dataHref = Utils.unescapeXml(dataHref);
                String action = tagNode.getAttributeByName("action");
                action = Utils.unescapeXml(action);
                if (!TextUtils.isEmpty(action) || !TextUtils.isEmpty(dataHref)) {
                    // HTML entities in action are decoded before it becomes the link target. The
                    // unescaped data-href is stored in the span alongside it.
                    String href = TextUtil.replaceHtmlEntities(action, true);
                    LinkSpan linkSpan = new LinkSpan(dataHref, href);

                    spanStack.pushSpan(linkSpan, tagOpenStart, spannableStringBuilder.length());
                }
            }
        }
    }
}
