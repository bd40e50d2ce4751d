package com.nd.component.dynamictab;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row of the dynamic tab table: the tab configuration (json) of one language environment,
 * saved for one app version.
 */
@DatabaseTable(tableName = "dynamic_tab")
public class DynamicTabBean {

    /** The language environment, e.g. "zh-CN"; the primary key. */
    @DatabaseField(columnName = "env", id = true)
    private String env;

    /** The tab configuration json. */
    @DatabaseField(columnName = "data")
    private String data;

    /** The app version code the data belongs to. */
    @DatabaseField(columnName = "versioncode")
    private int versioncode;

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }
}
