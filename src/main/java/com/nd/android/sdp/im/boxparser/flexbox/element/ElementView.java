/*
 * Base for every rendered element: it pairs one parsed markup element with the Android view built
 * for it. The constructor runs a fixed sequence: it creates the view, tags it with its name or id,
 * reads inline styles, then lets subclasses apply them. As a result, subclass overrides run before
 * the subclass's own constructor body and field initializers. Containers later call
 * setLayoutParams to size each child within its parent, and getValue lets input elements report a
 * name and value for collection.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.nd.android.sdp.im.boxparser.flexbox.Constants;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import org.jsoup.nodes.Element;

/**
 * Description :  元素基类
 */
@SuppressWarnings("all")
public abstract class ElementView<V extends View> {
    public static final String ELEMENT_TYPE = "type";
    protected Context context;
    protected Element element;// 渲染当前View 的Element
    protected Config config;
    protected V outputView;
    protected HashMap<String, String> styles;
    protected ViewGroup.LayoutParams outputLayoutParams;// 用于生成最终渲染View的LayoutParams

    /**
     * 由当前Element对象，生成对应渲染对象
     *
     * @param ctx
     * @param element
     * @param config
     * @return
     * @throws ParseException 当Element不为可解析节点时，抛出ParseException
     */
    public static ElementView newInstance(Context ctx, Element element, Config config) throws ParseException {
        // The state attribute is checked before the tag, so a rejected element is never built; its
        // exception message is "unused element", which Div skips quietly. Tag matching is exact
        // except for radioGroup, which ignores case.
        final String elementTag = element.tagName();
        String stateValue = element.attr("state");
        if (!TextUtils.isEmpty(stateValue) && config != null && config.getStateQuery() != null) {
            if (!config.getStateQuery().isStateSuccess(stateValue.trim())) {
                throw new ParseException("unused element");
            }
        }
        ElementView view;
        if (Div.ELEMENT_TAG.equals(elementTag)) {
            view = new Div(ctx, element, config);
        } else if ("span".equals(elementTag)) {
            view = new Span(ctx, element, config);
        } else if (Image.ELEMENT_TAG.equals(elementTag)) {
            view = new Image(ctx, element, config);
        } else if (Button.ELEMENT_TAG.equals(elementTag)) {
            view = new Button(ctx, element, config);
        } else if (Hr.ELEMENT_TAG.equals(elementTag)) {
            view = new Hr(ctx, element, config);
        } else if (Input.ELEMENT_TAG.equals(elementTag)) {
            view = Input.createElement(ctx, element, config);
        } else if ("radioGroup".equalsIgnoreCase(elementTag)) {
            view = new RadioGroup(ctx, element, config);
        } else {
            throw new ParseException("unknown element");
        }
        return view;
    }

    /**
     * 初始化当前ElementView
     *
     * @param element
     * @param config
     */
    public ElementView(Context ctx, Element element, Config config) {
        this.context = ctx;
        this.element = element;
        this.config = config;
        outputView = constructOutputView(ctx);
        initOutputViewID(outputView, element);
        styles = CommonStyle.getStyles(element);//获取style中所有css属性参数
        afterConstructOutputView(element, styles, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 对outputView的id初始化。
     *
     * @param outputView
     * @param element
     */
    protected void initOutputViewID(V outputView, Element element) {
        // The name attribute wins over id when both are present; with neither, the view gets no
        // tag and id() returns an empty string.
        String id = element.attr("id");
        String name = element.attr(Constants.ATTR_NAME);
        if (!TextUtils.isEmpty(name)) {
            outputView.setTag(name);
        } else if (!TextUtils.isEmpty(id)) {
            outputView.setTag(id);
        }
    }


    /**
     * 生成当前ElementView对应的渲染对象
     *
     * @param ctx
     * @return
     */
    protected abstract V constructOutputView(Context ctx);

    public V toView() {
        return outputView;
    }

    /**
     * 返回outputView的ID
     *
     * @return
     */
    public String id() {
        // Returns an empty string when the tag is missing or is not a String.
        return (outputView.getTag() instanceof String) ? (String) outputView.getTag() : "";
    }

    /**
     * 根据parent中的LayoutParam生成自身LayoutParams
     */
    protected void setLayoutParams(ViewGroup.LayoutParams lp) {
        // Null params start as wrap-content, but width and height are replaced just below either
        // way.
        if (lp == null) {
            outputLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            outputLayoutParams = lp;
        }

        int width = 0;
        float widthPercent = -1;
        if (styles.containsKey("width")) {
            String widthStr = styles.get("width");
            widthPercent = CommonStyle.calculatePercent(widthStr);
            width = CommonStyle.calculate(context, widthStr);
        }
        // A width style that converts to a positive pixel count is used as is; anything else,
        // including a missing width, becomes MATCH_PARENT.
        outputLayoutParams.width = (width > 0) ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        outputLayoutParams.height = CommonStyle.getHeightAttr(context, styles);

        // Percentage width and margins apply only when the parent is a FlexboxLayout; a positive
        // percent becomes the flex basis.
        if (outputLayoutParams instanceof FlexboxLayout.LayoutParams) {
            //设置宽度基于百分比
            if (widthPercent > 0) {
                ((FlexboxLayout.LayoutParams) outputLayoutParams).setFlexBasisPercent(widthPercent);
            }
            // 设置 margin
            int[] margin = CommonStyle.getMarginAttr(context, styles);
            // Margins come back in top, right, bottom, left order and are reordered for
            // setMargins, which takes left, top, right, bottom.
            if (margin != null) {
                ((FlexboxLayout.LayoutParams) outputLayoutParams).setMargins(margin[3], margin[0], margin[1], margin[2]);
            }
        }
        if (outputView != null) {
            outputView.setLayoutParams(outputLayoutParams);
        }
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return outputLayoutParams;
    }

    /**
     * parse方法已获取当前Element所有的style属性，通过此方法处理，设置布局相应属性
     */
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, Config config) {
        // Requires a non-null config for the default background color. The first array slot is a
        // flag: only when it is 1 is the second slot applied as the background.
        int[] color = CommonStyle.getBgColorAttr(styles, config.getDefaultBgColor());
        //背景色
        if (color[0] == 1) {
            outputView.setBackgroundColor(color[1]);
        }
        //padding
        int[] padding = CommonStyle.getPaddingAttr(context, styles);
        if (padding != null) {
            // Padding uses the same top, right, bottom, left order as margins.
            outputView.setPadding(padding[3], padding[0], padding[1], padding[2]);
        }
    }

    /**
     * 有值属性返回值，无值属性返回null
     *
     * @return Pair<String ,   Object>
     * 返回值name，及对应属性值，无值元素返回null
     */
    @Nullable
    public Pair<String, Object> getValue() {
        // Elements that carry no input keep this null, and the card skips them when building its
        // JSON result.
        return null;
    }

}
