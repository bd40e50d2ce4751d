/*
 * Prepares server HTML for a WebView: every img src that begins with // is given an http: scheme,
 * and getDivHtml wraps HTML in a div whose style lets long words break.
 */
package com.nd.sdp.android.efv.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtils {
    private HtmlUtils() {

    }

    /**
     * 处理从后台返回的HTML数据，将src属性为以//开头的替换为以http://开头，<br>
     * 以解决WebView无法加载图片的问题
     *
     * @param srcHtml
     * @return normalized html
     */
    public static String normalizeHtml(String srcHtml) {
        Document doc = Jsoup.parse(srcHtml);

        if (null != doc) {
            Elements imgs = doc.select("img");

            if (null != imgs) {
                for (Element img : imgs) {
                    String src = img.attr("src");

                    if (null != src) {
                        src = src.replace("\"", "");
                    }

                    if (src.startsWith("//")) {
                        img.attr("src", "http:" + src);
                    }
                }
            }
        }

        // Returns only the serialized body element, body tags included.
        return doc.body().toString();
    }

    public static String getDivHtml(String html) {
        return "<div style=\"word-wrap:break-word; word-break:break-all; \" >" + html + "</div>";
    }
}
