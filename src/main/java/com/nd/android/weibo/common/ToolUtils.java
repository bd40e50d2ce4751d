package com.nd.android.weibo.common;

/**
 * Query string helpers of the weibo sdk: the same as the social sdk's
 * {@link com.nd.social.rbacsdk.common.ToolUtils} (getParamString, getUrlFormat).
 */
public class ToolUtils extends com.nd.social.rbacsdk.common.ToolUtils {
}
