/*
 * Helpers for a web page whose title bar fades as the page scrolls. setGradientWebview and
 * resetGradientWebview share state through the container's view tag: the first moves the top
 * margin into the tag and zeroes the margins, and the second puts that top margin back, so set
 * must run before reset. getGradientDevidingParam reads the fade ratio from a Bundle and checks it
 * with isNumber. calculateGradientDivideHeight turns that ratio into a pixel distance, getting the
 * content height from measureWebContentHeight.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.smartcan.commons.util.logger.Logger;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 使用该工具包的条件
 * 使用该工具类需要保证一点，那就是进入该界面就要当做是透明
 */
public class WebviewGradientUtis {
    private static final String TAG = WebviewGradientUtis.class.getSimpleName();

    /**
     * Works only when rlContent's layout params are RelativeLayout.LayoutParams, since the posted
     * task casts them. The margin change is queued to run later on the UI thread rather than
     * applied at once.
     */
    public static void setGradientWebview(final RelativeLayout rlContent){
        if (null == rlContent) {
            Logger.w(TAG, "setGradientWebview: RelativeLayout content is null");
            return;
        }

        /**
         * 把原有的顶部外边距存入tag，然后清零
         */
        rlContent.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
                if(null == lp){
                    Logger.w(TAG, "setGradientWebview: LayoutParams is null");
                    return;
                }

                // Only a positive margin is saved, so a zero margin leaves any earlier tag in
                // place. setMargins then clears left, right and bottom as well as top.
                if (lp.topMargin > 0) {
                    rlContent.setTag(lp.topMargin);
                }
                lp.setMargins(0, 0, 0, 0);
                rlContent.setLayoutParams(lp);
            }
        });
    }

    /**
     * Restores only the top margin saved by setGradientWebview; left, right and bottom stay at
     * zero. The view tag must hold an Integer or nothing, or the cast throws.
     */
    public static void resetGradientWebview(final RelativeLayout rlContent){
        if (null == rlContent) {
            Logger.w(TAG, "setGradientWebview: RelativeLayout content is null");
            return;
        }

        rlContent.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
                if(null == lp){
                    Logger.w(TAG, "resetGradientWebview: LayoutParams is null");
                    return;
                }
                Integer tagTopMargin = (Integer)rlContent.getTag();
                // A missing or non-positive tag means there is nothing to restore, so the params
                // are left unchanged.
                if (null != tagTopMargin && 0 < tagTopMargin) {
                    lp.setMargins(0, tagTopMargin, 0, 0);
                    rlContent.setLayoutParams(lp);
                }else {
                    Logger.w(TAG, "resetGradientWebview: getTag is 0");
                }
            }
        });
    }

    /**
     * Accepts an optional minus sign, then digits, then an optional fraction with at least one
     * digit. "-3.5" and "12" match, while "+1", ".5", "1." and "" do not.
     */
    public static boolean isNumber(String string) {
        boolean result;
        if (null == string) {
            Logger.w(TAG, "isNumber: param String is null");
            result = false;
        }else{
            Pattern pattern = Pattern.compile("^-?\\d+(\\.\\d+)?$");
            result = pattern.matcher(string).matches();
        }
        return result;
    }

    /**
     * Returns -1 only for a null view. Otherwise it returns the height measured with MeasureSpec
     * value 0, which is UNSPECIFIED with size 0, so the view reports the height it wants rather
     * than one limited by its parent.
     */
    public static int measureWebContentHeight(View webView) {
        int webConentHeight;
        if (null == webView) {
            Logger.w(TAG, "measureWebContentHeight: param webview is null");
            webConentHeight = -1;
        }else{
            // 以未指定模式测量网页内容的真实高度
            webView.measure(0, 0);
            webConentHeight = webView.getMeasuredHeight();
            Logger.i("TAG", "当前网页真实高度为 webConentHeight =" + webConentHeight);
        }
        return webConentHeight;
    }

    /**
     * Returns -1 when the view is null or the content fits, and treats a ratio outside 0..1 as 1.
     * Example: content 3000 px, view 1000 px and ratio 0.5 give 2000 scrollable px and a result of
     * 1000; intValue drops any fraction.
     */
    public static int calculateGradientDivideHeight(View webView, float gradientDividingIndex){
        int gradientDividingHeight = -1;
        if (null == webView) {
            Logger.w(TAG, "calculateGradientDivideHeight: param webview is null");
        }else {

            if (gradientDividingIndex < 0 || gradientDividingIndex > 1) {
                Logger.w(TAG, "calculateGradientDivideHeight: gradientDividingIndex is not available");
                gradientDividingIndex = 1;
            }

            // 测量网页内容高度
            int webConentHeight = measureWebContentHeight(webView);

            if (-1 == webConentHeight) {
                Logger.w(TAG, "获取网页内容高度失败");
                return gradientDividingHeight;
            }

            // 获取网页总滚动高度
            int canScrollHeight = webConentHeight - webView.getHeight();

            if (0 >= canScrollHeight) {
                // 网页的内容高度没超过webview的高度，不需要设置渐变区间
                Logger.w(TAG, "calculateGradientDivideHeight: canScrollHeight less than 0:" + canScrollHeight);
                return gradientDividingHeight;
            } else {
                // 标题栏渐变区间总高度
                gradientDividingHeight = BigDecimal.valueOf(canScrollHeight).multiply(BigDecimal.valueOf(gradientDividingIndex)).intValue();
                Logger.i(TAG, "标题栏渐变区间总高度 gradientDividingHeight=" + gradientDividingHeight);
            }
        }
        return gradientDividingHeight;
    }

    /**
     * 获取intent传入的渐变区间比例参数
     */
    public static float getGradientDevidingParam(Bundle param) {
        // Falls back to 1 for a null Bundle, a missing or non-numeric value, or a value outside
        // 0..1. For example "0.3" gives 0.3f, while "1.5" and "abc" both give 1.
        float result;
        float gradientDividingIndex = 1;  // 默认值为1
        if (null == param) {
            Logger.i(TAG, "getGradientDevidingParam:当前url传入intent是 null: ");
            result = gradientDividingIndex;
        }else {
            String gradientDevidingIndexStr = param.getString("_maf_navigationbar_opaque_dividing_index");
            if (null != gradientDevidingIndexStr && WebviewGradientUtis.isNumber(gradientDevidingIndexStr)) {
                gradientDividingIndex = Float.valueOf(gradientDevidingIndexStr);
                Logger.i(TAG, "getGradientDevidingParam:当前url传入的渐变区间比例是 mGradientDividingIndex: " + gradientDividingIndex);
            }else {
                Logger.i(TAG, "getGradientDevidingParam:参数解析异常,使用默认值:1 ");
            }

            if (gradientDividingIndex > 1 || gradientDividingIndex < 0) {
                Logger.i(TAG, "getGradientDevidingParam:参数值不在有效范围以内,使用默认值:1 ");
                gradientDividingIndex = 1;
            }

            result = gradientDividingIndex;
        }

        return result;
    }
}
