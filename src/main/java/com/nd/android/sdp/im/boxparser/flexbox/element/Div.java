/*
 * Turns a div element into a FlexboxLayout, mapping the flex CSS properties onto it and building
 * each child element into a nested view. The base constructor first styles the layout; then the
 * Div constructor parses the children, adding each rendered child view to the layout and recording
 * element views in a flattened list. Nested containers contribute their own flattened lists
 * instead of themselves, so the outermost div holds every successfully built non-container element
 * of the whole subtree.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.FlexBoxLayoutStyle;
import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Description :  div 标签
 */
@SuppressWarnings("all")
public class Div extends ElementView<FlexboxLayout> implements IElementContainer {
    public static final String ELEMENT_TAG = "div";
    //展开的元素，不包含多层div
    private List<ElementView> EVS = new ArrayList<>();

    public Div(Context ctx, Element element, Config config) {
        super(ctx, element, config);
        parseChildren(ctx, element, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected FlexboxLayout constructOutputView(Context ctx) {
        // Uses the context field, which the base constructor assigns before calling this method.
        return new FlexboxLayout(context);
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, final Config config) {
        //flex-direction 属性指定了线性布局项目的排布方向
        if (styles.containsKey("flex-direction")) {
            String fd = styles.get("flex-direction");
            outputView.setFlexDirection(FlexBoxLayoutStyle.flexDirection(fd));
        }
        //flex-wrap 属性控制线性布局项目是单行排布还是多行排布
        if (styles.containsKey("flex-wrap")) {
            String fw = styles.get("flex-wrap");
            outputView.setFlexWrap(FlexBoxLayoutStyle.flexWrap(fw));
        }
        //justify-content 属性用于调整线性布局项目与主轴对齐方式
        if (styles.containsKey("justify-content")) {
            String jc = styles.get("justify-content");
            outputView.setJustifyContent(FlexBoxLayoutStyle.justifyContent(jc));
        }
        //align-items属性定义线性布局项目在交叉轴上如何对齐
        if (styles.containsKey("align-items")) {
            String ai = styles.get("align-items");
            outputView.setAlignItems(FlexBoxLayoutStyle.alignItems(ai));
        }
        // The base styling runs after the flex properties, adding background color and padding.
        super.afterConstructOutputView(element, styles, config);

        final String attr = element.attr("action");
        outputView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(attr)) {
                    return;
                }
                if (config == null || config.getOnElementClick() == null) {
                    return;
                }
                config.getOnElementClick().onElementClick(outputView, attr);
            }
        });
    }

    /**
     * 考虑到div的嵌套性，将所有后代中的所有有效元素合集返回，然后上一层div在将自己的子代和自己的所有后代添加到view上
     */
    @Override
    public void parseChildren(Context ctx, Element element, Config config) {
        // Children are built in document order. A child rejected by its state check or carrying an
        // unknown tag throws ParseException and is skipped without stopping the loop.
        Elements els = element.children();
        for (Element el : els) {
            try {
                ElementView elementView = ElementView.newInstance(ctx, el, config);
                if (elementView == null) {
                    Log.e("FlexBox", getClass().getSimpleName() + " setChildLayoutParams= " + element.tagName() + " view is null");
                    continue;
                }
                if (elementView instanceof IElementContainer) {
                    EVS.addAll(((IElementContainer) elementView).getChildren());
                } else {
                    EVS.add(elementView);
                }
                //单独设置LayoutParams
                elementView.setLayoutParams(new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                View genView = elementView.toView();
                outputView.addView(genView, elementView.getLayoutParams());
            } catch (ParseException e) {
                // Rejections from the state query are silent; unknown tags and other parse errors
                // are printed.
                if (!"unused element".equals(e.getMessage())) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @return 返回所有
     */
    @Override
    public List<ElementView> getChildren() {
        return EVS;
    }
}
