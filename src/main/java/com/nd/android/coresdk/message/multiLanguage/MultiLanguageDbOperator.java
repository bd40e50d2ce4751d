/*
 * Static helpers that read and write the LanguageResourceInfo and LanguageTemplate tables through
 * the handle from IMDbUtils.createDefaultIM. Each method checks its input and opens the handle. It
 * logs any DbException through ErrorUtils and returns a neutral result instead of throwing: 0, an
 * empty list, false or null. A null handle gives the same result as a failure. Resource strings
 * are looked up by language plus a set of ids, and templates by language alone or by template id
 * and language.
 */
package com.nd.android.coresdk.message.multiLanguage;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class MultiLanguageDbOperator {

    public MultiLanguageDbOperator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the count from saveAllAndReturnSuccess. A null or empty list, a missing handle and a
     * DbException all return 0, the same value as a batch where nothing was saved.
     */
    public static int saveOrUpdate(List<LanguageResourceInfo> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        DbUtils dbUtils = IMDbUtils.createDefaultIM();

        if (dbUtils != null) {
            try {
                return dbUtils.saveAllAndReturnSuccess(list, LanguageResourceInfo.TABLE_NAME);
            } catch (DbException e) {
                ErrorUtils.logger("MultiLanguageDb:save", e);
            }
        }

        return 0;
    }

    /**
     * 获取指定字串ID,语言对应的字串数据
     *
     * @param language 要查询的语言
     * @param resIds   要查询的id
     * @return 返回对应的数据不可能为null, 异常返回size=0的List
     */
    @NonNull
    public static List<LanguageResourceInfo> getLanguageResourceInfo(String language, String[] resIds) {
        // Created up front so every early exit still returns a non-null list, as the @NonNull
        // contract promises.
        List<LanguageResourceInfo> list = new ArrayList<>();
        if (TextUtils.isEmpty(language) || resIds == null || resIds.length == 0) {
            return list;
        }
        DbUtils dbUtils = IMDbUtils.createDefaultIM();

        if (dbUtils != null) {
            try {
                // Matches rows by language and by resId in resIds. For example, "en" with
                // {"a","b"} returns at most the rows keyed "ena" and "enb".
                list = dbUtils.findAll(Selector.from(LanguageResourceInfo.class)
                                .where(LanguageResourceInfo.COLUMN_LANGUAGE, "=", language)
                                .and(LanguageResourceInfo.COLUMN_RES_ID, "in", resIds),
                        LanguageResourceInfo.TABLE_NAME);
                // A null result from findAll is replaced with an empty list.
                if (list == null) {
                    list = new ArrayList<>();
                }
            } catch (DbException e) {
                // The assignment never completed, so the list returned is still the empty one
                // created above.
                ErrorUtils.logger("MultiLanguageDb:get", e);
            }
        }

        return list;
    }

    public static List<LanguageTemplate> getAllLanguageTemplate(String language) {

        List<LanguageTemplate> list = new ArrayList<>();

        if (TextUtils.isEmpty(language)) {
            return list;
        }
        DbUtils dbUtils = IMDbUtils.createDefaultIM();

        if (dbUtils != null) {
            try {

                Selector selector = Selector.from(LanguageTemplate.class);
                WhereBuilder whereBuilder = WhereBuilder.b(LanguageTemplate.COLUMN_LANGUAGE, "=", language);
                selector.where(whereBuilder);

                list = dbUtils.findAll(selector, LanguageTemplate.TABLE_NAME);
                if (list == null) {
                    list = new ArrayList<>();
                }
            } catch (DbException e) {
                ErrorUtils.logger("MultiLanguageDb:getAll", e);
            }
        }

        return list;
    }

    /**
     * Only a null list returns false early; an empty list still reaches saveOrUpdateAll. A missing
     * handle also gives false.
     */
    public static boolean saveOrUpdateTemplate(List<LanguageTemplate> templates) {

        if (templates == null) {
            return false;
        }

        boolean success = false;
        DbUtils dbUtils = IMDbUtils.createDefaultIM();

        if (dbUtils != null) {
            try {
                dbUtils.saveOrUpdateAll(templates, LanguageTemplate.TABLE_NAME);
                // Set only after saveOrUpdateAll returns without a DbException.
                success = true;
            } catch (DbException e) {
                ErrorUtils.logger("MultiLanguageDb:saveTemp", e);
            }
        }

        return success;
    }

    /**
     * Returns null when either argument is empty, when the handle is missing or when a DbException
     * is logged.
     */
    public static LanguageTemplate getLanguageTemplate(String id, String language) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(language)) {
            return null;
        }
        LanguageTemplate languageTemplate = null;
        DbUtils dbUtils = IMDbUtils.createDefaultIM();

        if (dbUtils != null) {
            try {

                Selector selector = Selector.from(LanguageTemplate.class);
                // Template keys are built as templateId + "_" + language, so this two-column match
                // targets the row with that key, e.g. ("t1","en") finds "t1_en".
                WhereBuilder whereBuilder = WhereBuilder.b(LanguageTemplate.COLUMN_TEMPLATE_ID, "=", id).and(LanguageTemplate.COLUMN_LANGUAGE, "=", language);
                selector.where(whereBuilder);

                languageTemplate = dbUtils.findFirst(selector, LanguageTemplate.TABLE_NAME);

            } catch (DbException e) {
                ErrorUtils.logger("MultiLanguageDb:getTemp", e);
            }
        }

        return languageTemplate;
    }
}
