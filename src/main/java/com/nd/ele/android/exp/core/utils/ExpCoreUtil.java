/*
 * Holds static helpers for lists, module settings, consultation parameters and cache paths. Two
 * comparators sort lists in place by numbers parsed from response ids. Lookups decide whether a
 * module or the question-query feature is turned on. A builder returns a seven-entry map of
 * consultation parameters. Cache-directory resolution prefers external storage and falls back to
 * the app's internal cache. getCacheDir calls getSDCardCacheDir, which returns an empty string
 * whenever external storage is unusable. Paths from Context go through makesureFileSepInTheEnd, so
 * callers receive a directory ending in a separator.
 */
package com.nd.ele.android.exp.core.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.SubQuestionType;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 描述：考试助手工具类 <br>
 */

public class ExpCoreUtil {
    private static final String TAG = "ExpCoreUtil";

    public ExpCoreUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 选项排序
     *
     * @param subUserQuestionMarks
     */
    public static void sortMarks(List<UserQuestionMark.Sub> subUserQuestionMarks) {
        // Orders ids shaped like prefix_n-m, comparing n as a number and then m as a number. For
        // example, R_2-9 sorts before R_2-10, although a plain string comparison would put R_2-10
        // first. Each id is expected to hold a '-' after its '_', because the substring calls rely
        // on that order.
        Collections.sort(subUserQuestionMarks, new Comparator<UserQuestionMark.Sub>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int compare(UserQuestionMark.Sub lhs, UserQuestionMark.Sub rhs) {
                // A pair with a null id counts as equal. Collections.sort is stable, so such items
                // keep their relative order.
                if (lhs.getResponseId() == null || rhs.getResponseId() == null) {
                    return 0;
                }

                String leftResIndex = null;
                String leftSubResIndex = null;
                String rightResIndex = null;
                String rightSubResIndex = null;
                if (lhs.getResponseId() != null) {
                    // For R_3-12, '_' is at index 1 and '-' at index 3, giving main index "3" and
                    // sub index "12". With no '_', indexOf returns -1, so everything before '-' is
                    // taken.
                    leftResIndex = lhs.getResponseId().substring(lhs.getResponseId().indexOf('_') + 1, lhs.getResponseId().indexOf('-'));
                    leftSubResIndex = lhs.getResponseId().substring(lhs.getResponseId().indexOf('-') + 1);
                }
                if (rhs.getResponseId() != null) {
                    rightResIndex = rhs.getResponseId().substring(rhs.getResponseId().indexOf('_') + 1, rhs.getResponseId().indexOf('-'));
                    rightSubResIndex = rhs.getResponseId().substring(rhs.getResponseId().indexOf('-') + 1);
                }

                // An empty main index, as in R_-4, falls back to comparing the whole ids as
                // strings.
                if (TextUtils.isEmpty(leftResIndex) || TextUtils.isEmpty(rightResIndex)) {
                    return lhs.getResponseId().compareTo(rhs.getResponseId());
                }

                try {
                    int res1 = Integer.valueOf(leftResIndex).intValue();
                    int res2 = Integer.valueOf(rightResIndex).intValue();
                    if (res1 > res2) {
                        return 1;
                    }

                    if (res1 < res2) {
                        return -1;
                    }

                    // This point is reached only when the main indices are equal. An empty sub
                    // index then falls back to comparing the whole strings.
                    if (TextUtils.isEmpty(leftSubResIndex) || TextUtils.isEmpty(rightSubResIndex)) {
                        return lhs.getResponseId().compareTo(rhs.getResponseId());
                    }

                    res1 = Integer.valueOf(leftSubResIndex).intValue();
                    res2 = Integer.valueOf(rightSubResIndex).intValue();
                    if (res1 > res2) {
                        return 1;
                    }

                    if (res1 < res2) {
                        return -1;
                    }
                    return 0;
                } catch (NumberFormatException e) {
                }
                // Reached when either index is not numeric, as in R_a-1. The NumberFormatException
                // is swallowed and the whole ids are compared as strings.
                return lhs.getResponseId().compareTo(rhs.getResponseId());
            }
        });
    }


    /**
     * 排序
     *
     * @param subTypesList
     */
    public static void sortSubTypes(List<SubQuestionType> subTypesList) {
        // Applies the same ordering rules as sortMarks, worked on SubQuestionType response ids.
        Collections.sort(subTypesList, new Comparator<SubQuestionType>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int compare(SubQuestionType lhs, SubQuestionType rhs) {
                if (lhs.getResponseId() == null || rhs.getResponseId() == null) {
                    return 0;
                }

                String leftResIndex = null;
                String leftSubResIndex = null;
                String rightResIndex = null;
                String rightSubResIndex = null;
                if (lhs.getResponseId() != null) {
                    leftResIndex = lhs.getResponseId().substring(lhs.getResponseId().indexOf('_') + 1, lhs.getResponseId().indexOf('-'));
                    leftSubResIndex = lhs.getResponseId().substring(lhs.getResponseId().indexOf('-') + 1);
                }
                if (rhs.getResponseId() != null) {
                    rightResIndex = rhs.getResponseId().substring(rhs.getResponseId().indexOf('_') + 1, rhs.getResponseId().indexOf('-'));
                    rightSubResIndex = rhs.getResponseId().substring(rhs.getResponseId().indexOf('-') + 1);
                }

                if (TextUtils.isEmpty(leftResIndex) || TextUtils.isEmpty(rightResIndex)) {
                    return lhs.getResponseId().compareTo(rhs.getResponseId());
                }

                try {
                    int res1 = Integer.valueOf(leftResIndex).intValue();
                    int res2 = Integer.valueOf(rightResIndex).intValue();
                    if (res1 > res2) {
                        return 1;
                    }

                    if (res1 < res2) {
                        return -1;
                    }

                    if (TextUtils.isEmpty(leftSubResIndex) || TextUtils.isEmpty(rightSubResIndex)) {
                        return lhs.getResponseId().compareTo(rhs.getResponseId());
                    }

                    res1 = Integer.valueOf(leftSubResIndex).intValue();
                    res2 = Integer.valueOf(rightSubResIndex).intValue();
                    if (res1 > res2) {
                        return 1;
                    }

                    if (res1 < res2) {
                        return -1;
                    }
                    return 0;
                } catch (NumberFormatException e) {
                }
                return lhs.getResponseId().compareTo(rhs.getResponseId());
            }
        });
    }

    /**
     * 描述：判断相应类型的模块是否开启 <br>
     *
     * @param items items
     * @param type  type
     * @return the boolean
     */
    public static boolean isTypeStatusOpen(List<NewModuleSetting> items, int type) {
        // The first item whose type matches decides the result, and later duplicates of that type
        // are ignored. A null list or no match gives false.
        if (items != null) {
            for (NewModuleSetting item : items) {
                if (item.getType() == type) {
                    return item.isStatusOpen();
                }
            }
        }

        return false;
    }

    /**
     * 描述：判断试题疑问是否开启 <br>
     *
     * @param items         items
     * @param bizViewConfig bizViewConfig
     * @return the boolean
     */
    public static boolean isFaqEnabled(List<NewModuleSetting> items, HashMap bizViewConfig) {
        boolean status = false;
        // A non-null bizViewConfig takes priority. The module list, looked up with type 1, is
        // consulted only when the config is null.
        if (bizViewConfig != null) {
            status = BizViewUtil.fqaEnabled(bizViewConfig);
        } else {
            status = isTypeStatusOpen(items, 1);
        }
        // Even when the feature is turned on, the result is false if the QA component is absent.
        return status && ComponentHelper.isQaComponentExist();
    }

    /**
     * 描述：创建问题咨询参数 <br>
     *
     * @param customType custom_type
     * @param customId   custom_id
     * @param contextId  context_id
     * @param bizUrl     url
     * @param bizView    view
     * @param targetName target_name
     * @param targetId   target_id
     * @return the map
     */
    public static Map<String, String> generateQaParams(String customType, String customId,
                                                       String contextId, String bizUrl, String bizView,
                                                       String targetName, String targetId) {
        // Builds a fresh map on each call. HashMap accepts null values, so a null argument is
        // stored as a null entry rather than left out.
        Map<String, String> bizAgentInfo = new HashMap(7);
        bizAgentInfo.put("custom_type", customType);
        bizAgentInfo.put("custom_id", customId);
        bizAgentInfo.put("context_id", contextId);
        bizAgentInfo.put("biz_url", bizUrl);
        bizAgentInfo.put("biz_view", bizView);
        bizAgentInfo.put("target_name", targetName);
        bizAgentInfo.put("target_id", targetId);
        return bizAgentInfo;
    }

    /**
     * 描述：文件缓存路径 <br>
     *
     * @param ctx ctx
     * @return the cache dir
     */
    public static String getCacheDir(Context ctx) {
        // Returns the external cache path when available. Otherwise the empty string triggers the
        // fallback below.
        String path = getSDCardCacheDir(ctx);

        if (TextUtils.isEmpty(path)) {
            // Falls back to the app's internal cache directory, normalized to end with a
            // separator.
            path = makesureFileSepInTheEnd(ctx.getCacheDir().getPath());
        }

        return path;
    }

    /**
     * 描述：sd卡缓存路径 <br>
     *
     * @param ctx ctx
     * @return the sD card cache dir
     */
    public static String getSDCardCacheDir(Context ctx) {
        String cachePath = "";
        // getExternalCacheDir is available from FROYO onward. Older releases build the same
        // conventional path by hand from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // getExternalCacheDir returns null when external storage is not available. Returning
            // "" lets getCacheDir fall back.
            if (ctx.getExternalCacheDir() == null) {
                Logger.i("ExpCoreUtil", "ctx.getExternalCacheDir() == null");
                return "";
            }
            cachePath = makesureFileSepInTheEnd(ctx.getExternalCacheDir().getPath());
        } else {
            if (!isSdCardExist()) {
                Logger.i("ExpCoreUtil", "!isSdCardExist()");
                return "";
            }
            // The format pattern already ends in '/', so this branch needs no trailing-separator
            // step.
            cachePath = String.format(Locale.getDefault(),
                    Environment.getExternalStorageDirectory() + "/Android/data/%s/cache/",
                    ctx.getPackageName());
        }
        return cachePath;
    }

    /**
     * 描述：格式化路径 <br>
     *
     * @param strDir strDir
     * @return the string
     */
    public static String makesureFileSepInTheEnd(String strDir) {
        // A null or empty string is returned unchanged. For example, /data/cache becomes
        // /data/cache/, and /data/cache/ stays as it is.
        if (!TextUtils.isEmpty(strDir) && !strDir.endsWith(File.separator)) {
            strDir = strDir + File.separator;
        }

        return strDir;
    }

    /**
     * 描述：判断SD卡是否存在 <br>
     *
     * @return true if exist
     */
    public static boolean isSdCardExist() {
        // Only MEDIA_MOUNTED counts, so storage that is mounted read-only gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
