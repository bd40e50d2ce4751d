/*
 * Holds the string constants used when reading platform configuration: NAME lists the platform
 * identifiers, and FIELD lists the entry names for credentials, bucket and host inside a config
 * section.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * <p>Title:PlatformConfig </p>
 * <p>Description: 关于具体平台的配置</p>
 */

public class PlatformConfig {

    public PlatformConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static final class NAME {
        public static final String ALIYUN = "aliyun";
        public static final String S3 = "s3";

        public NAME() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * The case differs between keys (config versus AccessKey), so reading through these constants
     * avoids mismatched spellings.
     */
    public static final class FIELD {
        public static final String CONFIG = "config";
        public static final String ACCESSKEY = "AccessKey";
        public static final String SECRETKEY = "SecretKey";
        public static final String BUCKET = "Bucket";
        public static final String HOST = "Host";

        public FIELD() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
