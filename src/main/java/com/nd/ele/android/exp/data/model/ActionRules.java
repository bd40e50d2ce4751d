package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer of an access check (e.g. entering an online exam): whether the user may go on, and
 * if not, what to do instead (a redirect to a page, or a message).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionRules {

    @JsonProperty("result")
    private boolean result;
    @JsonProperty("action")
    private Action action;

    public boolean isResult() {
        return result;
    }

    public Action getAction() {
        return action;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Action {

        @JsonProperty("code")
        private String code;
        @JsonProperty("message")
        private String message;
        @JsonProperty("params")
        private Params params;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public Params getParams() {
            return params;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Params {

            @JsonProperty("cmp_link")
            private String cmpLink;

            public String getCmpLink() {
                return cmpLink;
            }
        }
    }
}
