package com.nd.sdp.module.bridge.module;

import com.nd.pad.module.presenter.PresenterManager;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.webview.JsEventCenter;

import org.json.JSONObject;

/**
 * This is the contract for JS-callable native methods. Most take the calling container plus the
 * raw JSON arguments and return a JSON result for the page.
 */
public interface IModuleJsBridge {

    public JSONObject getAppInfo(INativeContext nativeContext, JSONObject parameter);

    public void log(INativeContext nativeContext, JSONObject parameter);

    public void logForTest(INativeContext nativeContext, JSONObject parameter);

    public JSONObject getAppVersion(INativeContext nativeContext, JSONObject parameter);

    public JSONObject getIsStylusInput(INativeContext nativeContext, JSONObject parameter);

    public JSONObject getPlayMode(INativeContext nativeContext, JSONObject parameter);

    /**
     * 控制H5页面的显示或隐藏
     *
     * @param nativeContext 上下文
     * @param parameter 参数
     * @return 返回操作结果消息
     */
    public JSONObject setPresenterVisibility(INativeContext nativeContext, JSONObject parameter);

    /**
     * 创建H5基座模块
     *
     * @param nativeContext js容器对象
     * @param parameter     参数
     * @return 返回操作结果消息
     */
    public JSONObject createPresenter(INativeContext nativeContext, JSONObject parameter);

    /**
     * 销毁H5基座模块
     *
     * @param nativeContext 上下文
     * @param parameter 参数
     * @return 返回操作结果消息
     */
    public JSONObject destroyPresenter(INativeContext nativeContext, JSONObject parameter);

    /**
     * 向H5页面发送指令
     *
     * @param nativeContext 上下文
     * @param parameter 参数
     * @return 发送结果
     */
    public JSONObject sendToPresenter(INativeContext nativeContext, JSONObject parameter);

    /**
     * 向全局四大金刚发送事件
     * @param nativeContext 上下文
     * @param parameter 参数
     * @return 发送结果
     */
    public JSONObject sendEvent(INativeContext nativeContext, JSONObject parameter);

    public JSONObject showMessageBox(INativeContext nativeContext, JSONObject parameter);

    /**
     * 触发一个事件
     *
     * @param name 事件名称
     * @param data 事件数据
     */
    public void triggerEvent(String name, Object data);

    /**
     * 暴露给Module父类,由一个系列helper
     * 来处理原生相关的业务
     *
     * @param helper:业务辅助类
     */
    public void setNativeBusinessHelper(INativeBusinessHelper helper);

    public void setPresenterManager(final PresenterManager presenterManager);

    public String saveFile(final INativeContext nativeContext, final JSONObject parameter);

    public void setJsEventCenter(JsEventCenter jsEventCenter);

    /**
     * Returns the path of the captured image file.
     */
    public String screenShot(INativeContext nativeContext, JSONObject parameter);

    public void notifyCurrentInputArea(INativeContext nativeContext, JSONObject parameter);

    public String getSubjectToolInfo(INativeContext nativeContext, JSONObject parameter);

    public void vibrate(INativeContext nativeContext, JSONObject parameter);
}
