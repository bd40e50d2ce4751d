/*
 * ORM entity for one localized resource string: a language, a resource id and its source text,
 * stored in the LanguageResourceInfo table with an index on the language column. The database does
 * not generate the primary key. The three-argument constructor builds it by joining language and
 * resource id, and equals and hashCode follow that key.
 */
package com.nd.android.coresdk.message.multiLanguage;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.sdp.imapp.fix.ImAppFix;

@Table(name = LanguageResourceInfo.TABLE_NAME, execAfterTableCreated = LanguageResourceInfo.TABLE_INDEX)
public class LanguageResourceInfo {

    /**
     * The key is the bare concatenation with no separator, e.g. language "en" and resource id "a1"
     * give "ena1". It stays null when either part is empty.
     */
    @Id
    @Column(column = COLUMN_ID)
    @NotNull
    @NoAutoIncrement //id创建规则见下面的构造函数
    private String id = null;

    @Column(column = COLUMN_LANGUAGE)
    @NotNull
    private String language;

    @Column(column = COLUMN_RES_ID)
    @NotNull
    private String resourceId;

    @Column(column = COLUMN_SRC)
    private String source;

    /**
     * Leaves every field null, including the id.
     */
    public LanguageResourceInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public LanguageResourceInfo(String lang, String resId, String src) {
        this.language = lang;
        this.resourceId = resId;
        this.source = src;

        // TextUtils.isEmpty treats null and "" alike, so either one leaves id null.
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(resourceId)) {
            id = language + resourceId;
        }
    }

    public String getLanguage() {
        return language;
    }

    public String getResId() {
        return resourceId;
    }

    public String getSrc() {
        return source;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o instanceof LanguageResourceInfo) {
            // Two objects are equal only when both ids are non-null and match; an object without
            // an id is unequal to every object, itself included.
            if (((LanguageResourceInfo) o).id == null || this.id == null) {
                return false;
            } else {
                return this.id.equals(((LanguageResourceInfo) o).id);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when id is null, which keeps hashCode consistent with
        // equals for objects without a key.
        return (this.id == null ? super.hashCode() : this.id.hashCode());
    }

    public String getId() {
        return id;
    }

    /**
     * The index statement after these constants covers the language column, the column
     * MultiLanguageDbOperator.getLanguageResourceInfo filters by; its two %s placeholders are not
     * filled in this class.
     */
    public static final String TABLE_NAME = "LanguageResourceInfo";

    //主键对应的列
    public static final String COLUMN_ID = "id";

    //语言对应的列
    public static final String COLUMN_LANGUAGE = "language";

    //资源ID对应的列
    public static final String COLUMN_RES_ID = "resId";

    //资源字串对应的列
    public static final String COLUMN_SRC = "src";

    //表创建后执行
    public static final String TABLE_INDEX = "create index index_%s on %s (" + COLUMN_LANGUAGE + ")";
}
