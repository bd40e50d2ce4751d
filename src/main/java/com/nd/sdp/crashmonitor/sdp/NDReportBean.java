package com.nd.sdp.crashmonitor.sdp;

import android.support.annotation.Keep;

/**
 * The report configuration read from the app's assets by {@link NDReportConfig}: its
 * "properties" give the collect server.
 */
@Keep
public class NDReportBean {
    private Properties properties;

    public Properties getProperties() {
        return properties == null ? new Properties() : properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /** The report properties. */
    @Keep
    public static class Properties {
        private String qc_maf_server;

        public String getQc_maf_server() {
            return qc_maf_server;
        }

        public void setQc_maf_server(String qc_maf_server) {
            this.qc_maf_server = qc_maf_server;
        }
    }
}
