/*
 * ORM entity for one message template in one language, stored in the LanguageTemplate table. The
 * three-argument constructor rejects empty values and builds the primary key as templateId + "_" +
 * language, e.g. ("t1", text, "en") gives "t1_en". The no-argument constructor leaves every field
 * null. equals and hashCode compare only that key.
 */
package com.nd.android.coresdk.message.multiLanguage;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.sdp.imapp.fix.ImAppFix;

@Table(name = LanguageTemplate.TABLE_NAME, execAfterTableCreated = LanguageTemplate.TABLE_INDEX)
public class LanguageTemplate {

    //多语言模板的数据库表名
    public static final String TABLE_NAME = "LanguageTemplate";

    //每一行分配的id
    public static final String COLUMN_ID = "id";

    //语言
    public static final String COLUMN_LANGUAGE = "language";

    //模板id
    public static final String COLUMN_TEMPLATE_ID = "template_id";

    //模板
    public static final String COLUMN_TEMPLATE = "template";
    //表创建后执行
    public static final String TABLE_INDEX = "create index index_%s on %s (" + COLUMN_ID + ")";

    /**
     * Set only by the three-argument constructor; the database never assigns it.
     */
    @Id
    @Column(column = COLUMN_ID)
    @NotNull
    @NoAutoIncrement
    private String id = null;

    /**
     * 模板id
     */
    @Column(column = COLUMN_TEMPLATE_ID)
    @NotNull
    private String templateId;

    /**
     * 模板
     */
    @Column(column = COLUMN_TEMPLATE)
    @NotNull
    private String template;

    /**
     * 语言
     */
    @Column(column = COLUMN_LANGUAGE)
    @NotNull
    private String language;

    public LanguageTemplate() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public LanguageTemplate(String templateId, String template, String language) {
        // TextUtils.isEmpty covers both null and "", and either one fails construction.
        // LanguageTemplateResult.parseLanguageTemplate therefore throws for any entry with an
        // empty id or text.
        if (TextUtils.isEmpty(templateId) || TextUtils.isEmpty(template) || TextUtils.isEmpty(language)) {
            throw new IllegalArgumentException("id or template or language can't be null");
        } else {
            this.templateId = templateId;
            this.template = template;
            this.language = language;
            this.id = this.templateId + "_" + this.language;
        }
    }

    public String getTemplate() {
        return template;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means a subclass instance never equals a plain LanguageTemplate,
        // unlike an instanceof check.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LanguageTemplate that = (LanguageTemplate) o;

        // equals and hashCode require a non-null id; on an instance whose id is null they throw
        // NullPointerException.
        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
