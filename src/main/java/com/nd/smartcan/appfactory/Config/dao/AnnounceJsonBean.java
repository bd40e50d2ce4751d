package com.nd.smartcan.appfactory.Config.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A component of app/announce.json for one language: its id, host and version.
 */
@DatabaseTable(tableName = AnnounceJsonBean.TABLE_NAME)
public class AnnounceJsonBean {
    public static final String TABLE_NAME = "announce_json";

    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String lang;
    @DatabaseField
    private String namespace;
    @DatabaseField
    private String name;
    @DatabaseField
    private String host;
    @DatabaseField
    private String version;

    public AnnounceJsonBean() {
    }

    public AnnounceJsonBean(String lang, String namespace, String name, String host, String version) {
        this.id = lang + "+" + namespace + "." + name;
        this.lang = lang;
        this.namespace = namespace;
        this.name = name;
        this.host = host;
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public String getVersion() {
        return version;
    }
}
