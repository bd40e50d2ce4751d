/*
 * Checks text, or the file name at the end of a local path, for censored words through the
 * CensorFilter instance obtained with the application context. isPathContainSensitive reduces the
 * path to its last name element and passes it to isContainSensitive. That method asks the filter,
 * logs a warning for each flagged word, and returns the filter's verdict. Both methods turn every
 * failure into false, so an error cannot be told apart from text with no matches.
 */
package com.nd.smartcan.content.obj.utils;

import android.text.TextUtils;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.List;

/**
 * 屏蔽字检查工具类
 */
public final class CensorWordUtil {
    private static final String TAG = CensorWordUtil.class.getSimpleName();

    private CensorWordUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 检查路径文件的文件名是否包含敏感字
     *
     * @param inputLocalPath
     * @return
     */
    public static boolean isPathContainSensitive(String inputLocalPath) {
        try {
            // Null or empty paths return false before any File is built.
            if (TextUtils.isEmpty(inputLocalPath)) {
                return false;
            }
            File file = new File(inputLocalPath);
            // getName keeps only the part after the last separator, so "/sdcard/a/bad.txt" is
            // checked as "bad.txt" and directory names are never examined.
            String fileName = file.getName();
            return isContainSensitive(fileName);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查字符串是否包含敏感字
     *
     * @param text
     * @return
     */
    public static boolean isContainSensitive(String text) {
        try {
            // The filter is looked up on each call with the fixed arguments shown. If the bean
            // came back null, the next line would throw and the catch below would return false.
            SensitiveWordBean bean = CensorFilter.getInstance(AppContextUtils.getContext()).getCensorWord(text, "CS", 2, "highlight");
            boolean isContainSensitiveWord = bean.isContainSensitive();
            if (isContainSensitiveWord) {
                Logger.w(TAG, "orgText: " + bean.getOriText() + ", contain sensitive words.");
                List<CensorWordListAndIndex> censorWordInfoList = bean.getCensorWordListAndIndexList();
                // The word list may be null or empty even when a match is reported; only the
                // summary warning is logged in that case.
                if (!CollectionUtils.isEmpty(censorWordInfoList)) {
                    for (CensorWordListAndIndex censorWordListAndIndex : censorWordInfoList) {
                        Logger.w(TAG, "sensitive word: " + censorWordListAndIndex.getCensorWord());
                    }
                }
            }
            return isContainSensitiveWord;
        } catch (Throwable throwable) {
            return false;
        }
    }

}
