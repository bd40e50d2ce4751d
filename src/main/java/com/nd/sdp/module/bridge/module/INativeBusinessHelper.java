package com.nd.sdp.module.bridge.module;

import android.graphics.RectF;
import android.view.View;

import com.nd.sdp.module.bridge.model.JsScreenShotInfo;

import java.util.List;

import org.json.JSONArray;

/**
 * 定义各项原生功能的接口
 */
public interface INativeBusinessHelper {

    /**
     * 显示确认取消对话框
     *
     * @param message  消息内容
     * @param btnText  按钮Text值
     * @param style    按钮样式(是否为确认样式)
     * @param listener 单击监听事件
     * @param imgUrl   图片地址
     */
    void showH5MessageBoxDialog(String message, String[] btnText, boolean[] style, View.OnClickListener[] listener, String imgUrl);

    /**
     * 显示提示框
     *
     * @param message          提示消息内容
     * @param timeOut          消失时长
     * @param isHorizonalLeft  是否是横向的左
     * @param isHorizonalRight 是否是横向的右
     * @param isVerticalTop    是否是纵向的上
     * @param isVerticalBottom 是否是纵向的下
     */
    void showH5MessageBoxToast(String message, long timeOut, boolean isHorizonalLeft, boolean isHorizonalRight,
                               boolean isVerticalTop, boolean isVerticalBottom);

    /**
     * 隐藏信息提示框
     */
    void hideH5MessageBox();

    /**
     * 截屏
     * @param info  截屏范围信息封装Bean对象
     * @param windowWidth 当前窗口宽度
     * @param windowHeight 当前窗口高度
     * @param x 截屏的x坐标
     * @param y 截屏的y坐标
     * @return 截屏图片文件路径
     */
    String screenShot(JsScreenShotInfo info, int windowWidth, int windowHeight, int x, int y);

    /**
     * 保存文件
     * @param taskId 任务id
     * @param data  图片详细信息
     */
    void saveFiles(String taskId, JSONArray data);

    /**
     * 结束前先执行一些需要的收尾工作
     */
    void onDestroy();

    /**
     * 接收到事件
     *
     * @param eventName 事件名
     * @param eventData 事件内容
     */
    void onEvent(String eventName, String eventData);

    /**
     * 获取当前键盘出现的区域坐标(Js Bridge调用)
     */
    void notifyCurrentInputArea(RectF rectF, int offset);


    /**
     * The value is forwarded to JS as "change" in the InputMethod event.
     */
    void triggerInputMethodPopup(int i);

    /**
     * 当其他业务操作需要调用触发H5事件的时候，调用此方法
     * @param ownerBridge 用于触发H5事件的Bridge
     */
    void setBridge(IModuleJsBridge ownerBridge);

    /**
     * 执行完截屏后，触发screenshotcallback
     * @param taskId
     * @param filePath
     */
    void sendScreenShotCallback(String taskId, String filePath);

    /**
     * 执行完保存图片文件后触发SaveFileCallback
     * @param taskId
     * @param outputFilePathList
     */
    void sendSaveFileCallback(String taskId, List<String> outputFilePathList);

    /**
     * 用户是否正在使用电磁笔写字(Js Bridge调用)
     *
     * @return true,正在使用。false，没有使用。
     */
    boolean isStylusInput();

}
