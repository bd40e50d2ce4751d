/*
 * Holds constants for the account package: ids, defaults, preference and thread limits, and the
 * keys under which base URLs are bound in GlobalHttpConfig. Nested interfaces group integer codes
 * for degrade request kinds and encryption modes, and string codes for token errors.
 */
package com.nd.uc.account.internal;

import android.text.format.DateUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Collections;
import java.util.List;

public interface Const {
        /**
         * The root id of 0 and the invalid id of -1 are distinct values, so a root id is never
         * taken for an invalid one.
         */
        long ROOT_ID = 0;
        long INVALID_ID = -1;
        String DEFAULT_COUNTRY_CODE = "+86";
        int LIMIT = 50;
        /**
         * One day in milliseconds, 86,400,000.
         */
        long SYNC_EXPIRED_TIME = DateUtils.DAY_IN_MILLIS;
        String DEFAULT_LANG = "zh_cn";
        String SHARED_PREFERENCES_NAME = "NDUC_SP_DATA";
        int MAX_THREAD_SYNC_DATA = 4;
        /**
         * The "BaseUrl" key below, wrapped in ${...}.
         */
        String URL_KEY_BASE_URL = "${BaseUrl}";
        List<String> ENCRYPT_ITEMS = Collections.singletonList("items");
        /**
         * Its value comes from begin$(), which returns true.
         */
        boolean begin$ = begin$();


        /**
         * Configuration.configBaseUrl binds its URLs into GlobalHttpConfig under these three keys.
         */
        String HTTP_CONFIG_KEY_BASE_URL = "BaseUrl";
        String HTTP_CONFIG_KEY_AGREEMENT_BASE_URL = "AgreementBaseUrl";
        String HTTP_CONFIG_KEY_SMS_LOGIN_FAST = "NdUcFastBaseUrl";

        static boolean begin$() {
                if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                }
                return true;
        }

        interface DegradeRequestType {
                int USER_INFO = 1;
                int PERSON_INFO = 2;
                int ORG_INFO = 3;
                int NODE_INFO = 4;
        }

        interface EncryptType {
                int NONE = 0;
                int DEFAULT = 1;
                int SENSITIVE_FIELDS = 2;
        }

        /**
         * Each code carries the "UC/" prefix as part of the string value.
         */
        interface TokenErrorCode {
                String AUTH_TOKEN_EXPIRED = "UC/AUTH_TOKEN_EXPIRED";
                String AUTH_INVALID_TOKEN = "UC/AUTH_INVALID_TOKEN";
                String AUTH_UNAVAILABLE_TOKEN = "UC/AUTH_UNAVAILABLE_TOKEN";
                String AUTH_INVALID_TIMESTAMP = "UC/AUTH_INVALID_TIMESTAMP";
                String NONCE_INVALID = "UC/NONCE_INVALID";
        }
}
