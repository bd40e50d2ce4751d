package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;

import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.List;

import org.jsoup.nodes.Element;

/**
 * Description : 可设置内容的元素都应实现此接口
 */
@SuppressWarnings("all")
public interface IElementContainer {
    /**
     * 将子元素解析生成ElementView
     *
     * @param ctx
     * @param element
     * @param config
     */
    void parseChildren(Context ctx, Element element, Config config);

    /**
     * @return 返回所有后代元素的ElementView
     */
    List<ElementView> getChildren();
}
