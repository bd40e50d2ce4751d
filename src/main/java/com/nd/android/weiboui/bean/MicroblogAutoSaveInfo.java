package com.nd.android.weiboui.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * A draft of the compose page saved automatically: its id and the page state as JSON. A row of the auto save table.
 */
@DatabaseTable(tableName = "tb_weibo_auto_save")
public class MicroblogAutoSaveInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;


    @DatabaseField(id = true, columnName = "id")
    private String id;
    @DatabaseField(columnName = "content")
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
