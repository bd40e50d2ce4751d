/*
 * Holds shared string constants for the webview code: a return type marker, a default return value
 * of an empty string, option keys for user agent, nested scroll, caching and file input results,
 * and a model list for X5.
 */
package com.nd.smartcan.webview;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class WebContant {
    /**
     * Private constructor and final class keep this a pure constant holder with no instances.
     */
    private WebContant(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public static final  String RETURN_TYPE_VOID = "void";

    /**
     * 返回空字符串
     * */
    public static final String DEFAULT_RETURN_VALUE = "";

    /**
     * 是否要清除UserAgent和识别X5WebView
     */
    public static final String REMOVE_USERAGENT_WV = "remove_useragent_wv";

    /**
     * 支持嵌套滑动
     */
    public static final String ENABLE_NESTED_SCROLL = "enable_nested_scroll";

    /**
     * X5浏览器黑名单机型列表
     */
    public static final String[] X5_BLACK_LIST = new String[]{
            "M355"
    };

    /**
     * 是否需要缓存
     */
    public static final String IS_NEED_CACHE = "is_need_cache";

    /**
     * input file type callback
     */
    public static final String SET_INPUT_FILE_RESULT = "set_input_file_result";
}
