package com.nd.android.im.extend.interfaces.context;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * <pre>
 * 概述: 聊天上下文
 * </pre>
 */
public interface IChatContext extends IContext, IExtraProvider {

    /**
     * The id of the conversation the chat shows.
     */
    String getConversationId();

    /**
     * 获取聊天的标题，通常是群名和人数
     *
     * @return 聊天标题对象
     */
    TextView getSubTitle();

    /**
     * 获得聊天的Content的View，通常为输入框那一栏所在的容器
     *
     * @return 聊天Content的View
     */
    LinearLayout getBottomContent();

    /**
     * 注意，这个会返回空，因为这个是公开类，这个类属于implement包的内容
     *
     * @return recyclerView
     */
    RecyclerView getRvMessage();

    /**
     * 获取所在的对话的内容所在区域的上层View
     *
     * @return messageListBottomContainer
     */
    LinearLayout getMessageListBottomContainer();

    /**
     * 获取聊天窗口的全部内容区域的view
     *
     * @return content
     */
    RelativeLayout getContent();

    /**
     * 通过这个获得标题的容器，这个容器下有appbar等内容
     *
     * @return header container
     */
    LinearLayout getHeaderContainer();

    /**
     * For 外部插件获取消息列表数据的数据源
     *
     * @return 消息列表DS，注意，这个会返回一个普通的Observable，所以需要内部OnSubscribe
     */
    Observable<List<ISDPMessage>> getMessageListObs();

    /**
     * 聊天窗口滚动到特定的某一条消息
     *
     * @param message          消息
     * @param onScrollListener 可以设置多个监听器，如果某一个监听器滚动完成了，那么就直接置空这个监听器
     * @return 在发起滚动的时候，如果遇到了消息列表有变化，那么就返回false
     */
    boolean scrollTo(ISDPMessage message, RecyclerView.OnScrollListener... onScrollListener);

    /**
     * Shows the chat bottom area when b is true and hides it when b is false. Callers hiding the
     * area should restore it afterwards, because other extensions share the same chat context.
     */
    void showChatBottomView(boolean b);

    /**
     * 是否需要绘制title
     * @param mTitleBarInfo true 绘制，false不绘制
     */
    void showAppBar(boolean mTitleBarInfo);
}
