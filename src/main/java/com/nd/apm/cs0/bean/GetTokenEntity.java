package com.nd.apm.cs0.bean;

import android.support.annotation.Keep;

import com.nd.apm.net.bean.MarsNetEntity;

/**
 * Answer of the content service token request: the upload token, its policy and where to send
 * the file.
 */
@Keep
public class GetTokenEntity extends MarsNetEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The token data: upload server, download host, path on the service and the signed token.
     */
    @Keep
    public static class DataBean implements java.io.Serializable {
        private String server;
        private String host;
        private String path;
        private String token;
        private String policy;
        private String date_time;

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPolicy() {
            return policy;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }
    }
}
