package com.nd.android.im.extend.interfaces.view;

import android.content.Context;

import com.nd.sdp.android.proxylayer.Sortable;

import java.util.Map;

/**
 * 名字的装饰器概念
 * 用来描述对于一个名字所能做的各种操作，如加上名师之类的icon，如加上一些name的说明等
 */
public interface INameDecorator extends Sortable {
    /**
     * @param context 上下文
     * @param originalName 原始的name，这里可能是一个nick，可能是一个真实name
     * @param param 参数，聊天界面，会传出这一次消息的发送人，用来去做比对，看当前消息是不是自己发的
     * @return 装饰过后的名字
     */
    CharSequence decorate(Context context, String originalName, Map<String,Object> param);

    // 类型，因为这里可能的处理比如说有消息来源处理，有群组titlename处理，还有一些别的处理
    int getType();

}
