/*
 * Holds a map of view settings read from the JSON key biz_view_config, where each entry is a
 * BizViewParam with an int status and a free-form parameter map. Both classes are Serializable, so
 * the parsed tree can be passed along whole.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.Map;

public class BizViewConfig implements Serializable {
    @JsonProperty("biz_view_config")
    private Map<String, BizViewParam> bizViewConfig;

    public BizViewConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Map<String, BizViewParam> getBizViewConfig() {
        return bizViewConfig;
    }

    /**
     * status reads 0 when the JSON omits it, and the bizParam values keep whatever types Jackson
     * produced from the JSON.
     */
    public static class BizViewParam implements Serializable {
        @JsonProperty("status")
        private int status;
        @JsonProperty("biz_param")
        private Map<String, Object> bizParam;

        public BizViewParam() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public int getStatus() {
            return status;
        }

        public Map<String, Object> getBizParam() {
            return bizParam;
        }
    }

}
