/*
 * Finds web links in note text with UrlUtils.WEB_URL and turns them into spans. getUrlFromStr
 * records each match with an inclusive end index. getExtraStrFromStr derives the gaps between
 * matches, whose end indexes are exclusive. The getUrlLink variants color the links and make them
 * clickable with UrlSpan. getUrlLinkAndExtraClick also makes the non-link text open the note
 * through ClickNoteDetailSpan. Only the span targets get a lower-cased scheme; the visible text
 * keeps the case the user typed.
 */
package com.nd.ele.android.note.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.UrlInfo;
import com.nd.ele.android.note.view.ClickNoteDetailSpan;
import com.nd.ele.android.note.view.UrlSpan;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class LinkUtil {

    private static String sRegular = "((?i)(http|https)://\\S+[\\u4e00-\\u9fa5]+/)|((?i)(http|https)://\\S+?\\.png)|((?i)(http|https)://\\S+?\\.jpeg)" +
            "|((?i)(http|https)://\\S+?\\.jpg)|((?i)(http|https)://\\S+?\\.bmp)" +
            "|((?i)(http|https)://\\S+?\\.gif)|((?i)(http|https)://[^\\u4e00-\\u9fa5\\s]*)|(www\\.[^\\u4e00-\\u9fa5\\s]*)|([a-zA-Z0-9]+\\." +
            "(com|cn|net)/[^\\u4e00-\\u9fa5\\s]*)";
    private static String HTTP_COLON = "http://";
    private static String HTTPS_COLON = "https://";
    private static String HTTP = "http";
    private static String HTTPS = "https";

    /**
     * 从字符串中截取出链接地址
     *
     * @param str 文本
     * @return 链接地址集合
     */
    public static List<UrlInfo> getUrlFromStr(String str) {
        List<UrlInfo> list = null;
        // Null or empty text returns null rather than an empty list; non-empty text without links
        // returns an empty list.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        list = new ArrayList<>();
        Matcher matcher = UrlUtils.WEB_URL.matcher(str);
        while (matcher.find()) {
            String s = matcher.group();
            int end = matcher.start() + s.length() - 1;
            list.add(new UrlInfo(s, matcher.start(), end));
        }
        return list;
    }

    /**
     * 从字符串中获取不是url的字符串
     *
     * @param str 字符串
     * @param urlInfoList url列表
     * @return 除去url外的字符串
     */
    public static List<UrlInfo> getExtraStrFromStr(String str, List<UrlInfo> urlInfoList) {
        List<UrlInfo> extraStrList = new ArrayList<>();
        // Empty text gives an empty list. When there are no links, the whole text is one range
        // from 0 to its length.
        if (TextUtils.isEmpty(str)) {
            return extraStrList;
        }
        if (urlInfoList == null || urlInfoList.isEmpty()) {
            extraStrList.add(new UrlInfo(str, 0, str.length()));
            return extraStrList;
        }
        for (int i = 0; i < urlInfoList.size(); i++) {
            UrlInfo urlInfo = urlInfoList.get(i);

            // Only the first link adds the text before it, if any.
            if (i == 0) {
                int start = urlInfo.getStart();
                if (start > 0) {
                    extraStrList.add(new UrlInfo(str.substring(0, start), 0, start));
                }
            }

            if (i + 1 < urlInfoList.size()) {
                int curEnd = urlInfo.getEnd() + 1;
                int nextStart = urlInfoList.get(i + 1).getStart();
                if (nextStart - curEnd > 0) {
                    extraStrList.add(new UrlInfo(str.substring(curEnd, nextStart), curEnd, nextStart));
                }
            } else {
                int length = str.length();
                int end = urlInfo.getEnd() + 1;
                if (end < length) {
                    extraStrList.add(new UrlInfo(str.substring(end, length), end, length));
                }
            }
        }
        return extraStrList;
    }


    /**
     * 将字符串中的链接地址转换成超链接
     *
     * @param context 上下文
     * @param str 字符串
     */
    public static SpannableString getUrlLink(Context context, String str) {
        SpannableString spannableString;
        if (str == null) {
            str = "";
        }
        spannableString = new SpannableString(str);
        // A null string is treated as "", which finds no links and yields a plain SpannableString.
        List<UrlInfo> list = LinkUtil.getUrlFromStr(str);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                UrlInfo mInfo = list.get(i);
                String url = mInfo.getUrl();
                //加上http://
                url = UrlUtils.makeUrl(url);
                //将https协议头小写
                if (url.toLowerCase().startsWith(HTTPS)) {
                    url = HTTPS + url.substring(HTTPS.length());
                    //将http协议头小写
                } else if (url.toLowerCase().startsWith(HTTP)) {
                    url = HTTP + url.substring(HTTP.length());
                }
                // The color is read again for each link. end + 1 turns the inclusive match end
                // into the exclusive span end, e.g. start 3, end 10 gives the span [3, 11).
                int color = context.getResources().getColor(R.color.color14);
                spannableString.setSpan(new UrlSpan(url),
                        mInfo.getStart(), mInfo.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(color),
                        mInfo.getStart(), mInfo.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 将字符串中的链接地址变成蓝色高亮
     *
     * @param context 上下文
     * @param str 字符串
     */
    public static SpannableString getUrlLinkHighLight(Context context, String str) {
        SpannableString spannableString;
        if (str == null) {
            str = "";
        }
        spannableString = new SpannableString(str);
        List<UrlInfo> list = LinkUtil.getUrlFromStr(str);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                UrlInfo mInfo = list.get(i);
                // This variant only colors the links; it adds no click span.
                int color = context.getResources().getColor(R.color.color14);
                spannableString.setSpan(new ForegroundColorSpan(color),
                        mInfo.getStart(), mInfo.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 将字符串中的链接地址转换成超链接
     *
     * @param context 上下文
     * @param str 字符串
     */
    public static SpannableString getUrlLinkAndExtraClick(Context context, String str, NoteItemViewModel noteItem) {
        SpannableString spannableString;
        if (str == null) {
            str = "";
        }
        spannableString = new SpannableString(str);
        List<UrlInfo> list = LinkUtil.getUrlFromStr(str);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                UrlInfo mInfo = list.get(i);
                String url = mInfo.getUrl();
                //加上http://
                url = UrlUtils.makeUrl(url);
                //将https协议头小写
                if (url.toLowerCase().startsWith(HTTPS)) {
                    url = HTTPS + url.substring(HTTPS.length());
                    //将http协议头小写
                } else if (url.toLowerCase().startsWith(HTTP)) {
                    url = HTTP + url.substring(HTTP.length());
                }
                int color = context.getResources().getColor(R.color.color14);
                spannableString.setSpan(new UrlSpan(url),
                        mInfo.getStart(), mInfo.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(color),
                        mInfo.getStart(), mInfo.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // When non-empty text contains no links, the list is empty but not null, so the whole
            // text becomes one detail-click range. Empty text skips this block.
            List<UrlInfo> extraStrList = LinkUtil.getExtraStrFromStr(str, list);
            if (extraStrList != null && !extraStrList.isEmpty()) {
                for (int i = 0; i < extraStrList.size(); i++) {
                    UrlInfo mInfo = extraStrList.get(i);
                    // Gap ranges already have exclusive ends, so no + 1 is added here. Each gap
                    // gets its own span bound to the same noteItem.
                    spannableString.setSpan(new ClickNoteDetailSpan(noteItem),
                            mInfo.getStart(), mInfo.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spannableString;
    }

    public LinkUtil(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
