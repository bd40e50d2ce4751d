/*
 * Lifecycle hook registered as a service for one-to-one chat fragments. It shows a header banner,
 * and adds a local tip message, when a chat needs the add-friend step. onActivityCreated resolves
 * the conversation, asks the friend-check presenter about the chatter, and registers a
 * conversation observer and a friend-change observer. Presenter results and friend events show or
 * hide the banner. A failed send whose REASON extra matches UNFRIEND_CHAT_CODE inserts a local
 * AddFriendTipBody message. onDestroy disposes the presenter and removes both observers.
 */
package com.nd.im.friend.ui.activity;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.CustomMessageBuilder;
import com.nd.android.im.extend.interfaces.IP2pChatFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.observer.FriendChangedObserverAdapter;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.im.friend.ui.contract.FriendCheckPresenter;
import com.nd.im.friend.ui.contract.impl.FriendCheckPresenterImpl;
import com.nd.im.friend.ui.helper.AddFriendManager;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import org.jetbrains.annotations.Nullable;

/**
 * 陌生人发送消息提示的生命周期类
 */
@Service(IP2pChatFragmentLifeCycle.class)
@Keep
public class P2PChatFragmentLifeCycle_Friend implements IP2pChatFragmentLifeCycle<IChatContext>, FriendCheckPresenter.FriendCheckView {
    /**
     * Created only once a personal-user conversation is found. It also serves as the "already
     * initialized" marker.
     */
    private FriendCheckPresenter mPresenter;

    private IChatContext mChatContext;

    private IConversation mConversation;

    /**
     * Chatter URI of the current conversation. Every observer callback compares incoming ids
     * against it, and while it is null or empty all of them do nothing.
     */
    private String mUri;

    /**
     * Banner view, inflated at most once into the header container and afterwards only toggled
     * between visible and gone.
     */
    private View mUnfriendHeaderTip = null;

    /**
     * The chatter URI is appended at send time, e.g. ADD_FRIEND_URL + "1234" ends with "uid=1234".
     */
    public static final String ADD_FRIEND_URL = "event://im_event_operate_friend_request?operate=1&uid=";

    /**
     * Compared against the message's "REASON" extra to detect sends rejected for this reason.
     */
    public static final String UNFRIEND_CHAT_CODE = "IMCORE/NOT_FRIEND";

    /**
     * Adding or being followed by the chatter hides the banner directly. Removal or unfollow
     * re-runs the presenter check instead, because only onCheckSucs decides whether to show it.
     */
    private IFriendChangedObserver mIFriendChangedObserver = new FriendChangedObserverAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onAddFriend(Friend friend) {
            if (!TextUtils.isEmpty(mUri) && mUri.equals(friend.getUserId())) {
                goneUnfriendTip();
            }
        }

        @Override
        public void onRemoveFriend(String uid) {
            if (!TextUtils.isEmpty(mUri) && mUri.equals(uid) && mPresenter != null) {
                mPresenter.checkFriend(mUri);
            }
        }

        @Override
        public void onBeFollowed(String uid) {
            if (!TextUtils.isEmpty(mUri) && mUri.equals(uid)) {
                goneUnfriendTip();
            }
        }

        @Override
        public void onBeUnFollowd(String uid) {
            if (!TextUtils.isEmpty(mUri) && mUri.equals(uid) && mPresenter != null) {
                mPresenter.checkFriend(mUri);
            }
        }
    };

    private IConversationObserver mConversationObserver = new IConversationObserver() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onMessageSend(ISDPMessage message) {
            // Sending and successful messages are ignored, so only messages in any other status
            // reach the reason check.
            if (message == null || message.getStatus() == MessageStatus.SEND_SENDING
                    || message.getStatus() == MessageStatus.SEND_SUCCESS) {
                return;
            }

            Object reason = message.getExtraValue("REASON");
            // Calling equals on the constant keeps a missing (null) reason from throwing.
            if (UNFRIEND_CHAT_CODE.equals(reason)) {
                sendUnFriendTipMsg();
            }

        }

        @Override
        public void onMessageDeleted(ISDPMessage message, String statusCode) {
        }

        @Override
        public void onMessageReceived(ISDPMessage message) {
        }

        @Override
        public void onMessageRecalled(ISDPMessage message) {
        }
    };

    public P2PChatFragmentLifeCycle_Friend() {
        // 保留对 ImAppFix 的类引用
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(IChatContext chatContext) {

    }

    @Override
    public void onStart(IChatContext chatContext) {

    }

    @Override
    public void onResume(IChatContext chatContext) {

    }

    @Override
    public void onActivityCreated(IChatContext chatContext) {
        // Stored on every call, even when already initialized, so the banner code always uses the
        // latest context.
        mChatContext = chatContext;
        // 如果已经初始化过,则不再进行后续处理
        if (mUnfriendHeaderTip != null || mPresenter != null) {
            return;
        }

        mConversation = _IMManager.instance.getConversation(chatContext.getConversationId());
        // Returns before anything is registered; onDestroy's null checks cover this case.
        if (mConversation == null) {
            return;
        }

        mUri = mConversation.getChatterURI();
        // Group or other non-personal conversations stop here, so they never get a banner, tip
        // message or observers.
        if (!MessageEntity.isPersonalUser(mUri)) {// 陌生人会话仅支持个人会话
            return;
        }

        mPresenter = new FriendCheckPresenterImpl(this);
        // The check runs asynchronously and answers through onCheckSucs or onCheckFaild.
        mPresenter.checkFriend(mUri);

        mConversation.addConversationObserver(mConversationObserver);
        MyFriendsImpl.getInstance().addFriendChangedObserver(mIFriendChangedObserver);
    }

    @Override
    public void onPause(IChatContext chatContext) {

    }

    @Override
    public void onStop(IChatContext chatContext) {

    }

    @Override
    public void onFinish(IChatContext chatContext) {
    }

    @Override
    public void onDestroy(IChatContext chatContext) {
        if (mPresenter != null) {
            // Null checks are needed because onActivityCreated may have returned before creating
            // these.
            mPresenter.dispose();
        }

        if (mConversation != null) {
            mConversation.removeConversationObserver(mConversationObserver);
        }

        MyFriendsImpl.getInstance().removeFriendChangedObserver(mIFriendChangedObserver);
    }

    /**
     * Requires mChatContext, which onActivityCreated sets.
     */
    private void showUnfriendTip() {
        //如果已经初始化了UI,直接设置为visible
        if (mUnfriendHeaderTip != null) {
            mUnfriendHeaderTip.setVisibility(View.VISIBLE);
            return;
        }

        LinearLayout rootElem = mChatContext.getHeaderContainer();
        // Inflating with attachToRoot true adds the layout to the header container. The banner
        // root is then found inside that container.
        LayoutInflater.from(mChatContext.getContext()).inflate(
                R.layout.im_friend_layout_unfriend_header_tip, rootElem, true);
        mUnfriendHeaderTip = rootElem.findViewById(R.id.fl_unfriend_header_tip);

        mUnfriendHeaderTip.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Opens the add-friend flow for the current chatter; the last two arguments are
                // passed as null.
                AddFriendManager.startAddFriend(mChatContext.getContext(), mUri, null, null);
            }
        });
    }

    private void goneUnfriendTip() {
        if (mUnfriendHeaderTip != null) {
            mUnfriendHeaderTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckSucs(@Nullable Boolean result) {
        // A null result is treated like false and hides the banner.
        if (result != null && result) {
            showUnfriendTip();
        } else {
            goneUnfriendTip();
        }
    }

    @Override
    public void onCheckFaild(@Nullable Throwable t) {

    }

    private void sendUnFriendTipMsg() {
        // Link used by the tip body's anchor, identifying the current chatter.
        String url = ADD_FRIEND_URL + mUri;
        AddFriendTipBody body = new AddFriendTipBody(url);
        CustomMessageBuilder builder = new CustomMessageBuilder(body);
        //设置该消息为本地消息
        builder.setLocalOnly();
        IMMessage customMessage = (IMMessage) builder.build();
        ISDPMessage imessage = new SDPMessageImpl(customMessage);
        // mConversation is non-null here, because the observer that calls this method is only
        // registered after the conversation was found.
        mConversation.sendMessage(imessage);
    }

}
