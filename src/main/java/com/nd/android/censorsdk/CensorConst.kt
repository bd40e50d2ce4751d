/*
 * Holds the censor SDK's shared constants: the preference file and key names, the server name, the
 * push event name that triggers a word-library refresh, the product feature switches, the dentry
 * and whitelist keys, and the two word-handling modes.
 */
package com.nd.android.censorsdk

class CensorConst {


    companion object {
        /**
         * 敏感词库文件存储
         */
        const val SP_SENSITIVE_CONFIG_FILE_NAME = "censor_sf"
        const val SP_SENSITIVE_CONFIG = "SP_SENSITIVE_CONFIG"
        const val CENSOR_CS_SERVER_NAME = "censor_cs_server_name"
        const val REFRESH_SENSITIVE_LIB_PUSH = "social_word_config_update"
        /**
         * The value "1" marks a product switch as on; the detector shows a tip only when showWords
         * equals "1".
         */
        const val PRODUCT_CONFIG_CHECK_SENSITIVE_OPEN = "1"//敏感词功能是否启用
        const val PRODUCT_CONFIG_SHOW_WORDS_OPEN = "1"//敏感词成功展示功能是否启用

        /*handler what*/
        const val HANDELR_SENSITIVE_LIB_PUSH = "social_word_config _update"

        /*sp key*/
        const val SENSITIVE_WORD_FILE_NAME_KEY_WHITE = "white"

        const val SENSITIVE_BASE_DENTRY_ID = "base_dentry_id"
        const val SENSITIVE_DENTRY_ID = "dentry_id"
        const val SENSITIVE_WHITE = "WHITELIST"

        /**
         * 替换敏感词 和 增加敏感词标签
         */
        const val CAHR_REPLACE = 1
        const val ADD_TAG = 2
        /**
         * 敏感词相关信息传递
         */
        const val COMPONENT_ID = "com.nd.sdp.sensitivewordfilter.sensitivewordfilter"

    }
}
