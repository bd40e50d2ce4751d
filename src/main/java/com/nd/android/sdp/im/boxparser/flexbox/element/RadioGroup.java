/*
 * Builds a platform RadioGroup from a radioGroup element, laid out horizontally, with one child
 * view per child element created through ElementView.newInstance. Before each input child is
 * built, its label is rewritten from text that getTexts scrapes out of the group's HTML. The child
 * is marked checked when its value equals the group's value attribute. valueMap links each child
 * view id to its value, and the view tag holds the result key; getValue reads both.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 单选组
 *
 * <p><strong>样例</strong>：
 *
 * <div>
 * <radioGroup style="width=50;fg=row">
 * <input type="radio" name="category" value="apple">苹果
 * <input type="radio" name="category" value="pear">梨
 * <input type="radio" name="category" value="apricot">杏
 * <input type="radio" name="category" value="orange">橘
 * <input type="radio" name="category" value="lemon">柠檬
 * <input type="radio" name="category" value="berry">浆果
 * <input type="radio" name="category" value="pineapple">菠萝
 * </radioGroup>
 * </div>
 */
public class RadioGroup extends ElementView<android.widget.RadioGroup> {

    public static final String ELEMENT_TAG = "radioGroup";
    /**
     * This map is filled in afterConstructOutputView and read in getValue, so getValue needs that
     * step to have run first.
     */
    private Map<Integer,String> valueMap;

    public RadioGroup(Context ctx, Element element, Config config) {
        super(ctx, element, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles,
                                            Config config) {
        super.afterConstructOutputView(element, styles, config);
        if (valueMap==null){
            valueMap=new HashMap<>();
        }
        Elements children = element.children();
        // 单选组默认横向
        outputView.setOrientation(LinearLayout.HORIZONTAL);
        // Labels are scraped from the group's serialised HTML rather than from the children's own
        // text.
        String str = element.toString();

        List<String> inputTexts = getTexts(str);
        int index = 0;

        outputView.setTag(null);
        String checkValue;
        // With no group value, checkValue is "". Only inputs whose value is empty or absent then
        // start checked, since jsoup returns "" for an absent attribute.
        if (TextUtils.isEmpty(element.attr("value"))) {
            checkValue = "";
        } else {
            checkValue = element.attr("value");
        }
        for (Element e : children) {
            try {
                if ("input".equals(e.tagName())) {
                    // Labels are consumed in document order, one per input child; an input with
                    // no label left keeps its own text.
                    if (index < inputTexts.size()) {
                        String text = inputTexts.get(index);
                        e.text(text);
                    }
                    if (checkValue.equals(e.attr("value"))) {
                        e.attr("checked", "true");
                    } else {
                        e.attr("checked", "false");
                    }
                    index++;
                    // jsoup returns "" rather than null here, so the first input child sets the
                    // key even without a name. An empty name then makes getValue return null.
                    if (outputView.getTag() == null && e.attr("name") != null) {
                        outputView.setTag(e.attr("name"));
                    }
                }
                // Non-input children are built and added too, but their labels and checked state
                // are not rewritten.
                ElementView childEV = ElementView.newInstance(context, e, config);
                if (e.attr("value") != null) {
                    valueMap.put(childEV.toView().getId(),e.attr("value"));
                }
                childEV.setLayoutParams(new android.widget.RadioGroup.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                outputView.addView(childEV.toView(), new android.widget.RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

        }

    }

    public List<String> getTexts(String source) {
        List<String> list = new ArrayList<String>();
        // '.' does not match line breaks, so group 1 is the rest of the line after each input tag;
        // e.g. the line <input ... value="apple">苹果 yields 苹果. Two inputs on one line give a
        // single label holding everything after the first tag.
        Pattern pattern = Pattern.compile("<input .*?>(.*)");
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    @Override
    protected android.widget.RadioGroup constructOutputView(Context ctx) {
        return new android.widget.RadioGroup(ctx);
    }

    @Override
    protected void setLayoutParams(ViewGroup.LayoutParams lp) {
        super.setLayoutParams(lp);
    }


    @Override
    public Pair<String, Object> getValue() {
        String key = null;
        if (outputView.getTag()!=null){
            key =(String) outputView.getTag();
        }
        // With nothing checked the id is -1, which is normally absent from valueMap, so the pair
        // carries a null value.
        int checkID = outputView.getCheckedRadioButtonId();
        String value = valueMap.get(checkID);
        return TextUtils.isEmpty(key) ? null : new Pair<>(key, value);

    }
}
