/*
 * Agent-user record that serves both as a JSON model for the agent server's response and as a row
 * of the local AgentUser table. Fields with @JsonProperty are filled from the server.
 * localUpdateTime and locale are @JsonIgnore, so they are set locally after a fetch and are then
 * read to decide whether a stored row is still fresh.
 */
package com.nd.android.coresdk.agent;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * The index on uri backs the lookups and deletes by uri in AgentUserDbOperator.
 */
@Table(name = "AgentUser", execAfterTableCreated = "CREATE INDEX index_agent_user ON AgentUser (uri)")
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentUser {

    public static final String TABLE_NAME = "AgentUser";
    /**
     * The primary key, which AgentUserManager also uses as its cache key, so a saveOrUpdate with
     * the same uri replaces the row.
     */
    @Column(column = "uri")
    @Id
    @NotNull
    @JsonProperty("uri")
    private String uri;
    @Column(column = "agent")
    @JsonProperty("agent")
    private String agent;
    @Column(column = "agentuser")
    @JsonProperty("agentuser")
    private String agentUser;
    @Column(column = "cachename")
    @JsonProperty("cachename")
    private String cacheName;
    @Column(column = "url")
    @JsonProperty("url")
    private String url;
    /**
     * Milliseconds since the epoch when this record was last fetched; initAgentUser refetches a
     * row once this value is more than a week off the current time.
     */
    @Column(column = "localUpdateTime")
    @JsonIgnore
    private long localUpdateTime;
    /**
     * The locale language in effect when the record was fetched; a row whose locale differs from
     * the current one is refetched.
     */
    @Column(column = "locale")
    @JsonIgnore
    private String locale;

    public AgentUser() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getUri() {
        return uri;
    }

    public String getAgent() {
        return agent;
    }

    public String getAgentuser() {
        return agentUser;
    }

    public String getCachename() {
        return cacheName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Package-private, so only the agent package can stamp the fetch time and locale.
     */
    void setLocalUpdateTime(long localUpdateTime) {
        this.localUpdateTime = localUpdateTime;
    }

    public long getLocalUpdateTime() {
        return localUpdateTime;
    }

    String getLocale() {
        return locale;
    }

    void setLocale(String locale) {
        this.locale = locale;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAgentuser(String agentUser) {
        this.agentUser = agentUser;
    }

    @Override
    public String toString() {
        // Omits locale from the text.
        return "AgentUser" + ":"
                + "uri:" + uri + ","
                + "agent:" + agent + ","
                + "agentUser:" + agentUser + ","
                + "cacheName:" + cacheName + ","
                + "url:" + url + ","
                + "localUpdateTime:" + localUpdateTime;
    }

}
