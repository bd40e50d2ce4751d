/*
 * Post-processes HTML with Jsoup. normalizeHtml gives image sources that start with // an http:
 * prefix and returns only the body element. getDivHtml wraps a fragment in a div that forces long
 * text to break.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtils {
    private HtmlUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将img标签中以"//"开头的src补全为http协议，返回body部分的html
     * @param srcHtml
     * @return
     */
    public static  String normalizeHtml(String srcHtml) {

        Document document = Jsoup.parse(srcHtml);
        if (document != null) {
            Elements elements = document.select("img");
            if (elements != null) {
                for (Element element : elements) {
                    String src = element.attr("src");
                    if(src != null){
                        // Double quotes are stripped before the prefix test, so a src value
                        // wrapped in extra quotes still matches.
                        src = src.replace("\"", "");
                    }
                    if (src.startsWith("//")) {
                        // For example, a source beginning with // gets http: prepended; absolute
                        // and relative sources are left unchanged.
                        element.attr("src", "http:" + src);
                    }
                }
            }
        }
        // Returns the body element's outer HTML, including the body tag itself, so anything the
        // parser placed in the head is dropped.
        return document.body().toString();
    }

    //自动换行
    public static String getDivHtml(String html){
        // word-break:break-all allows breaks between any characters, so long unspaced text cannot
        // overflow the container width.
        return "<div style=\"word-wrap:break-word;"+ " word-break:break-all;"+" \" >" + html + "</div>";
    }

}
