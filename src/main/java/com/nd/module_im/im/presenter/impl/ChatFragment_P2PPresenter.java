package com.nd.module_im.im.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import com.nd.android.coresdk.business.queryOnlineStatus.UserOnlineInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.IChatFragment_P2PPresenter;
import com.nd.module_im.im.presenter.IChatP2PFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.creator.IBottomFunctionCreator;
import com.nd.module_im.im.presenter.bottomFunction.creator.P2PBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.ITopMenuCreator;
import com.nd.module_im.im.presenter.topMenu.P2PChatTopMenuCreator;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;
import com.nd.module_im.viewInterface.chat.bottomMenu.DynamicPersonTypeClickListener;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_P2P_Setting;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.IControlMessage_UploadToServerResponse;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The presenter of a one-to-one chat: the conversation with the contact, the contact's online
 * state under the title, and the details page of the contact.
 */
public class ChatFragment_P2PPresenter extends CommonChatFragmentPresenter implements IChatFragment_P2PPresenter,
        IChatP2PFragmentInfoProvider {

    /** The playing reward component's panel, for rewarding the contact. */
    private static final String REWARD_PANEL_PAGE = "cmp://com.nd.social.playingreward/rewardPanel?reward_id=";

    protected IChatFragment_P2PPresenter.IView mView;
    private Subscription mOnlineStatusSub;

    public ChatFragment_P2PPresenter() {
        super(P2PChatTopMenuCreator.class, P2PBottomFunctionCreator.class);
    }

    /** A one-to-one chat of another kind (the file assistant) with its own menus. */
    public ChatFragment_P2PPresenter(Class<? extends ITopMenuCreator> topMenuCreator,
                                     Class<? extends IBottomFunctionCreator> bottomFunctionCreator) {
        super(topMenuCreator, bottomFunctionCreator);
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        ParamUtils.checkInstanceOf(view, IChatFragment_P2PPresenter.IView.class,
                "ChatFragment_P2PPresenter should bind IChatFragment_P2PPresenter.IView.");
        mView = (IChatFragment_P2PPresenter.IView) view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOnlineStatusSub != null) {
            mOnlineStatusSub.unsubscribe();
        }
    }

    @Override
    public void initConversation(String conversationId) {
        mConversation = TextUtils.isEmpty(conversationId) ? null : _IMManager.instance.getConversation(conversationId);
        if (mConversation == null) {
            // 按会话ID取不到时，按联系人ID取单聊会话
            mConversation = _IMManager.instance.getConversation(mContactId, EntityGroupType.P2P);
        }
        afterInitConversation();
        notifyOnlineStatus();
    }

    /**
     * Control messages (typing, burn after reading, recall ...) are commands, not rows of the chat:
     * only a shake shows, and a failed upload's answer as its toast.
     */
    @Override
    public boolean specialProcess(ISDPMessage message) {
        return message instanceof IControlMessage && !MessageUtils.isShakeMessage(message)
                && !(message instanceof IControlMessage_UploadToServerResponse);
    }

    @Override
    public boolean isSupportLift() {
        return true;
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.USER;
    }

    @Override
    public void gotoDetail() {
        if (mConversation != null) {
            new ChatTopMenu_P2P_Setting().onClick(mView.getHostActivity(), mConversation);
        }
    }

    @Override
    public BottomFunction_DynChatInput.TypeClickListener getDynClickListener() {
        return new DynamicPersonTypeClickListener();
    }

    /**
     * Nothing in the app keeps quick-dial numbers for contacts, so a chat never offers one.
     */
    @Override
    public void checkQuickPhone() {
        mView.onCheckQuickPhoneResult(null);
    }

    @Override
    public boolean showOnlineStatus() {
        return mConversation instanceof IConversation_P2P;
    }

    /**
     * Asks the IM server whether the contact is online and shows the answer under the title.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void notifyOnlineStatus() {
        if (!showOnlineStatus() || mView == null || mView.getTvSubTitle() == null) {
            return;
        }
        if (mOnlineStatusSub != null) {
            mOnlineStatusSub.unsubscribe();
        }
        Observable<UserOnlineInfo> obs = ((IConversation_P2P) mConversation).getQueryOnlineStatusObservable();
        mOnlineStatusSub = obs.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserOnlineInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UserOnlineInfo info) {
                        if (mView == null || !mView.isFragmentAdded()) {
                            return;
                        }
                        boolean online = info != null && info.platforms != null && info.platforms.length > 0;
                        mView.getTvSubTitle().setText(online ? R.string.im_chat_user_online : R.string.im_chat_user_offline);
                        mView.getTvSubTitle().setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void goRedEvenlope() {
        if (IMComConfig.isActRedenvelope()) {
            CommonUtils.handleUrlEventCMPAndHttp(mView.getHostActivity(), REWARD_PANEL_PAGE + mContactId);
        }
    }

    /**
     * The IM core tells the server's conversation id of this chat once it has one: the details
     * menu then shows.
     */
    @Override
    public void doOnReceiveBroadcast(Map<String, String> info) {
        if (info == null || mConversation == null) {
            return;
        }
        String contactId = info.get("RESULT_CONTACT_ID");
        if (mConversation.getChatterURI().equals(contactId)) {
            mView.refreshDetailMenu();
        }
    }
}
