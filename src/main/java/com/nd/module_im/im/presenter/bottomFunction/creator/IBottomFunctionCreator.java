/*
 * Contract for per-chat-type creators: create emits the buttons asynchronously, getDefault returns
 * them synchronously, and getChatType selects which registered adjusters apply.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;

import java.util.List;

import rx.Observable;

public interface IBottomFunctionCreator {

    /**
     * 创建Chat页面底部扩展按钮
     */
    Observable<List<IBottomFunction>> create();

    IChatFragmentInfoProvider getChatFragmentInfoProvider();

    /**
     * 返回当前会话支持的默认底部扩展按钮
     */
    List<IBottomFunction> getDefault();

    /**
     * 获得此按钮对应的会话类型
     */
    ChatType getChatType();
}
