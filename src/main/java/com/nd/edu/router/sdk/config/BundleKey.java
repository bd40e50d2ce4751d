/*
 * Names of the Bundle extra keys for router data, such as target URL and component, access flag,
 * business type, project id, entrance and limit message, so the senders and the readers use
 * identical strings.
 */
package com.nd.edu.router.sdk.config;

public interface BundleKey {
    String BUNDLE_KEY_TARGET_URL = "targetUrl";
    String BUNDLE_KEY_SHOW_BTN = "BUNDLE_KEY_SHOW_BTN";
    String BUNDLE_KEY_ACCESS_FLAG = "accessFlag";
    String BUNDLE_KEY_BIZ_TYPE = "bizType";
    String BUNDLE_KEY_HAS_UPDATE = "hasUpdate";
    String BUNDLE_KEY_HAS_EXE_RESTORE = "hasExeRestore";
    String BUNDLE_KEY_IS_NEED_APPEND_MAF_LEFT_BTN = "isNeedAppendMafLeftBtn";
    String BUNDLE_KEY_PROJECT_ID = "projectId";
    String BUNDLE_KEY_ENTRANCE = "entrance";
    String BUNDLE_KEY_TARGET_CMP = "targetCmp";
    String BUNDLE_KEY_LIMIT_MSG = "limitMsg";
    String BUNDLE_KEY_IS_SUPPORT_WEIBO = "isSupportWeibo";

}
