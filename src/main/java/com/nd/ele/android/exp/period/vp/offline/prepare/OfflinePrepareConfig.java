/*
 * Serializable holder for one offline exam id, which is set only through its Builder.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import java.io.Serializable;

public class OfflinePrepareConfig implements Serializable {
    private String mOfflineExamId;

    /**
     * Returns the id given to Builder.setOfflineExamId, or null if none was set.
     */
    public String getOnlineExamId() {
        return mOfflineExamId;
    }

    public static class Builder{
        private String mOfflineExamId;

        private void apply(OfflinePrepareConfig config) {
            config.mOfflineExamId = mOfflineExamId;
        }

        public Builder setOfflineExamId(String offlineExamId) {
            this.mOfflineExamId = offlineExamId;
            return this;
        }

        /**
         * Each call makes a new config with the builder's current id, so one builder can produce
         * several configs.
         */
        public OfflinePrepareConfig build(){
            OfflinePrepareConfig onlinePrepareConfig = new OfflinePrepareConfig();
            apply(onlinePrepareConfig);
            return onlinePrepareConfig;
        }
    }
}
