package com.nd.smartcan.appfactory.script.webkit.authorization;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A saved HTTP authentication of a host: user name and password (both encrypted) and the time
 * they were saved.
 */
@DatabaseTable(tableName = "apf_http_auth")
public class HttpAuthBean {
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String host;
    @DatabaseField
    private String username;
    @DatabaseField
    private String password;
    @DatabaseField
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
