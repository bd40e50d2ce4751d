package com.nd.android.sdp.im.boxparser.flexbox.element.style;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import org.jsoup.nodes.Element;

/**
 * Static helpers that turn inline CSS-like style strings into Android pixel sizes, colors and
 * four-sided box values.
 */
public class CommonStyle {
    /**
     * margin
     */
    private static final String MARGIN = "margin";
    /**
     * padding
     */
    private static final String PADDING = "padding";
    /**
     * color-background
     */
    private static final String BACKGROUND_COLOR = "background-color";

    public static final String ACTION = "action";

    public CommonStyle(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * calculate height
     * @param context context
     * @param height  value with a two-character unit suffix; percent values give -1
     */
    public static int calculate(Context context, String height){
        int result = -1;

        // Percent values are left to calculatePercent, so they keep the -1 result here.
        if(!TextUtils.isEmpty(height) && !height.contains("%")){
            try{
                // The last two characters are dropped as the unit without checking which unit it
                // is, so "12px" gives 12, while "12" gives 0 and "12.5px" or "0" fails parsing and
                // keeps -1.
                result = Integer.parseInt(height.substring(0, height.length() - 2));
                // The number is treated as dp and scaled by screen density, e.g. 10 becomes 30 at
                // a density of 3.
                result = CommonStyle.px2dp(context, result);
            }catch (NumberFormatException | StringIndexOutOfBoundsException nfe){
                nfe.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Splits a space-separated list such as "4px 8px" into at most length values; missing trailing
     * entries become 0 and extra entries are ignored.
     */
    public static int[] calculateArray(Context context, String margin, int length){
        int[] result = new int[length];
        int ri = 0;
        // An empty or null input leaves every slot at the array default of 0.
        if(!TextUtils.isEmpty(margin)){
            String[] margins = margin.split(" ");
            int mlength;
            if(margins.length > length){
                mlength = length;
            }else{
                mlength = margins.length;
            }
            for(int i = 0; i < mlength; i++){
                // Each entry goes through calculate, so a percent or unparsable entry stores -1,
                // not 0.
                result[i] = calculate(context, margins[i]);
                ri++;
            }
            // New Java int arrays already start at 0, so this loop changes nothing.
            for(int i = ri; i < length; i++){
                result[i] = 0;
            }
        }
        return result;
    }

    /**
     * calculate width
     * @param width  in percent  return percent float value
     */
    public static float calculatePercent(String width){
        float result = -1.0f;

        if(!TextUtils.isEmpty(width) && width.contains("%")){
            try{
                // "50%" gives 0.5; any value without a percent sign returns -1.
                result = Float.parseFloat(width.replace("%", ""))/100.0f;
            }catch (NumberFormatException nfe){
                nfe.printStackTrace();
            }
        }

        return result;
    }


    /**
     * get all styles of elements
     * @param ele
     * @return HashMap<String, String> : style name - value
     */
    public static HashMap<String, String> getStyles(Element ele){
        HashMap<String, String> styles = new HashMap<>();
        // An element without a style attribute yields an empty string, so the map comes back
        // empty.
        String[] originCss = ele.attr("style").split(";");
        String[] aCss;
        for(String css : originCss){
            aCss = css.split(":");
            // Declarations with no colon or more than one are dropped, so a value such as a URL
            // containing ':' is lost.
            if(aCss.length == 2){
                styles.put(aCss[0].trim(), aCss[1].trim());
            }
        }
        return styles;
    }


    public static String unescapeXml(String str){
        if(str == null){
            return "";
        }
        // Only "&amp;" is turned back into '&'; other entities stay as written.
        return str.replaceAll("&amp;", "&");
    }

    /**
     * converts a dip value to pixels
     * @param context
     * @param dpValue
     * @return
     */
    public static int px2dp(Context context, float dpValue) {
        // Despite the name, this scales a dp value up to pixels.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * converts an sp value to pixels, divided by three
     * @param context
     * @param spValue
     * @return
     */
    public static int px2sp(Context context, float spValue) {
        // Scales sp to pixels and then divides by three; integer division truncates, e.g. 45 px
        // becomes 15.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, context.getResources().getDisplayMetrics()) / 3;
    }

    public static int color(String str, int defaultColor){
        int color = defaultColor;
        try{
            color = Color.parseColor(str);
        }catch (Exception cnfe){
            cnfe.printStackTrace();
            // The fallback check runs only when parsing fails; a default in the 0x000000..0xffffff
            // range, which has zero alpha, or an opaque default is kept, and any other default
            // becomes gray.
            if(!colorAvailable(color) && Color.alpha(color) != 0xff){
                color = Color.GRAY;
            }
        }
        return color;
    }

    public static boolean colorAvailable(int color){
        boolean result = false;
        // Opaque ARGB colors have the sign bit set and are negative ints, so they fall outside
        // this range.
        if(color >= 0x0 && color <= 0xffffff){
            result = true;
        }
        return result;
    }

    /**
     * get margin attr
     * @param context
     * @param styles
     * @return four values (one per side), or null when no margin is set
     *
     */
    public static int[] getMarginAttr(Context context, HashMap<String, String> styles){
        int[] attr;
        // With no context or styles, all sides are 0; a missing margin key gives null, so callers
        // must tell these apart.
        if (context == null || styles == null) {
            attr = new int[]{0, 0, 0, 0};
        } else {
            if (styles.containsKey(CommonStyle.MARGIN)) {
                String margin = styles.get(CommonStyle.MARGIN);
                attr = CommonStyle.calculateArray(context, margin, 4);
            } else {
                attr = null;
            }
        }

        return attr;
    }

    /**
     * get padding attr
     * @param context
     * @param styles
     * @return four values (one per side), or null when no padding is set
     */
    public static int[] getPaddingAttr(Context context, HashMap<String, String> styles){
        int[] attr;
        // Same rule as margin: zeros for missing inputs, null when padding is not set.
        if(context == null || styles == null){
            attr = new int[]{0, 0, 0, 0};
        }else{
            if(styles.containsKey(CommonStyle.PADDING)) {
                String padding = styles.get(CommonStyle.PADDING);
                attr = CommonStyle.calculateArray(context, padding, 4);
            }else{
                attr = null;
            }

        }
        return attr;
    }

    /**
     * get background-color attr
     * @param styles
     * @param defaultColor default-color
     * @return two values : 0: whether a background color is set; 1: the color
     */
    public static int[] getBgColorAttr(HashMap<String, String> styles, int defaultColor){
        int[] attr;
        if(styles == null){
            // The first slot is a flag, 1 when background-color is present; the color slot is
            // meaningful only then.
            attr = new int[]{0, 0};
        }else{
            if (styles.containsKey(CommonStyle.BACKGROUND_COLOR)) {
                String color = styles.get(CommonStyle.BACKGROUND_COLOR);
                int iColor = CommonStyle.color(color, defaultColor);
                attr = new int[]{1, iColor};
            } else {
                attr = new int[]{0, 0};
            }
        }

        return attr;
    }

    /*
    *get height attr
     */

    public static int getHeightAttr(Context ctx, HashMap<String, String> styles){
        // -2 matches ViewGroup.LayoutParams.WRAP_CONTENT; missing, percent, zero or unparsable
        // heights all fall back to it.
        int result = -2;
        if(ctx == null || styles == null){
           return result;
        }
        if(styles.containsKey("height")) {
            String height = styles.get("height");
            result = CommonStyle.calculate(ctx, height);
            if(result <= 0){
                result = -2;
            }
        }

        return result;
    }


    /*
    *get width attr
     */
    public static int getWidthAttr(Context ctx, HashMap<String, String> styles){
        // -1 matches ViewGroup.LayoutParams.MATCH_PARENT, used for missing, percent, zero or
        // unparsable widths.
        int result = -1;
        if(ctx == null || styles == null){
            return result;
        }
        if(styles.containsKey("width")) {
            String width = styles.get("width");
            result = CommonStyle.calculate(ctx, width);
            if(result <= 0){
                result = -1;
            }
        }

        return result;
    }


}
