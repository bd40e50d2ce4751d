package com.nd.hy.android.platform.course.core.model;

/**
 * Whether the study page may open a course (the course SDK's action rule, as the platform sees
 * it): result true opens it; otherwise the action says what to do ("redirect" to its cmp link,
 * "prompt" its message).
 */
public class PlatformActionRule {

    private boolean result;
    private CourseAction action;

    public PlatformActionRule() {
    }

    public PlatformActionRule(boolean result, CourseAction action) {
        this.result = result;
        this.action = action;
    }

    public boolean getResult() {
        return result;
    }

    public CourseAction getAction() {
        return action;
    }

    public static class CourseAction {
        private String code;
        private String message;
        private Params params;

        public CourseAction(String code, String message, Params params) {
            this.code = code;
            this.message = message;
            this.params = params;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public Params getParams() {
            return params;
        }

        public static class Params {
            private String cmpLink;

            public Params(String cmpLink) {
                this.cmpLink = cmpLink;
            }

            public String getCmpLink() {
                return cmpLink;
            }
        }
    }
}
