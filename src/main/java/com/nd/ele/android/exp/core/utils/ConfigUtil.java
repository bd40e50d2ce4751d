/*
 * Reads exam configuration lists to decide whether a module setting of a given type is open and
 * which ranking page URL to use. The rank URL comes from the first config entry whose url type is
 * "1", falling back to DEFAULT_RANK_URL. The exam and project ids are then substituted into its
 * placeholders.
 */
package com.nd.ele.android.exp.core.utils;

import android.text.TextUtils;

import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.RankConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;
import java.util.List;

/**
 * 配置类
 */
public class ConfigUtil {
    /**
     * Template with placeholders in which {project_id} appears twice, and both occurrences are
     * replaced. For example, project p1 and exam e9 give project_id=p1&exam_id=p1-e9.
     */
    public static final String DEFAULT_RANK_URL = "cmp://com.nd.pbl.pblrankinglist/rankingList?rank_id=learnExamScoreTabs&project_id={project_id}&exam_id={project_id}-{exam_id}";

    public ConfigUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Only the first setting with a matching type counts. A null list, or a list with no match,
     * means closed.
     */
    public static boolean isModuleSettingTypeStatusOpen(final List<NewModuleSetting> moduleSettings, int type) {
        if (moduleSettings != null) {
            Iterator iterator = moduleSettings.iterator();

            while (iterator.hasNext()) {
                NewModuleSetting moduleSetting = (NewModuleSetting) iterator.next();
                if (moduleSetting.getType() == type) {
                    return moduleSetting.isStatusOpen();
                }
            }
        }

        return false;
    }

    /**
     * 获取排行榜url
     *
     * @param rankConfigList rank配置列表
     * @param examId         replaces {exam_id}
     * @param projectId      replaces {project_id}
     * @return null or url
     */
    public static String getRankUrl(List<RankConfig> rankConfigList, String examId, String projectId) {
        String rankUrl = null;
        // A null or empty list or id returns null without reading the list.
        if (rankConfigList != null && !rankConfigList.isEmpty() && !TextUtils.isEmpty(examId) && !TextUtils.isEmpty(projectId)) {
            for (RankConfig rankConfig : rankConfigList) {
                // The url type is compared as the string "1". Entries of any other type are
                // skipped, and if no entry has that type the result stays null.
                if ("1".equals(rankConfig.getUrlType())) {
                    String url = rankConfig.getRankUrl();
                    if (TextUtils.isEmpty(url)) {
                        url = DEFAULT_RANK_URL;
                    }
                    // Every placeholder occurrence is replaced, and an id containing brace text is
                    // inserted as is.
                    rankUrl = url.replace("{exam_id}", examId).replace("{project_id}", projectId);
                    break;
                }
            }
        }
        return rankUrl;
    }
}
