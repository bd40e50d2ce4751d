/*
 * Declares the contract between a chat screen and its presenter, covering the message list,
 * multi-select state, drafts, the conversation and the nested IView that the presenter drives.
 * Updates to the message list reach the presenter as batches of MessageOperation, and each one
 * pairs a message with a MsgOperType. Several reads are offered as RxJava Observables, among them
 * messages, bottom functions and top menus.
 */
package com.nd.module_im.im.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.helper.FileCacheChecker;
import com.nd.module_im.im.adapter.SDPMessageAdapter;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.theme.ChatThemeType;
import com.nd.module_im.im.widget.ResizeRelativeLayout;
import com.nd.module_im.im.widget.popView.ChatPopNewMessage;
import com.nd.module_im.viewInterface.chat.longClick.MultiMenuItem;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public interface IChatFragmentPresenter
{
    ContactCacheType getContactCacheType();

    String getContactId();

    List<ISDPMessage> getSdpMessages();

	Observable<List<ISDPMessage>> getSdpMessagesObs();

    List<ISDPMessage> getMultiCheckList();

    IConversation getConversation();

    void onDestroy();

    void onMsgSelected();

    void gotoDetail();

    void initArguments(Bundle argus);

    void deleteMultiCheckMessages();

    void setAllMessageRead();

    void afterGetMessages();

    void initConversation(String arg);

    /**
     * The annotations require a non-null conversation and a non-null result; msg carries no
     * annotation.
     */
    @NonNull
    Observable<List<ISDPMessage>> getMessagesObservable(@NonNull IConversation conversation, ISDPMessage msg);

    void afterInitConversation();

    void loadMultiCheckButton();


    void doOnMultiForwardClicked();

    void doOnMultiForward2EmailClicked();


    void afterGetMessage(IConversation conversation, List<ISDPMessage> result);

    void saveDraft(CharSequence charSequence);

    boolean isSupportLift();

    int getUnreadMessageAmount();

    void goChatHistoryMsgActivity(ISDPMessage sdpMessage);

    int getCheckedCount();

    void doDeleteMessage(ISDPMessage deletMessage);

    void doSendMessage(ISDPMessage sdpMessage);

    void checkConversation();

    /**
     * Operations arrive as a list, so one call can apply several changes, each naming its message
     * and its MsgOperType.
     */
    void doReceiveMessage(List<MessageOperation> ops);

    void doRecallMessage(ISDPMessage sdpMessage);

    void getChatName();

    void doOnGetMoreScrollStateChanged(int i);

    void unsubscribeMultiForwardFileCheck();

    int getEmotionType();

    void showForbiddenString();

    CharSequence getChatNameString();

    void setUnreadMessageAmount(int size);

    boolean specialProcess(ISDPMessage sdpMessage);

    void sendMessage(ISDPMessage sdpMessage);

    /**
     * Selection is changed one message at a time here and by unCheckMessage, or in bulk through
     * setCheckedMessage; getCheckedCount and getMultiCheckList read it back.
     */
    void checkMessage(ISDPMessage checkbox);

    void unCheckMessage(ISDPMessage uncheckMessage);

    boolean isMessageChecked(ISDPMessage uncheckMessage);

    void clearEffectText();

    boolean isValidUploadPath(String upload);

    void updateEffectText(ISDPMessage itemMsg);

    void setCheckedMessage(List<ISDPMessage> checked);

    Observable<ISDPMessage> getNeedEffectTextMessage();

    ISDPMessage getFirstUnreadMsgWhenFirstFrameMsgsOutMax();

    /**
     * Supplies the view that the presenter works with; onViewDetached is its counterpart.
     */
    void onViewAttached(IView view);

    Observable<List<IBottomFunction>> getBottomFunctionObservable();

    void onFinished();

    void cancelLoadMultiCheckButton();

    void onViewDetached();

    void doOnTopMenuItemClicked(IChatTopMenu item);

    Observable<List<IChatTopMenu>> getTopMenuObservable();

    /**
     * The view side of the contract. It hands the presenter UI objects such as the adapter,
     * RecyclerView and title view, and it accepts commands such as opening or closing multi-select
     * and showing or dismissing a progress dialog.
     */
    interface IView
    {
        boolean IsPause();

        SDPMessageAdapter getAdapter();

        LinearLayoutManager getLayoutManager();

        TextView getTvTitle();

        void setMultiCheckOpenView();

        RecyclerView.OnScrollListener getOnGetMoreScrollListener();

        boolean cancelMultiCheckView();

        /**
         * Stores an arbitrary value under a string key; the interface places no limits on keys or
         * value types.
         */
        void keep(String key, Object value);

        void resetNoDisturb(boolean isNoDisturb);

        void showProgressDialog();

        void dismissProgressDialog();

        void setBtnUnEnable();

        void onLoadMutliCheckSucs(List<MultiMenuItem> longClickList);

        View.OnClickListener getOnTextClick();

        ChatPopNewMessage get_tv_new_message();

        ResizeRelativeLayout getRootView();

        void jumpActivityForResult(Intent intent, int requestCode);

        boolean checkShowPopMessage(int position);

        void initAdapter(List<ISDPMessage> messages, IConversation conversation);

        ChatFragment.TipOperator getTipOperator();

        void jumpActivity(Intent it);

        void doCheckTip();

        ISDPMessage getLastVisibleMsg();

        FileCacheChecker getMultiAudioPlayerHelper();

        void initMultiAudioPlayerHelper(List<ISDPMessage> sdpMessages);

        FragmentActivity getHostActivity();

        boolean closeMultiCheckView();

        RecyclerView getRvMessages();

        void openMultiCheckView();

        ChatThemeType getChatThemeType();

        /**
         * The annotation restricts the returned int to a drawable resource id.
         */
        @DrawableRes
        int getGotoDetailIconRes();

        ViewGroup getAnimationContainer();

        Observable<List<IChatTopMenu>> genTopMenus();

        Bundle getFragmentArguments();
    }

    /**
     * Pairs one message with one operation for doReceiveMessage. Both fields are public and can be
     * reassigned after construction, and the constructor does not check either for null.
     */
    class MessageOperation
    {
        public ISDPMessage message;
        public MsgOperType operation;

        public MessageOperation(ISDPMessage message, MsgOperType operation)
        {
            this.message = message;
            this.operation = operation;
            // never true; only references ImAppFix
            if (Boolean.FALSE)
            {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Lists the seven kinds of change that a MessageOperation can carry.
     */
    enum MsgOperType
    {
        receive,
        status_change,//消息状态改变
        delete,//删除消息

        send,
        recalled, //消息撤回
        flag_change,
        attrs_change;

        MsgOperType()
        {
            // never true; only references ImAppFix
            if (Boolean.FALSE)
            {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
