/*
 * URL placeholder tokens, mostly in pairs: a "${name}" form and a "{name}" form for the same
 * value. They cover the MAC, business type, app id, org id, language, user id and uckey. The MAC
 * entries include the query-parameter text, so H5MacStrategy can strip them from URLs.
 */
package com.nd.edu.router.sdk.config;

public interface Constant {
    //url 参数
    String $MAC_MAC = "&__mac=${mac_key}";
    String MAC_MAC = "&__mac={__mac_0}";

    String __$MAC_MAC = "__mac=${mac_key}";
    String __MAC_MAC = "__mac={__mac_0}";

    String $SDP_BIZ_TYPE = "${sdp-biz-type}";
    String SDP_BIZ_TYPE = "{sdp-biz-type}";

    String $SDP_APP_ID = "${sdp-app-id}";
    String SDP_APP_ID = "{sdp-app-id}";

    String $SDP_ORG_ID = "${sdp-org-id}";
    String SDP_ORG_ID = "{sdp-org-id}";

    String $__MAC = "${__mac}";
    String __MAC = "{__mac}";

    String $LANG = "${lang}";
    String LANG = "{lang}";

    String __MAC_KEY ="${mac_key}";

    String $__MAC_0 = "${__mac_0}";
    String __MAC_0 = "{__mac_0}";

    String $UID = "${uid}";
    String UID = "{uid}";

    String $UC_KEY = "${uckey}";
    String UC_KEY = "{uckey}";

    String AUTH = "${auth}";

    String ACCESS_TOKEN = "${access_token}";
}
