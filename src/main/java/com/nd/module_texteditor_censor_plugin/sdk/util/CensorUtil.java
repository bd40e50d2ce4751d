/*
 * Masks or tags sensitive words in text. replaceChar walks the censored ranges of a
 * SensitiveWordBean and overwrites each with a repeated mask through replaceCharByIndex and
 * generateRepeatStr. replaceCensorWithTag instead wraps every occurrence of each distinct censor
 * word in an opening and closing tag pair. Each range gets one mask copy per character, so the
 * stored ranges of later words stay aligned only when the mask is one character long.
 */
package com.nd.module_texteditor_censor_plugin.sdk.util;

import android.text.TextUtils;

import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class CensorUtil {

    private CensorUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null for a null bean. Returns the text unchanged when the text or the range list is
     * empty. Otherwise it returns the text with each range masked, in list order.
     */
    public static String replaceChar(SensitiveWordBean bean, String replaceCharStar) {
        String res = null;
        if (bean != null) {
            String oriText = bean.getOriText();
            List<CensorWordListAndIndex> censorWordListAndIndexList = bean.getCensorWordListAndIndexList();
            if (!TextUtils.isEmpty(oriText) && censorWordListAndIndexList != null && !censorWordListAndIndexList.isEmpty()) {

                for (CensorWordListAndIndex censorWordListAndIndex : censorWordListAndIndexList) {
                    int[] index = censorWordListAndIndex.getCensorWordIndex();
                    // index[0] is the start and index[1] the exclusive end; e.g. range {2,5} on
                    // "abcdefg" with "*" gives "ab***fg".
                    oriText = replaceCharByIndex(oriText, index[0], index[1], replaceCharStar);
                }

            }
            res = oriText;
        }

        return res;
    }

    public static String replaceCharByIndex(String str, int begin, int end, String replaceCharStar) {
        String res = str;
        if (!TextUtils.isEmpty(str) && end > begin) {
            StringBuilder sb = new StringBuilder(str);
            // StringBuilder.replace takes end as exclusive, so end - begin copies replace exactly
            // that many characters.
            sb.replace(begin, end, generateRepeatStr(replaceCharStar, end - begin));
            res = sb.toString();
        }

        return res;
    }

    /**
     * Returns null for an empty mask or for times of zero or less; e.g. ("*", 3) gives "***".
     */
    public static String generateRepeatStr(String replaceCharStar, int times) {
        String res = null;
        if (!TextUtils.isEmpty(replaceCharStar) && times > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < times; i++) {
                sb.append(replaceCharStar);
            }

            res = sb.toString();
        }

        return res;
    }


    /**
     * Returns oriStr unchanged when the tag is empty or there are no censor entries.
     */
    public static String replaceCensorWithTag(String oriStr, String tag, List<CensorWordListAndIndex> beanArr) {
        if (TextUtils.isEmpty(tag) || beanArr == null || beanArr.isEmpty()) return oriStr;

        String s;
        String e;
        s = "<" + tag + ">";
        e = "</" + tag + ">";

        // Duplicate words are dropped, so a word listed twice is not wrapped twice.
        List<String> temp = new ArrayList<>();
        for (CensorWordListAndIndex bean : beanArr) {
            if (!temp.contains(bean.getCensorWord())) {
                temp.add(bean.getCensorWord());
            }
        }

        String replace;
        for (String item : temp) {
            // e.g. tag "em" and word "bad" turn every "bad" into "<em>bad</em>".
            replace = s + item + e;
            // censor words are plain text, not regular expressions
            oriStr = oriStr.replace(item, replace);
        }

        return oriStr;
    }
}
