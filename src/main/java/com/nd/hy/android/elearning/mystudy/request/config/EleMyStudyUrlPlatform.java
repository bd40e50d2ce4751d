/*
 * Enumerates the server environments the module can target. Through BaseUrlPlatform, each supplies
 * a gateway, service, enroll and task base URL plus a mock flag. Each constant overrides every
 * getter in its own body and returns one of the private static strings declared after the
 * constants. The getters read those strings only when called, after class initialization, so their
 * position after the constants does not matter. Several environments share hosts: MOCK reuses
 * DEV's URLs, PRE_FORMAL uses the beta hosts, and DYEJIA reuses the release gateway.
 */
package com.nd.hy.android.elearning.mystudy.request.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 网络请求平台类型
 * <p>
 * <strong>NOTE: 应用发布上线前,请更换与服务器对应的环境</strong>
 */
public enum EleMyStudyUrlPlatform implements BaseUrlPlatform {

    /**
     * MOCK returns exactly the DEV URLs and differs from DEV only in isMock.
     */
    MOCK {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            // Mock mode still returns a real address here, the DEV gateway, rather than null.
            return DEV_BASE_URL;
        }

        @Override
        public String getBaseServiceUrl() {
            return DEV_BASE_URL_SERVICE;
        }

        @Override
        public boolean isMock() {
            // This is the only constant whose isMock is true; the other six return false.
            return true;
        }

        @Override
        public String getBaseEnrollUrl() {
            return DEV_BASE_URL_ENROLL;
        }

        @Override
        public String getBaseTaskUrl() {
            return DEV_BASE_URL_TASK;
        }
    },

    DEV {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return DEV_BASE_URL;
        }

        @Override
        public String getBaseServiceUrl() {
            return DEV_BASE_URL_SERVICE;
        }

        @Override
        public boolean isMock() {
            return false;
        }

        @Override
        public String getBaseEnrollUrl() {
            return DEV_BASE_URL_ENROLL;
        }

        @Override
        public String getBaseTaskUrl() {
            return DEV_BASE_URL_TASK;
        }
    },
    TEST {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return TEST_BASE_URL;
        }

        @Override
        public String getBaseServiceUrl() {
            return TEST_BASE_URL_SERVICE;
        }

        @Override
        public boolean isMock() {
            return false;
        }

        @Override
        public String getBaseEnrollUrl() {
            return TEST_BASE_URL_ENROLL;
        }

        @Override
        public String getBaseTaskUrl() {
            return TEST_BASE_URL_TASK;
        }
    },

    /**
     * PRE_FORMAL draws every URL from the FORMAL_* strings, which point at the beta hosts.
     */
    PRE_FORMAL {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return FORMAL_BASE_URL;
        }

        @Override
        public String getBaseServiceUrl() {
            return FORMAL_BASE_URL_SERVICE;
        }

        @Override
        public boolean isMock() {
            return false;
        }

        @Override
        public String getBaseEnrollUrl() {
            return FORMAL_BASE_URL_ENROLL;
        }

        @Override
        public String getBaseTaskUrl() {
            return FORMAL_BASE_URL_TASK;
        }
    },

    RELEASE {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return RELEASE_BASE_URL;
        }

        @Override
        public String getBaseServiceUrl() {
            return RELEASE_BASE_URL_SERVICE;
        }

        @Override
        public boolean isMock() {
            return false;
        }

        @Override
        public String getBaseEnrollUrl() {
            return RELEASE_BASE_URL_ENROLL;
        }

        @Override
        public String getBaseTaskUrl() {
            return RELEASE_BASE_URL_TASK;
        }
    },

    AWS {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return AWS_BASE_URL;
        }

        // For AWS the service URL is the same host as the gateway URL. In the other environments
        // the service and gateway hosts differ.
        @Override
        public String getBaseServiceUrl() {
            return AWS_BASE_URL_SERVICE;
        }

        @Override
        public String getBaseEnrollUrl() {
            return AWS_BASE_URL_ENROLL;
        }

        @Override
        public String getBaseTaskUrl() {
            return AWS_BASE_URL_TASK;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    /**
     * DYEJIA defines only a gateway URL, and its service, enroll and task getters return null.
     * Code building those URLs from this platform must check for null before appending a path.
     */
    DYEJIA {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            // This resolves to the same address as RELEASE's gateway, because DYEJIA_BASE_URL
            // holds the release host.
            return DYEJIA_BASE_URL;
        }

        @Override
        public String getBaseServiceUrl() {
            return null;
        }

        @Override
        public String getBaseEnrollUrl() {
            return null;
        }

        @Override
        public String getBaseTaskUrl() {
            return null;
        }


        @Override
        public boolean isMock() {
            return false;
        }


    };


    /**
     * All base URLs end in a slash, so relative paths can be appended
     * directly.
     */
    private static final String TEST_BASE_URL = "https://study-gateway.test.example/";
    /**
     * Gateway base URLs read by getBaseUrl. DEV's is also the one MOCK returns.
     */
    private static final String DEV_BASE_URL = "https://study-gateway.dev.example/";
    private static final String AWS_BASE_URL = "https://study-gateway.aws.example/";
    private static final String AWSCA_BASE_URL = "https://study-service.awsca.example/";
    private static final String FORMAL_BASE_URL = "https://study-gateway.beta.example/";
    private static final String RELEASE_BASE_URL = "https://study-gateway.release.example/";
    private static final String DYEJIA_BASE_URL = "https://study-gateway.release.example/";


    /**
     * Service base URLs read by getBaseServiceUrl. There is no DYEJIA entry, which matches its
     * null getter.
     */
    private static final String TEST_BASE_URL_SERVICE = "https://study-service.test.example/";
    private static final String DEV_BASE_URL_SERVICE = "https://study-service.dev.example/";
    private static final String AWS_BASE_URL_SERVICE = "https://study-gateway.aws.example/";
    private static final String FORMAL_BASE_URL_SERVICE = "https://study-service.beta.example/";
    private static final String RELEASE_BASE_URL_SERVICE = "https://study-service.release.example/";

    /**
     * Enroll base URLs read by getBaseEnrollUrl, one per environment except DYEJIA. MOCK and DEV
     * share DEV_BASE_URL_ENROLL.
     */
    private static final String AWS_BASE_URL_ENROLL = "https://enroll-api.aws.example/";
    /**
     * Like the other base URLs, this value has a scheme and a trailing slash, so a path can
     * simply be appended to it as with the others.
     */
    private static final String DEV_BASE_URL_ENROLL = "https://enroll-api.dev.example/";
    private static final String FORMAL_BASE_URL_ENROLL = "https://enroll-api.beta.example/";
    private static final String RELEASE_BASE_URL_ENROLL = "https://enroll-api.release.example/";
    private static final String TEST_BASE_URL_ENROLL = "https://enroll-api.test.example/";


    /**
     * Task base URLs read by getBaseTaskUrl, following the same per-environment pattern as the
     * enroll set.
     */
    private static final String AWS_BASE_URL_TASK = "https://task-api.aws.example/";
    private static final String DEV_BASE_URL_TASK = "https://task-api.dev.example/";
    private static final String FORMAL_BASE_URL_TASK = "https://task-api.beta.example/";
    private static final String RELEASE_BASE_URL_TASK = "https://task-api.release.example/";
    private static final String TEST_BASE_URL_TASK = "https://task-api.test.example/";

    /**
     * Shared constructor that runs once per constant when the enum class initializes, before that
     * constant's own instance initializer block.
     */
    EleMyStudyUrlPlatform() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
