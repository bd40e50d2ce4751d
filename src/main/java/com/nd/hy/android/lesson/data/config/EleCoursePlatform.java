/*
 * Maps each deployment environment to its server addresses by giving every enum constant its own
 * body that overrides all CoursePlatform methods. Among the non-mock constants only getBaseUrl
 * differs, and every other URL getter in every constant returns an empty string, so the base
 * address is the only value that carries a host. MOCK alone reports isMock true, and its base
 * address is empty as well. The base addresses come from the private constants at the end of the
 * enum; they are compile-time constants, so the constant bodies can read them.
 */
package com.nd.hy.android.lesson.data.config;

public enum EleCoursePlatform implements CoursePlatform {

    /**
     * Every URL getter here returns an empty string, so any request built from these addresses has
     * no host; isMock returning true is the only marker that sets this constant apart.
     */
    MOCK {
        @Override
        public String getBaseUrl() {
            return "";
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getAttendenceGatewayUrl() {
            return "";
        }

        @Override
        public String getOfflineCourseUrl() {
            return  "";
        }

        @Override
        public boolean isMock() {
            return true;
        }
    },

    /**
     * Only the base address is set here; the service, exam, progress, attendance gateway and
     * offline course addresses are empty strings, as in every other constant.
     */
    DEV {
        @Override
        public String getBaseUrl() {
            return DEV_BASE_URL;
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getAttendenceGatewayUrl() {
            return "";
        }

        @Override
        public String getOfflineCourseUrl() {
            return "";
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    /**
     * Differs from DEV only in the base address it returns.
     */
    TEST {
        @Override
        public String getBaseUrl() {
            return TEST_BASE_URL;
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getAttendenceGatewayUrl() {
            return "";
        }

        @Override
        public String getOfflineCourseUrl() {
            return  "";
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    /**
     * Reads FORMAL_BASE_URL, the pre-production address; no other constant returns that field.
     */
    PRE_FORMAL {
        @Override
        public String getBaseUrl() {
            return FORMAL_BASE_URL;
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getAttendenceGatewayUrl() {
            return "";
        }

        @Override
        public String getOfflineCourseUrl() {
            return "";
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    /**
     * DYEJIA returns this same base address, because DYEJIA_BASE_URL is defined as
     * RELEASE_BASE_URL.
     */
    RELEASE {
        @Override
        public String getBaseUrl() {
            return RELEASE_BASE_URL;
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getAttendenceGatewayUrl() {
            return "";
        }

        @Override
        public String getOfflineCourseUrl() {
            return "";
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    /**
     * Uses the overseas base address, which no other constant returns.
     */
    AWS {
        @Override
        public String getBaseUrl() {
            return AWS_BASE_URL;
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getAttendenceGatewayUrl() {
            return "";
        }

        @Override
        public String getOfflineCourseUrl() {
            return "";
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },
    /**
     * Resolves to the same base address as RELEASE, so the two platforms look identical by URL;
     * code that must tell them apart has to compare the enum constants themselves.
     */
    DYEJIA {
        @Override
        public String getBaseUrl() {
            return DYEJIA_BASE_URL;
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getAttendenceGatewayUrl() {
            return "";
        }

        @Override
        public String getOfflineCourseUrl() {
            return "";
        }

        @Override
        public boolean isMock() {
            return false;
        }
    };

    //开发环境地址
    private static final String DEV_BASE_URL = "http://api-dev.example";
    //测试环境地址
    private static final String TEST_BASE_URL = "http://api-test.example";
    //预生产
    private static final String FORMAL_BASE_URL = "http://api-beta.example";
    //生产
    private static final String RELEASE_BASE_URL = "http://api-prod.example";
    //海外
    private static final String AWS_BASE_URL = "http://api-overseas.example";
    //与生产环境相同的地址
    private static final String DYEJIA_BASE_URL = RELEASE_BASE_URL;
}
