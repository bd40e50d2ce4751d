/*
 * Holds the string and int constants shared across the sub-app code: intent action names and extra
 * keys, update status values pushed to the foreground, storage folder names, fragment tags and
 * sub-app type codes. Senders and receivers must use the same constant, because matching is done
 * by exact string equality. For example, ChangeBroadcastReceiver compares intent actions and ids,
 * and SubAppActivity compares fragment tags with equals.
 */
package com.nd.smartcan.subapp;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Every member is a public static final constant; code reads the values through the class and
 * never needs an instance.
 */
public class SubAppConstant {

    public SubAppConstant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @brief 用以下载下来进行解压的文件存储空间
     */
    public static final String UNZIP_FOLDER_NAME = "files";

    /**
     * DownloadManager 文件后缀
     */
    public static final String DOWNLOAD_FILE_SUFFIX = ".temporary";

    /**
     * 发布H5文件存放的地方
     */
    public static final String H5_APP_DIRECTORY = "app_factory/h5_app";

    /**
     * 发布REACTNative文件存放的地方
     */
    public static final String REACT_APP_DIRECTORY = "app_factory/react_app";

    /**
     * 下载缓存路径
     */
    public static final String CACHE_DOWNLOAD_FOLDER = "LightDownload";
    /**
     * 过滤广播字段
     */
    public static final String SERVICE_MESSAGE_ACTION = "service_message_action";
    /**
     * 服务公钥
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCo+aPAcc//R+guu5gcwBQakASO\r" +
            "+jwSIywpBoBpCTKLOF3gX/4ZNpIYTwiFDcNOpfl+NbmChLGqPu2solVJy3ZgQdUn\r" +
            "chTK5uQ4b3Il/KfcFyoKtCUZgPHJZoFY4E46JlRgsuB1zZ/Iiu9giFxEh55V2XBj\r" +
            "dXKwzkAkOjL7yrr77QIDAQAB\r";
    /**
     * 服务公盐
     */
    public static final String SALT = "SALT_PLACEHOLDER";

    public static final String UNIQUE_IDS = "unique_ids";

    public static final String IS_SILENCE = "is_silence";

    /**
     * Extra key read by SubAppActivity from its launching intent and by ChangeBroadcastReceiver
     * from each broadcast. An activity started without a non-empty value under this key throws in
     * onCreate, and a broadcast whose value differs from the receiver's id is ignored.
     */
    public static final String UNIQUE_ID = "unique_id";

    /**
     * Plain action string; any intent filter matching it must use this exact value.
     */
    public static final String START_UPDATE_SUB_APP_ACTION = "start_update_sub_app_action";

    public static final String SUB_APP_MANAGE = "sub_app_manage";
    //这个对应的值就是fragment的路线
    public static final String ACTIVITY_CHANGE_FRAGMENT_ACTION = "activity_change_fragment_action";

    /**
     * Action that ChangeBroadcastReceiver routes to the DefaultFragment's message. The broadcast
     * must carry UNIQUE_ID and ACTIVITY_MESSAGE, and the text becomes the fragment's message only
     * when the id matches. The sibling fragment-change action above sends ACTIVITY_MESSAGE_FLAG,
     * and SubAppActivity.changeFragment acts only when that value equals FLAG_DEFAULT_FRAGMENT or
     * FLAG_DEFAULT_FRAGMENT_BUSINESS. Any other value returns false and leaves the screen as it
     * is.
     */
    public static final String ACTIVITY_CHANGE_MESSAGE_ACTION = "activity_change_message_action";
    /**
     * 动态切换fragment,后面的value含义:如果当前的Activity满足这个条件,就切换到这个fragment
     */
    public static final String ACTIVITY_MESSAGE_FLAG = "activity_message_flag";
    /**
     * 动态切换fragment,后面的value 就是当前的消息
     */
    public static final String ACTIVITY_MESSAGE = "message";
    /**
     * 当前的是否是更新状态
     */
    public static final String SERVICE_STATUS = "service_status";

    /**
     * 向前台推服务信息的类型.准备下载.
     */
    public static final String SERVICE_STATUS_DOWN_ING = "service_status_down_ing";//准备下载
    /**
     * 向前台推服务信息的类型.下载失败.
     */
    public static final String SERVICE_STATUS_DOWN_FAIL = "service_status_down_fail";//下载失败
    /**
     * 向前台推服务信息的类型.下载成功.
     */
    public static final String SERVICE_STATUS_DOWN_SUCCESS = "service_status_down_success";//下载当前成功
    /**
     * 向前台推服务信息的类型.向服务器获取信息.
     */
    public static final String SERVICE_STATUS_QUERY_ING = "service_status_query_ing";//正在查询存在性
    /**
     * 向前台推服务信息的类型.向服务器获取信息失败.
     */
    public static final String SERVICE_STATUS_QUERY_FAIL = "service_status_query_fail";//查询存在性失败
    /**
     * 向前台推服务信息的类型.获取服务器信息成功.
     */
    public static final String SERVICE_STATUS_QUERY_SUCCESS = "service_status_query_success";//查询存在性成功
    /**
     * 向前台推服务信息的类型.在校验.
     */
    public static final String SERVICE_STATUS_VERIFY_ING = "service_status_verify_ing";//正在验证
    /**
     * 向前台推服务信息的类型.校验失败.
     */
    public static final String SERVICE_STATUS_VERIFY_FAIL = "service_status_verify_fail";//验证失败
    /**
     * 向前台推服务信息的类型.校验成功.
     */
    public static final String SERVICE_STATUS_VERIFY_SUCCESS = "service_status_verify_success";//验证成功
    /**
     * 向前台推服务信息的类型.更新配置.
     */
    public static final String SERVICE_STATUS_UPDATE_CONFIG_ING = "service_status_update_config_ing";//正在更新配置
    /**
     * 向前台推服务信息的类型.更新配置失败.
     */
    public static final String SERVICE_STATUS_UPDATE_CONFIG_FAIL = "service_status_update_config_fail";//正在更新配置失败
    /**
     * 向前台推服务信息的类型.更新配置成功.
     */
    public static final String SERVICE_STATUS_UPDATE_CONFIG_SUCCESS = "service_status_update_config_success";//更新配置成功
    /**
     * 向前台推服务信息的类型.重命名.
     */
    public static final String SERVICE_STATUS_RENAME_ING = "service_status_rename_ing";//正在重命名
    /**
     * 向前台推服务信息的类型.重命名失败.
     */
    public static final String SERVICE_STATUS_RENAME_FAIL = "service_status_rename_fail";//重命名失败
    /**
     * 向前台推服务信息的类型.重命名成功.
     */
    public static final String SERVICE_STATUS_RENAME_SUCCESS = "service_status_rename_success";//重命名成功
    /**
     * 向前台推服务信息的类型.更新失败.
     */
    public static final String SERVICE_STATUS_UPDATE_FINISH_FAIL = "service_status_update_finish_fail";//更新失败
    /**
     * 向前台推服务信息的类型.更新成功.
     */
    public static final String SERVICE_STATUS_UPDATE_FINISH_SUCCESS = "service_status_update_finish_success";//更新成功
    /**
     * 下载的进度值
     */
    public static final String SERVICE_DOWN_PROCESS_VALUE = "down_process_value";//下载进度值
    /**
     * 加载的默认的fragment
     */
    public static final String FLAG_DEFAULT_FRAGMENT = "flag_default_fragment";
    /**
     * 加载的业务fragment
     */
    public static final String FLAG_DEFAULT_FRAGMENT_BUSINESS = "flag_default_fragment_business";
    /**
     * 开始的url地址
     */
    public static final String SERVICE_URL = "service_url";
    /**
     * 类型
     */
    public static final String CS_URL = "cs_url";
    /**
     * 获取
     */
    public static final String GET = "get";
    /**
     * 公用插件，提供Activity 调用widget的标记
     */
    public static final String WIDGET = "widget";
    /**
     * 协议标志位 ，区别于portal
     */
    public static final String PROTOCOL_FLAG = "sub_app";
    /**
     * 组件
     */
    public static final String COMPONENT = "component";
    /**
     * 组件id
     */
    public static final String COMPONENT_ID = "component_id";
    /**
     * portal的地址
     */
    public static final String LITE_APP_HOST="lite_app_host";

    /**
     * sub-app的type,noLiteApp
     */
    public static final int TYPE_NO_LIGHT_APP = -1;

    /**
     * sub-app的type,html
     */
    public static final int HTML = 0;
    /**
     * String labels placed beside the int type HTML = 0. Nothing in this class links a label to
     * its int code, so code that maps one to the other must keep them in step itself.
     */
    public static final String ONLINE_H5 = "online-h5";
    public static final String LOCAL_H5 = "local-h5";
    /**
     * sub-app的type,react
     */
    public static final int REACT = 1;
    /**
     * String label placed beside the int type REACT = 1. The three int codes -1, 0 and 1 are
     * distinct, so a lookup keyed on them cannot confuse the no-light-app case with a real type.
     */
    public static final String REACT_ANDROID = "react-android";
    /**
     * 提交方式
     */
    public static final String POST="post";

}
