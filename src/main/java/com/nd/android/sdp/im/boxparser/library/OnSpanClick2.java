package com.nd.android.sdp.im.boxparser.library;

public interface OnSpanClick2 {
    /**
     * 在HTML里,如果是一个超链接那么写成<a href="URL">文字内容</a>
     *
     * @param content 与url同在<a></a>标签中的文本内容
     * @param url 在标签中的URL
     */
    void onClick(String content, String url);
}
