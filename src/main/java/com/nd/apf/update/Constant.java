/*
 * Holds the constants of the update code: string keys, broadcast action names, preference and
 * provider keys, patch-tool names, a progress interval and three status enums. There is no state
 * and no logic beyond the enum constructors, so the class reads as a table of names. Every field
 * is a static final String or long set from a literal. javac therefore copies each value into
 * every class that uses it, and a changed value reaches that code only after it is recompiled.
 */
package com.nd.apf.update;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class Constant {
    /**
     * The constructor is public, so instances can be created, but they hold nothing. The branch
     * below never runs because Boolean.FALSE unboxes to false; it leaves only a compile-time
     * reference to the ImAppFix class.
     */
    public Constant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Most values from here to the patch key begin with a dot, so they are not complete dotted
     * names on their own. KEY_MAIN_COMPONENT is the one full package-style name among them.
     */
    public static final String KEY_FAIL_MESSAGE = ".KEY_FAIL_MESSAGE";
    public static final String KEY_DOWN_STATUS = ".KEY_DOWN_STATUS";
    public static final String KEY_DOWNLOAD_URL = ".KEY_DOWNLOAD_URL";
    /**
     * The same text is written out again inside CHECK_UPDATE_VERSION rather than concatenated from
     * this field, so changing one leaves the other unchanged.
     */
    public static final String KEY_MAIN_COMPONENT = "com.nd.smartcan.appfactory.demo.main_component";
    public static final String KEY_DOWNLOAD_PROGRESS = ".KEY_DOWNLOAD_PROGRESS";
    public static final String KEY_VERSION_INFO_ID = ".KEY_VERSION_INFO_ID";
    public static final String KEY_VERSION_INFO_CODE = ".KEY_VERSION_INFO_CODE";
    public static final String KEY_VERSION_INFO_NAME = ".KEY_VERSION_INFO_NAME";
    public static final String KEY_VERSION_INFO_CHECKSUM = ".KEY_VERSION_INFO_CHECKSUM";
    public static final String KEY_VERSION_INFO_DESCRIBE = ".KEY_VERSION_INFO_DESCRIBE";
    public static final String KEY_VERSION_INFO_DOWNLOAD_URL = ".KEY_VERSION_INFO_DOWNLOAD_URL";
    public static final String KEY_VERSION_INFO_PATCH_DOWNLOAD_URL = ".KEY_VERSION_INFO_PATCH_DOWNLOAD_URL";
    public static final String KEY_VERSION_INFO_PATCH_CHECKSUM = ".KEY_VERSION_INFO_PATCH_CHECKSUM";
    public static final String KEY_VERSION_INFO_PATCH_LIST = ".KEY_VERSION_INFO_PATCH_LIST";
    public static final String KEY_VERSION_INFO_PATCH_SIZE = ".KEY_VERSION_INFO_PATCH_SIZE";
    public static final String KEY_VERSION_INFO_SIZE = ".KEY_VERSION_INFO_SIZE";
    public static final String KEY_VERSION_INFO_IS_FORCE_UPDATE = ".KEY_VERSION_INFO_IS_FORCE_UPDATE";
    public static final String KEY_NEW_APK_PATH = ".KEY_NEW_APK_PATH";
    public static final String KEY_LOCAL_FILE_PATH = ".KEY_LOCAL_FILE_PATH";
    public static final String KEY_IS_DOWN_FILE = ".KEY_IS_DOWN_FILE";
    public static final String KEY_IS_DOWN_IN_NOT_WIFI = ".KEY_IS_DOWN_IN_NOT_WIFI";
    public static final String KEY_EXTRA = ".KEY_EXTRA";
    public static final String KEY_NETWORK_CHANGE_FLAG = ".KEY_NETWORK_CHANGE_FLAG";
    public static final String KEY_NETWORK_CHANGE_TYPE = ".KEY_NETWORK_CHANGE_TYPE";
    public static final String KEY_INTERRUPT_CLASS_NAME = ".KEY_INTERRUPT_CLASS_NAME";
    public static final String KEY_PROGRESS_INTERVAL = ".KEY_PROGRESS_INTERVAL";
    public static final String KEY_IS_PATCH = ".KEY_IS_PATCH";
    public static final String KEY_PATCH_MESSAGE = ".KEY_PATCH_MESSAGE";
    /**
     * Unlike the keys above, these three are plain lowercase words with no leading dot.
     */
    public static final String KEY_UI_DOWN_EVENT = "ui_click_event";
    public static final String KEY_IS_DEFAULT_UPDATE_SHOW_UI = "is_default_update_show_ui";
    public static final String KEY_DOWN_ORDER_CODE = "key_down_order_code";
    /**
     * Action values do not share one prefix: this one is a long dotted name, while the five that
     * follow start with intent.action.
     */
    public static final String ACTION_UPDATE_DOWNLOAD = "com.nd.android.common.update.intent.action.ACTION_FORCE_UPDATE";
    public static final String ACTION_EXIT_APPLICATION = "intent.action.exit.application.broadcast";
    public static final String ACTION_DOWNLOAD_BROADCAST = "intent.action.download.broadcast";
    public static final String ACTION_NEED_UPDATE_BROADCAST = "intent.action.need.update.broadcast";
    public static final String ACTION_GO_INTERRUPT_PAGE_BROADCAST = "intent.action.go.interrupt.page.broadcast";
    public static final String ACTION_SET_INTERRUPT_PAGE_BROADCAST = "intent.action.set.interrupt.page.broadcast";
    public static final String ACTION_PATCH_BROADCAST = "intent.action.patch.broadcast";
    /**
     * This value also starts with a dot, so the permission name is not complete by itself.
     */
    public static final String UPDATE_RECEIVER_PERMISSION = ".permission.APPFACTORY_UPDATE_NETWORK_RECEIVE_BROADCAST";
    public static final String MSG_RemoteUrl = "remoteUrl";
    public static final String LATEST_VERSION_CODE = ".LATEST_VERSION_CODE";
    public static final String EXTRA_VERSION_INFO = ".EXTRA_VERSION_INFO";
    public static final String DOWNLOAD_EVENT_RETRY = "retryDownload";
    public static final String DOWN_EVENT_FORCEUPDATE = "forceUpdate";
    public static final String DOWN_EVENT_DEFAULTUPDATE = "defaultUpdate";
    public static final String KEY_CHECK_NETWORK_GRAY_V1 = "checkNetwork_gray_V1";
    public static final String KEY_CHECK_NETWORK_DEFAULT = "defaultCheckNetwork";
    public static final String KEY_DOWNLOAD_FAILED_REASON = "DownloadFailedResult";
    /**
     * It is declared as a long literal, so it can be passed where a long interval is expected
     * without a cast.
     */
    public static final long DEFAULT_PROGRESS_INTERVAL = 1000L;
    /**
     * The five order-code status values are all different, so each can be matched by string
     * equality without overlapping another.
     */
    public static final String VALUE_ORDER_CODE_STATUS_CREATE = "value_order_code_status_create";
    public static final String VALUE_ORDER_CODE_STATUS_PAUSE = "value_order_code_status_pause";
    public static final String VALUE_ORDER_CODE_STATUS_STOP = "value_order_code_status_stop";
    public static final String VALUE_ORDER_CODE_STATUS_REMOVE = "value_order_code_status_remove";
    public static final String VALUE_ORDER_CODE_STATUS_NETWORK_CHANGE = "value_order_code_status_network_change";
    public static final String CHECKSUM = "checksum";

    public static final String IS_LAST_REQUEST_FORCE = ".IS_LAST_REQUEST_FORCE";
    public static final String LAST_REQUEST_VERSION_CODE = ".LAST_REQUEST_VERSION_CODE";

    /**
     * Declaration order fixes ordinal(): GET_VERSION_FAILED is 0 and DOWNLOAD_FAILED is 3.
     * Inserting or reordering constants changes any ordinal that is stored or compared.
     */
    public enum COMMAND_FAIL_TYPE {
        GET_VERSION_FAILED,
        NO_NEW_VERSION,
        HAVE_DOWNLOADING,
        DOWNLOAD_FAILED;

        /**
         * This constructor runs once for each of the four constants when the enum class is first
         * initialised. Its branch never executes because Boolean.FALSE unboxes to false.
         */
        COMMAND_FAIL_TYPE() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * There are ten states, with ordinals from 0 for START to 9 for FINISH. HAVE_DOWNLOADING also
     * exists in COMMAND_FAIL_TYPE, but the two belong to different types and are never equal.
     */
    public enum DOWN_STATUS {
        START, START_FAIL, WAIT, DOWNLOADING, HAVE_DOWNLOADING, AUTO_PAUSE, MANUAL_PAUSE, STOP, FAIL, FINISH;

        /**
         * This constructor runs ten times, once per constant, at class initialisation, and its
         * body never prints.
         */
        DOWN_STATUS() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * There are eight results, from LATEST at ordinal 0 to HAVE_DOWNING at 7, and values() returns
     * them in this order.
     */
    public enum CheckUpdateState {
        LATEST,
        NEED_FORCE_UPDATE,
        NEED_UNFORCE_UPDATE,
        REQUEST_ERROR,
        NET_ERROR,
        OTHER_ERROR,
        PARSE_JSON_ERROR,
        HAVE_DOWNING;

        CheckUpdateState() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static final String CHECK_UPDATE_VERSION = "cmp://com.nd.smartcan.appfactory.demo.main_component/check_have_new_version";
    public static final String CHECK_UPDATE_VERSION_BOOL_RESULT = "have_new_version";

    public static final String NEW_APK_FILE_PATH = "new_apk_file_path";
    public static final String OLD_APK_FILE_PATH = "old_apk_file_path";
    public static final String PATCH_FILE_PATH = "patch_file_path";
    public static final String IS_PATCH_SUCCESS = "is_patch_success";
    /**
     * The two tool names differ from each other and from the PATCH_TOOL key text.
     */
    public static final String PATCH_TOOL_ARCHIVE_PATCHER = "archive-patcher";
    public static final String PATCH_TOOL_XDELTA3 = "xdelta3";
    public static final String PATCH_TOOL = "patch_tool";
    public static final String PATCH_NEWAPK_PATH = "newApkPath";
    public static final String PATCH_DOWNLOAD_URL = "patch_download_url";
    public static final String PATCH_CHECKSUM = "patch_checksum";
    public static final String PATCH_SIZE = "patch_size";

    /**
     * Provider and filter names come in two pairs, and each filter name is its provider name with
     * .filter appended.
     */
    public static final String PROVIDER_NAME = "com.apf.user.portrait.provider";
    public static final String PROVIDER_FILTER_NAME = "com.apf.user.portrait.provider.filter";
    public static final String EXT_PROVIDER_NAME = "com.apf.user.portrait";
    public static final String EXT_PROVIDER_FILTER_NAME = "com.apf.user.portrait.filter";
    public static final String PROVIDER_KEY_NAME = "user_protrait";
    public static final String PROVIDER_KEY_VERSION_NAME = "version_name";
    public static final String PROVIDER_KEY_DISK_SPACE = "disk_space";
    public static final String PROVIDER_KEY_BUILD_CODE = "build_code";
    public static final String PROVIDER_KEY_LANGUAGE = "language";
    public static final String PROVIDER_KEY_PACKAGE_NAME = "package_name";
    public static final String PROVIDER_KEY_PLATFORM = "platform";
    public static final String PROVIDER_KEY_SYSTEM_VERSION = "system_version";
    public static final String PROVIDER_KEY_EXT_FIELDS = "ext_fields";
    public static final String PROVIDER_KEY_CHANNEL = "channel";
    public static final String PROVIDER_KEY_BUILD_CONFIG = "build_configuration";
    public static final String PROVIDER_KEY_GEOGRAPHIC = "geographic";
    /**
     * This has the same text as ENV_CLIENT_KEY and CONFIG_ENV_CLIENT, so the three constants are
     * equal strings and act as the same key wherever strings are compared by value.
     */
    public static final String PROVIDER_KEY_ENV_CLIENT = "env_client";
    public static final String PROVIDER_KEY_DEVICE_MODEL_ID = "device_model_id";


    @Deprecated
    public static final String DEFAULT_UPDATE_HOST = "http://portal-android-grey.update.example/client";

    /**
     * SP name
     */
    public static final String SP_NAME = "sp_apf_update";

    public static final String VERSION_URL = "version_url";

    public static final String KEY_NEXT_UPDATE_TIMEMILLIS = "next_update_timeMillis";

    public static final String SHOW_DIALOG_NEXT_TIME = "show_dialog_next_time";

    public static final String LAST_REQUEST_TIME = "last_request_time";

    public static final String UPDATE_HOST = "update_host";


    public static final String HTTP_BAIDU = "https://www.baidu.com";

    public static final String ENV_CLIENT_KEY = "env_client";

    public static final String KEY_DONT_REMIND_UPDATE_INTERVAL = "dont_remind_update_interval";

    public static final String CONFIG_STAGE = "stage";
    public static final String CONFIG_ENV_CLIENT = "env_client";

    public static final String Apf_Private_Test_Safe_Mode = "apf-private-test-safe-mode";

    public static final String EVENT_EXIT_APPLICATION = "event_exit_application";

    /**
     * 异常统计的模块ID
     */
    public static final String EXCEPTION_MODULE = "sdp-common-update";
}
