package com.nd.smartcan.appfactory.script.webkit;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.nd.smartcan.frame.js.INativeContext;

import java.util.Map;

import org.json.JSONObject;

/**
 * H5 页面基类
 *
 */
public interface IH5SubPage {
    /**
     * @param componentId 组件ID
     * @brief 设置组件ID
     */
    void setComponentId(String componentId);

    /**
     * @param event 事件名称
     * @param json  参数
     * @brief 向页面注入的sdk通知事件以及参数
     */
    void sendMessageToNative(String event, String json);

    /**
     * 标题栏是否透明渐变
     *
     * @param dis 位置占比 0-1
     */
    void setTitleBarGradientDynamic(float dis);

    /**
     * 设置标题栏是否显示
     *
     * @param is_show_navigationbar 是否显示
     */
    void setNavigationBar(boolean is_show_navigationbar);

    /**
     * 是否支持缓存资源
     *
     * @param enable 缓存策略
     *               false 网络
     *               true 第一次加载，保存到DB，返回缓存数据并load， 后续再次加载，进行delta检查。
     */
    void setWebViewSetting(boolean enable);

    /**
     * Returns the cache policy set through setWebViewSetting.
     */
    boolean getWebViewSetting();

    /**
     * Returns a string result for the script caller; the jsonObject holds the target page
     * description.
     */
    String goPage(INativeContext context, final JSONObject jsonObject);

    void goPageForResult(INativeContext context, final JSONObject jsonObject);

    /**
     * 更新左上角菜单
     *
     * @param menuJsonObject 菜单参数
     */
    void setMenuVisible(JSONObject menuJsonObject);

    void setNavigationBarAppearance(JSONObject jsonObject);

    /**
     * 获取当前URL
     *
     * @return WebView当前URL
     */
    String getCurrentLightUrl();

    /**
     * 获取最终要加载的URL，包含拼接部分
     *
     * @return 要加载的URL
     */
    String getWantLoadLightUrl();

    /**
     * 获取导航栏自定义Menu
     *
     * @return 菜单
     */
    String getNavigationBarMenus();

    /**
     * 重新加载页面
     *
     * @param url 地址
     */
    void reload(String url);

    /**
     * 是否js处理回退
     *
     * @param takeKeyBack 是否接管
     */
    void isJsTakeKeyBack(boolean takeKeyBack);

    /**
     * 回退一次
     */
    void trigerNativeKeyBack();

    void handleInvoke(INativeContext jscallback);

    /**
     * 加载的URL来源
     *
     * @param url 需要加载的URL
     */
    void loadUrlFromJsSdk(String url);

    /**
     * 是否全屏
     *
     * @return 是全屏或否
     */
    boolean isFullScreen();

    /**
     * 进入全屏
     */
    void enterFullScreen();

    /**
     * 退出全屏
     */
    void exitFullScreen();

    /**
     * 获取WebView实例
     *
     * @return WebView实例
     */
    View getWebViewInstance();

    /**
     * 当注入成功时调用此函数进行对Fragment注入成功的处理
     */
    void onInjectSuccess();

    /**
     * 初始化主题
     */
    boolean initTheme();

    /**
     * Registers a menu entry described by the key-value map; the result tells whether it was
     * accepted.
     */
    boolean registerMenu(Map<String, String> map);
    boolean unRegisterMenu(String productName);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 针对有界面的物理按键
     * @param keyCode   按键对应的值
     * @param event     按键的消息
     */
    boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * 标题栏左侧点击
     */
    boolean onSupportNavigateUp();

}
