package com.nd.smartcan.frame.js;

import android.content.Intent;
import android.view.KeyEvent;

import org.json.JSONObject;

/**
 * h5容器子页面的中间接口
 */
public interface IH5SubPage {
    /**
     * 通知h5子页面画面产生滑动
     * @param scrollPersent 滑动百分比
     */
    void setTitleBarGradientDynamic(float scrollPersent);

    /**
     * 让js【接管】返回键的处理
     * @param isTrue true表示返回键交给js处理
     */
    void isJsTakeKeyBack(boolean isTrue);

    /**
     * 通知js处理back
     */
    void trigerNativeKeyBack();

    /**
     * 通知子页面设置新的外观
     * @param option 通知过来的设置项
     */
    void setNavigationBarAppearance( JSONObject option);

    /**
     * 设置component id
     */
    void setComponentId(String componentId);

    /**
     * 刷新native中的页面的主题色
     * @return 是否刷新成功
     */
    boolean initTheme();

    /**
     * 用于给h5发送activity result
     * @param requestCode 请求码
     * @param resultCode 结果
     * @param data 附带数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 用于给h5发送key event
     * @param keyCode 键值
     * @param event 事件
     */
    boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * 处理导航栏的向上返回
     */
    boolean onSupportNavigateUp();

    /**
     * 请求h5加载指定的url
     * @param url 页面地址
     */
    void loadUrlFromJsSdk(String url);
}
