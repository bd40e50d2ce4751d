/*
 * Enumerates the deployment platforms the lesson module can be configured for, and gives each one
 * the address where video playback errors are uploaded. Each constant overrides
 * getVideoErrorUploadUrl from Platform with its own body. Every body returns one of the private
 * static URL constants declared after the constant list. Two pairs of platforms share an address:
 * AWS returns the same value as TEST, and DYEJIA the same as RELEASE, though each has its own
 * constant. No mutable state is kept; a caller picks a constant and reads its URL.
 */
package com.nd.hy.android.lesson.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 定义平台, 每个平台需要有一个配置对应
 */
public enum  PlatformImpl implements Platform {

    /**
     * 开发平台
     */
    DEV {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getVideoErrorUploadUrl() {
            return DEV_VIDEO_ERROR_UPLOAD_URL;
        }
    },

    /**
     * 联调平台
     */
    TEST {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getVideoErrorUploadUrl() {
            return TEST_VIDEO_ERROR_UPLOAD_URL;
        }
    },

    /**
     * 预发平台
     */
    PRE_FORMAL {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getVideoErrorUploadUrl() {
            // The pre-release platform reads the FORMAL constant, since there is no constant named
            // after PRE_FORMAL itself.
            return FORMAL_VIDEO_ERROR_UPLOAD_URL;
        }
    },

    /**
     * 发布平台
     */
    RELEASE {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getVideoErrorUploadUrl() {
            return RELEASE_VIDEO_ERROR_UPLOAD_URL;
        }
    },

    /**
     * AWS 平台, 使用联调环境的地址
     */
    AWS {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getVideoErrorUploadUrl() {
            // AWS_VIDEO_ERROR_UPLOAD_URL holds the same value as TEST_VIDEO_ERROR_UPLOAD_URL but
            // is a separate constant, so changing one address does not move the other.
            return AWS_VIDEO_ERROR_UPLOAD_URL;
        }
    },
    
    /**
     * DYEJIA 平台, 使用发布环境的地址
     */
    DYEJIA{
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getVideoErrorUploadUrl() {
            // DYEJIA_VIDEO_ERROR_UPLOAD_URL holds the same value as RELEASE_VIDEO_ERROR_UPLOAD_URL
            // but is a separate constant, so both must be edited to keep the two platforms
            // pointing at one address.
            return DYEJIA_VIDEO_ERROR_UPLOAD_URL;
        }
    };

    private static final String DEV_VIDEO_ERROR_UPLOAD_URL = "http://elearning-log.dev.example/v1/log/play/error";
    private static final String TEST_VIDEO_ERROR_UPLOAD_URL = "http://elearning-log.debug.example/v1/log/play/error";
    private static final String FORMAL_VIDEO_ERROR_UPLOAD_URL = "http://elearning-log.beta.example/v1/log/play/error";
    private static final String RELEASE_VIDEO_ERROR_UPLOAD_URL = "http://elearning-log.edu.example/v1/log/play/error";
    private static final String AWS_VIDEO_ERROR_UPLOAD_URL = "http://elearning-log.debug.example/v1/log/play/error";
    private static final String DYEJIA_VIDEO_ERROR_UPLOAD_URL = "http://elearning-log.edu.example/v1/log/play/error";

    PlatformImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
