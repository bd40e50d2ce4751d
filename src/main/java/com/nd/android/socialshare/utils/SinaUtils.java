/*
 * Builds the text for a Sina Weibo post from a ShareObject's title, content and target URL within
 * a 140-unit budget. Characters from U+0000 to U+00FF count half a unit, and all others count one.
 * getWordCount weighs a string against a limit and records where it first overflows.
 * combineTitleContentUrl reserves room for the URL first, then fits a bracketed title and the
 * content, and truncates with an ellipsis.
 */
package com.nd.android.socialshare.utils;

import android.text.TextUtils;

import com.nd.android.socialshare.ShareObject;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * @todo:新浪分享相关的各种字数统计、合并、截取
 */
public class SinaUtils {

    public SinaUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @todo:根据文本计算字数。U+0000-U+00FF范围内的字符计0.5，其余字符计1
     * @param str 文本
     * @param maxLen 最多字数
     * @return SinaCalculateResult，文本为空或maxLen不大于0.5时返回null
     */
    public static SinaCalculateResult getWordCount(String str, float maxLen) {
        // The null return also covers a null string, which the caller relies on to skip an empty
        // title or content.
        if (TextUtils.isEmpty(str) || maxLen <= 0.5) {
            return null;
        }
        SinaCalculateResult r = new SinaCalculateResult();
        int len = str.length();
        for (int i = 0; i < len; i++) {
            int chardec = Character.codePointAt(str, i);
            if (chardec >= 0 && chardec <= 255) {
                r.factLen += 0.5;
            } else {
                r.factLen += 1;
            }
            if (r.factLen > maxLen && !r.isExceedMaxLen) {
                r.isExceedMaxLen = true;
                // whenMaxIndex is the last index still within the limit: "abc" with maxLen 1
                // weighs 0.5, 1.0, 1.5 and overflows at index 2, so whenMaxIndex is 1 and
                // substring(0, 2) keeps "ab".
                r.whenMaxIndex = i - 1;
            }
        }
        return r;
    }

    /**
     * @todo: 处理分享到新浪微博的合并
     * @return 合并和截断后的字符串
     */
    public static String combineTitleContentUrl(ShareObject obj) {
        if (obj == null) {
            return "";
        }
        if (TextUtils.isEmpty(obj.getTitle()) && TextUtils.isEmpty(obj.getContent())
                && TextUtils.isEmpty(obj.getTargetUrl())) {
            return "";
        }
        StringBuffer str = new StringBuffer();
        if (TextUtils.isEmpty(obj.getTitle()) && TextUtils.isEmpty(obj.getContent())
                && !TextUtils.isEmpty(obj.getTargetUrl())) {
            str.append(obj.getTargetUrl());
        } else {
            float maxFactLen = 140;
            if (!TextUtils.isEmpty(obj.getTargetUrl())) {
                SinaCalculateResult cuR = getWordCount(obj.getTargetUrl(), 140);
                if (cuR != null) {
                    // The URL costs its weight plus 0.5 for the joining space: a 20-character
                    // ASCII URL weighs 10, which leaves 140 - 10.5 = 129.5 for text, while a URL
                    // weighing 139.5 or more leaves no room.
                    if (cuR.factLen >= 139.5) {
                        maxFactLen = 0;
                    } else {
                        maxFactLen -= cuR.factLen + 0.5;
                    }
                }
            }
            // 根据剩余空间添加title、content
            if (maxFactLen > 0) {
                // The title is measured inside 【】 and a trailing "...", where each bracket counts
                // 1 and the dots count 1.5. The reserve is therefore the title weight plus 3.5,
                // even though the dots are appended only when the content is cut.
                String title = "【" + (obj.getTitle() == null ? "" : obj.getTitle()) + "】...";
                SinaCalculateResult tR = getWordCount(title, maxFactLen);
                if (tR != null) {
                    // 减去title所需长度后仍有剩余空间
                    if (maxFactLen - tR.factLen > 0) {
                        str.append("【").append(obj.getTitle() == null ? "" : obj.getTitle()).append("】");
                        maxFactLen = maxFactLen - tR.factLen;
                        SinaCalculateResult cR = getWordCount(obj.getContent(), maxFactLen);
                        if (cR != null) {
                            // 剩余空间足够容纳content
                            if (maxFactLen - cR.factLen >= 0) {
                                str.append(obj.getContent());
                            } else {
                                try {
                                    // Keeps the prefix of the content that fit and marks the cut
                                    // with "...", whose cost was already reserved in the title
                                    // measure.
                                    str.append(obj.getContent().substring(0, cR.whenMaxIndex + 1)).append("...");
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // 补充url
                        if (!TextUtils.isEmpty(obj.getTargetUrl())) {
                            str.append(" ").append(obj.getTargetUrl());
                        }
                    } else {
                        // When the bracketed form does not fit, the bare title is fitted on its
                        // own and the content is dropped.
                        SinaCalculateResult tR1 = getWordCount(obj.getTitle(), maxFactLen);
                        if (tR1 != null) {
                            if (maxFactLen - tR1.factLen >= 0) {
                                str.append(obj.getTitle()).append(TextUtils.isEmpty(obj.getTargetUrl()) ? "" : " " + obj.getTargetUrl());
                            } else {
                                try {
                                    str.append(obj.getTitle().substring(0, tR1.whenMaxIndex + 1))
                                            .append(TextUtils.isEmpty(obj.getTargetUrl()) ? "" : " " + obj.getTargetUrl());
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } 
            }
            // When nothing else fit, the post falls back to the URL alone.
            if (TextUtils.isEmpty(str)) {
                str.append(obj.getTargetUrl());
            }
        }
        return str.toString();
    }

    /**
     * factLen is the total weight of the whole string, and isExceedMaxLen with whenMaxIndex mark
     * the first overflow; whenMaxIndex stays 0 when the limit is never passed.
     */
    public static class SinaCalculateResult {
        public boolean isExceedMaxLen = false;
        public int whenMaxIndex = 0;
        public float factLen = 0;

        public SinaCalculateResult() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
