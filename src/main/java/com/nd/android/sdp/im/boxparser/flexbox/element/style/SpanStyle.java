/*
 * Turns text style values into Android values. Text-align keywords become Gravity constants, and
 * font-size strings become an integer size built from a base of 15. An element's display text can
 * be passed through a SpanLoader to become a Spannable.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element.style;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;

import com.nd.android.sdp.im.boxparser.flexbox.loader.SpanLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.nodes.Element;

public class SpanStyle {

    public static final String TEXT_ALIGN = "text-align";

    public static final String COLOR = "color";

    public static final String FONT_SIZE = "font-size";

    /**
     * Keys are matched exactly, so only these four lower-case names map to a gravity.
     */
    static Map<String, Integer> textAlign = new HashMap<>();

    static {
        textAlign.put("right",  5);   // Gravity.RIGHT
        textAlign.put("left",   3);   // Gravity.LEFT
        textAlign.put("center", 17);  // Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL
        textAlign.put("bottom", 80);  // Gravity.BOTTOM
    }

    public SpanStyle(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static int textAlign(String textAlignName){
        // An unmapped name, such as "top", falls back to Gravity.NO_GRAVITY.
        Integer gravity = textAlign.get(textAlignName);
        return gravity != null ? gravity : Gravity.NO_GRAVITY;
    }

    /**
     * Starts from 15; "1.5em" gives (int)(15 * 1.5) = 22, and "30px" is parsed to 30 and then
     * scaled by px2sp. Any other suffix, a bare number or a parse failure keeps 15.
     */
    public static int fontSize(Context context, String fontSize){
        int result = 15;
        if(!TextUtils.isEmpty(fontSize)){
            try{
                if(fontSize.endsWith("em")){
                    float f = Float.parseFloat(fontSize.replace("em", ""));
                    result = (int) (result * f);
                }else if(fontSize.endsWith("px")){
                    result = Integer.parseInt(fontSize.replace("px", ""));
                    result = CommonStyle.px2sp(context, result);
                }
            }catch (NumberFormatException nfe){
                nfe.printStackTrace();
            }
        }

        return result;
    }

    /**
     * get text's string
     * @param element
     * @param styles
     * @param spanLoader
     * @return
     */
    public static CharSequence getValueText(Element element, HashMap<String, String> styles, SpanLoader spanLoader){
        // The "value" style wins over the element's text; the element is read only when that style
        // is missing or empty. The styles map must not be null, since get is called on it
        // directly.
        CharSequence text;
        CharSequence charSequence = styles.get("value");
        if(TextUtils.isEmpty(charSequence)){
            charSequence = element.text();
            text = charSequence;
        }else{
            text = charSequence;
        }

        // When both sources are empty the result is "". The SpanLoader is asked only for non-empty
        // text, and a null Spannable leaves the plain text in place.
        if(TextUtils.isEmpty(text)){
            text = "";
        }else{
            if(spanLoader != null){
               Spannable spannable = spanLoader.getDisplayString(charSequence.toString());
                if(spannable != null){
                    text = spannable;
                }
            }
        }
        return text;
    }
}
