/*
 * Holds compile-time values shared by the reporting code: five environment base URLs, the table
 * and column names DatabaseHelper builds its CREATE TABLE from, field names for the upload body,
 * numeric caps on stored and uploaded records, and millisecond factors. Because the fields are
 * static final strings or ints, Java inlines them into each class that uses them, so a changed
 * value needs those classes rebuilt as well.
 */
package com.nd.android.exception;

/**
 * Only static constants. ExceptionJobService passes DB_LIMIT_COUNT to deleteEarlierData when no
 * uploader is built, and DatabaseHelper takes TABLE_NAME and the column keys. Renaming a column
 * key therefore changes only newly created databases, since onCreate runs once per file and the
 * schema version stays 1.
 */
public class Constant {

    // 异常上报host
    public static final String EXCEPTION_HOST = "exception_collection_host";
    /**
     * debug环境地址
     * {@link UploadEnv#DEBUG}
     */
    public static final String HOST_DEBUG = "http://rlogger.debug.example";

    /**
     * 开发环境地址
     * {@link UploadEnv#DEV}
     */
    public static final String HOST_DEV = "http://rlogger.dev.example";

    /**
     * qa环境地址
     * {@link UploadEnv#QA}
     */
    public static final String HOST_QA = "http://rlogger.qa.example";

    /**
     * beta环境地址
     * {@link UploadEnv#BETA}
     */
    public static final String HOST_BETA = "http://rlogger.beta.example";

    /**
     * 生产环境地址
     * {@link UploadEnv#PRODUCT}
     */
    public static final String HOST_PRODUCT = "http://rlogger.oth.example";

    // 异常处理模块 key
    public static final String EXCEPTION_KEY = "maincomponentgradle";


    /**
     * The string constants from TIMESTAMP to TRACE_ID are names, not values, and double as
     * DatabaseHelper's column names. There, LEVEL, LOGGER and MESSAGE are declared not null,
     * matching the three arguments BusinessException's constructor refuses to take empty.
     */
    public static final String SHARED_PREFERENCES_FILE_NAME =
            "sp_report_exception";
    /**
     *
     * 时间戳
     */
    public static final String TIMESTAMP = "timestamp";

    /**
     * （必填）错误堆栈
     */
    public static final String ERROR_STACK = "error_stack";

    /**
     *（必填）错误码
     */
    public static final String ERROR_CODE = "error_code";
    /**
     *（必填）程序位置
     */
    public static final String LOGGER = "logger";
    /**
     *　（必填）异常登记
     */
    public static final String LEVEL = "level";
    /**
     *（必填）消息
     */
    public static final String MESSAGE = "message";
    /**
     *(可选）额外属性，json格式
     */
    public static final String EXTRAS = "extras";

    /**
     * （可选）关联请求
     */
    public static final String TRACE_ID = "trace_id";

    /**
     * A key string, separate from the int REQUEST_LIMIT_VAR below. The following limits are plain
     * ints; for example, HOUR works out to 60*60*1000 = 3,600,000 and MINUTE to 60*1000 = 60,000,
     * both well inside int range.
     */
    public static final String REQUEST_LIMIT_KEY = "request_limit";
    /**
     * 上报频率
     */
    public static final int REQUEST_LIMIT_VAR = 300;


    /**
     * 数据库存储上线：10000条
     */
    public static final int DB_LIMIT_COUNT = 10000;

    /**
     * 单次上传日志大小控制，80KB
     */
    public static final int UPDATE_LIMIT_SIZE = 80000;

    /**
     * 启动应用，初始化判断发送限制，30条
     */
    public static final int INIT_LIMIT = 30;

    /**
     * 单次上报最大条数：100
     */
    public static final int UPDATE_LIMIT_COUNT = 100;

    /**
     * 上报本地文件名称
     */
    public static final String UPLOAD_FILE_NAME = "upload_exception.gz";

    public static final int STORE_LIMIT_COUNT = 5;

    /**
     * 上报key
     */

    /**
     * 用户唯一标识
     */
    public static final String KEY_CLIENT_UID = "client_uid";

    /**
     * 应用id
     */
    public static final String KEY_APP_ID = "app_id";

    /**
     * 应用版本
     */
    public static final String KEY_APP_VERSION = "app_version";

    /**
     * 应用名称
     */
    public static final String KEY_APP_NAME = "app_name";

    /**
     * 异常日志信息
     */
    public static final String KEY_ENTRIES = "entries";

    /**
     * 异常日志信息压缩字段
     */
    public static final String KEY_ENTRIES_ENCODING = "entries_encoding";

    /**
     * 上报时间
     */
    public static final String KEY_UPLOAD_TIME = "upload_time";

    /**
     * 系统版本
     */
    public static final String KEY_OS_VERSION = "os_version";

    /**
     * 手机型号
     */
    public static final String KEY_DEVICE_TYPE = "device_type";


    /**
     * 手机id
     */
    public static final String KEY_DEVICE_ID = "device_id";

    /**
     * 目标应用版本name
     */
    public static final String TARGET_VERSION_NAME = "apm_target_ver_name";

    /**
     * 目标应用版本code
     */
    public static final String TARGET_VERSION_CODE = "apm_target_ver_code";

    /**
     * 目标应用操作系统版本
     */
    public static final String TARGET_OS_VERSION = "apm_target_os_ver";

    /**
     * 主应用组件ID
     */
    public static final String MAINCOM_ID = "com.nd.smartcan.appfactory.main_component";

    /**
     * 异常上报数据库表名
     */
    public static final String TABLE_NAME = "table_report_exception";

    // 时间戳单位换算
    /**
     * 毫秒转小时的砝码
     */
    public static final int HOUR = 60 * 60 * 1000;

    /**
     * 毫秒转分钟的砝码
     */
    public static final int MINUTE = 60 * 1000;

}
