/*
 * Declares the contract between a chat fragment and its presenter. The view side exposes the
 * widgets, arguments and host activity that the presenter works through. The presenter side covers
 * setting up the conversation, paging history, sending messages and handling incoming changes.
 * Incoming events arrive as MessageOperation pairs, each a message with a MsgOperType, and are
 * passed in batches to doReceiveMessage.
 */
package com.torsavio.chatroom.core.im.presenter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ListView;

import com.torsavio.chatroom.core.im.bean.LimitList;
import com.torsavio.chatroom.impl.im.adapter.SmartLiveChatMessageAdapter;
import com.torsavio.chatroom.impl.im.widget.HawkingLiveChatPopNewMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 *  会话Fragment presenter
 */
public interface IChatFragmentPresenter {
    /**
     * The view half of the contract, which the presenter receives through onViewAttached and then
     * calls back into.
     */
    public interface IView{
        void toast(int resId);
        SmartLiveChatMessageAdapter getAdapter();

        /**
         * Takes one page of history messages; a failure or an empty result is reported through the
         * two callbacks below instead.
         */
        void addHistroyData(List<ISDPMessage> sdpMessages);

        void getHistroyDataError();

        void hasNoHistroyData();

        void setEditValue(String string);

        /***
         * 界面是否处于暂停状态
         * @return
         */
        boolean IsPause();

        ListView getRvMessages();

        boolean checkShowPopMessage();

        HawkingLiveChatPopNewMessage get_tv_new_message();

        LinearLayoutManager getLayoutManager();

        View.OnClickListener getOnTextClick() ;

        Bundle getFragmentArguments();

        FragmentActivity getHostActivity();

        View getBottomView();
    }

    /**
     * 消息接收或者状态改变的通知
     *
     */
   public class MessageOperation{
        public ISDPMessage message ;
        public MsgOperType operation ;

        /**
         * Both values are stored exactly as given, without checks, in public fields that any
         * holder can reassign.
         */
        public MessageOperation(ISDPMessage pMessage , MsgOperType pOperation){
            message = pMessage ;
            operation = pOperation ;
            // 保留对 ImAppFix 的引用，不会执行
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

    }

    /**
     * 消息操作类型
     */
    public enum  MsgOperType{
        receive,//接收消息
        status_change,//改变消息状态
        delete,//删除消息
        send,
        recalled; //撤回消息

        MsgOperType() {
            // 保留对 ImAppFix 的引用，不会执行
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    void afterInitConversation();

    String getContactId();

    void checkConversation();

    /***
     * 初始化聊天服务器
     */
    void initConversation(final String contactId);

    /**
     * The presenter's running list of messages, held as a LimitList rather than a plain List.
     */
    LimitList<ISDPMessage> getSdpMessages() ;

    /**
     * A whole batch is passed in one call, so several messages can arrive together, each with its
     * own operation type.
     */
    void doReceiveMessage(final List<MessageOperation> operList);

    /**
     * Requests pageSize messages starting at startIndex, with results going back through the
     * view's history callbacks.
     */
    void getHistroyMessage(int startIndex , int pageSize);

    IConversation getConversation();

    void sendMessage(ISDPMessage message ) ;

    void doSendMessage(ISDPMessage  message);

    /**
     * 禁言
     */
    void showForbiddenString();

    /***
     * 在sendmessage 之前进行特殊消息的过滤
     * @param sdpMessage
     */
    boolean specialProcess(ISDPMessage sdpMessage);

    void onFinished();

    void onDestroy();

    void sendCtlMessage(String value);

    /**
     * Takes the fragment's Bundle, the same kind of object the view returns from
     * getFragmentArguments.
     */
    void initArguments(Bundle arguments);

    void onViewAttached(IView rootView);
}
