/*
 * Deprecated one-argument link callback; OnSpanClick2 also passes the link text.
 */
package com.nd.android.sdp.im.boxparser.library;

@Deprecated
public interface OnSpanClick {
    /**
     * 在HTML里,如果是一个超链接那么写成<a href="URL">文字内容</a>
     */
    void onClick(String url);
}
