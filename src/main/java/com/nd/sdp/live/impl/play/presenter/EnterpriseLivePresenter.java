/*
 * Drives the hands-up (apply to connect) flow of a live session's chat conversation and keeps the
 * view's connect status in step with it. handsUp sends an apply or cancel control message to the
 * host and remembers its local id. The observer that init installs matches send results against
 * that id and sets the status from the cmd that was actually sent. allowConnect and streamChange
 * combine the host's permission with the stream state to choose ENABLE or DISABLE.
 * postAgreeConnect sends an agree message and then requests a token in joinChannel, which hands
 * the channel data to an app event. init must run before any method that sends a message, since
 * those read mConversation, and release detaches the observer.
 */
package com.nd.sdp.live.impl.play.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.torsavio.chatroom.core.im.msg.AgreeConnectMsg;
import com.torsavio.chatroom.core.im.msg.ApplyConnectMsg;
import com.torsavio.chatroom.core.im.msg.CancelApplyConnectMsg;
import com.torsavio.chatroom.core.im.msg.DisagreeConnectMsg;
import com.torsavio.chatroom.core.im.msg.ICtrlMsg;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.live.core.play.dao.LiveRequestTokenDao;
import com.nd.sdp.live.core.play.dao.request.LiveRequestTokenRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveRequestTokenResp;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.Map;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import rx.functions.Action1;

public class EnterpriseLivePresenter {
    private IConversation mConversation;
    private IView mView;
    /**
     * Local id of the apply or cancel message still waiting for a send result. While it is
     * non-empty, handsUp sends nothing. The observer clears it on SEND_SUCCESS, SEND_FAIL or
     * SEND_FORBIDDEN.
     */
    private String mApplyMsgId;
    private IConversationObserver mObserver;
    //是否推流
    private boolean mStreamStarted = false;
    //老师是否允许上麦
    private boolean mAllow = false;

    /**
     * Implemented by the screen. The presenter reads the host id from getLiveInfo and reads and
     * sets the connect status through it.
     */
    public interface IView {
        LivePlayMsg getLiveInfo();
        void setConnectStatus(SmartLiveChatFragment.APPLAY_CONNECT_STATUS status);
        void enableConnect(boolean enable);
        SmartLiveChatFragment.APPLAY_CONNECT_STATUS getConnectStatus();
        boolean getEnable();
    }

    private Context mContext;


    public EnterpriseLivePresenter(Context context, IView view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * init calls this only while mObserver is null, and then registers the result on the
     * conversation.
     */
    private void initObserver() {
        mObserver = new IConversationObserver() {

            @Override
            public void onMessageSend(ISDPMessage isdpMessage) {
                // Only the send result of the pending apply or cancel message is handled. A null
                // mApplyMsgId means nothing is pending, so every sent message is ignored.
                if (mApplyMsgId != null && isdpMessage.getLocalMsgID().equals(mApplyMsgId)) {
                    MessageStatus status = isdpMessage.getStatus();
                    switch (status) {
                        case SEND_SUCCESS:
                            mApplyMsgId = null;
                            String rawMsg = null;
                            try {
                                rawMsg = isdpMessage.getRawMessage();
                                Map<String, Object> map = JsonUtils.json2map(rawMsg);
                                if (map != null && map.containsKey("cmd")) {
                                    String cmd = map.get("cmd").toString();
                                    // The status comes from the cmd of the message actually sent.
                                    // An apply that was sent shows HANDS_UP. A cancel, or any
                                    // other cmd, returns the view to ENABLE if connecting is
                                    // still allowed and the stream has started, else DISABLE.
                                    mView.setConnectStatus("LIVE_APPLY_CONNECT".equals(cmd) ?
                                            SmartLiveChatFragment.APPLAY_CONNECT_STATUS.HANDS_UP :
                                            (mAllow && mStreamStarted ?
                                                    SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE :
                                                    SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        // Reached by the two failure statuses and also by falling through from
                        // SEND_SUCCESS, which has no break. Either way the pending id is cleared
                        // so handsUp can send again, and on failure the view status is left
                        // unchanged.
                        case SEND_FAIL:
                        case SEND_FORBIDDEN:
                            mApplyMsgId = null;
                    }
                }

            }

            @Override
            public void onMessageReceived(ISDPMessage isdpMessage) {

            }

            @Override
            public void onMessageDeleted(ISDPMessage isdpMessage, String s) {

            }

            @Override
            public void onMessageRecalled(ISDPMessage isdpMessage) {

            }
        };
    }

    /**
     * Sends a disagree control message to the host in this conversation. The send result is not
     * checked and the view status is not touched.
     */
    public void postTimeout(){
        String cid = mConversation.getConversationId();

        DisagreeConnectMsg msg = new DisagreeConnectMsg(UCManager.getInstance().getCurrentUserId() + "", 1,2);

        msg.send(cid, mView.getLiveInfo().getZhuboId());
    }
    /**
     * Sends an agree message to the host. On success it shows CONNECTED and starts joinChannel
     * with this conversation id and the host id. On failure it shows ENABLE.
     */
    public void postAgreeConnect(String bid) {
        String cid = mConversation.getConversationId();

        AgreeConnectMsg msg = new AgreeConnectMsg(UCManager.getInstance().getCurrentUserId() + "", 1);

        boolean r =msg.send(cid, mView.getLiveInfo().getZhuboId());

        mView.setConnectStatus(r ?
                SmartLiveChatFragment.APPLAY_CONNECT_STATUS.CONNECTED :
                SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE);

        if(r){

            joinChannel(bid, cid, mView.getLiveInfo().getZhuboId());
        }
    }

    /**
     * Sends a disagree message. The status becomes ENABLE only when send returns true, and it is
     * left as it was otherwise.
     */
    public void postDisagreeConnect() {
        String cid = mConversation.getConversationId();

        DisagreeConnectMsg msg = new DisagreeConnectMsg(UCManager.getInstance().getCurrentUserId() + "", 1,1);

        boolean r =msg.send(cid, mView.getLiveInfo().getZhuboId());
        if(r){
            mView.setConnectStatus(r ?
                    SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE :
                    SmartLiveChatFragment.APPLAY_CONNECT_STATUS.HANDS_UP);
        }
    }

    /**
     * Requests a channel token for bid. The request's user id is the current user id with "2"
     * appended, so user 1001 becomes "10012". Only subscribeOn is used, so both callbacks run on
     * the net scheduler's thread.
     */
    public void joinChannel(String bid, String cid, String compereId)  {
        LiveRequestTokenDao dao = new LiveRequestTokenDao(bid);
        dao.getObservable(new LiveRequestTokenRequest(bid, UCManager.getInstance().getCurrentUserId() + "2"))
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Action1<LiveRequestTokenResp>() {
                    @Override
                    public void call(LiveRequestTokenResp liveRequestTokenResp) {
                        // The token response is passed on as an app event. Whatever handles
                        // "ilc_join_channel" joins the media channel.
                        MapScriptable mapScriptable = new MapScriptable();
                        mapScriptable.put("ilc_join_channel_cid", cid);
                        mapScriptable.put("ilc_join_channel_compere_id", compereId);
                        mapScriptable.put("ilc_join_channel_app_id", liveRequestTokenResp.getAppid());
                        mapScriptable.put("ilc_join_channel_token", liveRequestTokenResp.getToken());
                        mapScriptable.put("ilc_join_channel_gslb", liveRequestTokenResp.getGslb());
                        mapScriptable.put("ilc_join_channel_nonce", liveRequestTokenResp.getNonce());
                        mapScriptable.put("ilc_join_channel_user_id", liveRequestTokenResp.getUserid());
                        mapScriptable.put("ilc_join_channel_timestamp", liveRequestTokenResp.getTimestamp());
                        mapScriptable.put("ilc_join_channel_bid", liveRequestTokenResp.getChannel());

                        AppFactory.instance().getIApfEvent().triggerEvent(mContext, "ilc_join_channel", mapScriptable);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // No channel was joined, so the view falls back to ENABLE as it does when
                        // the agree message cannot be sent.
                        mView.setConnectStatus(SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE);
                    }
                });

    }

    /**
     * Asks the app to leave the media channel through the ilc_leave_channel event with an empty
     * payload. The status is not changed here.
     */
    public void leaveChannel() {
        AppFactory.instance().getIApfEvent().triggerEvent(mContext, "ilc_leave_channel", new MapScriptable());
    }

    /**
     * Sends an apply message (true) or a cancel message (false) to the host, unless one is still
     * pending. A call made while mApplyMsgId is set is dropped without notice. The view status
     * changes later, in the observer, once the send succeeds.
     */
    public void handsUp(boolean applayConnect) {
        if (TextUtils.isEmpty(mApplyMsgId)) {
            String cid = mConversation.getConversationId();
            String from = UCManager.getInstance().getCurrentUserId() + "";
            int targetChannel = 0;
            ICtrlMsg msg = applayConnect ? new ApplyConnectMsg(from, targetChannel) : new CancelApplyConnectMsg(from, targetChannel);
            // Stored before send because the observer matches send results against this id.
            mApplyMsgId = msg.getLocalMsgID();
            msg.send(cid, mView.getLiveInfo().getZhuboId());
        }
    }

    /**
     * Records the stream state and recomputes the status. The result is ENABLE only when the host
     * allows connecting and the stream has started, and DISABLE otherwise. It overwrites any
     * current status, including CONNECTED or HANDS_UP.
     */
    public void streamChange(boolean start){
        mStreamStarted = start;
        if (mAllow && mStreamStarted) {

            mView.setConnectStatus(SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE);
        } else {
            mView.setConnectStatus(SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE);
        }
    }

    public boolean getStreamStarted(){
        return mStreamStarted;
    }


    /**
     * Stores the host's permission. If connecting is still possible, the status becomes ENABLE.
     * Otherwise a raised hand is withdrawn with a cancel message, a connected user leaves the
     * channel, and the status is set to DISABLE.
     */
    public void allowConnect(boolean allow) {
        this.mAllow = allow;

        // Read before the status is overwritten, because the branch below needs to know whether a
        // hand was up or a connection was live.
        SmartLiveChatFragment.APPLAY_CONNECT_STATUS status = mView.getConnectStatus();
        if (allow && mStreamStarted) {
            mView.setConnectStatus(SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE);
        } else {
            if (status == SmartLiveChatFragment.APPLAY_CONNECT_STATUS.HANDS_UP) {
                // If an earlier apply is still pending, mApplyMsgId is set and handsUp sends no
                // cancel.
                handsUp(false);
            } else if (status == SmartLiveChatFragment.APPLAY_CONNECT_STATUS.CONNECTED) {
                leaveChannel();
            }
            mView.setConnectStatus(SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE);
        }
    }

    public boolean getAllowConnect() {
        return mAllow;
    }

    /**
     * Stores the conversation on every call but creates and registers the observer only on the
     * first call. A later call with another conversation leaves the observer on the first one.
     */
    public void init(IConversation conversation) {
        mConversation = conversation;
        if (mObserver == null) {
            initObserver();
            mConversation.addConversationObserver(mObserver);
        }
    }

    /**
     * Removes the observer but leaves mObserver set, so a later init does not register it again.
     */
    public void release() {
        if (mConversation != null && mObserver != null) {
            mConversation.removeConversationObserver(mObserver);
        }
    }
}
