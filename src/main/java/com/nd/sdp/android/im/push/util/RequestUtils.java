package com.nd.sdp.android.im.push.util;

/**
 * The push module's name for the IM module's uri helpers ({@code getHostPath}, {@code getUriParams}).
 */
public class RequestUtils extends com.nd.module_im.common.utils.RequestUtils {
}
