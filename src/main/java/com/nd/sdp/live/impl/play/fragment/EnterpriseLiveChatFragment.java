/*
 * Binds the live chat screen to the enterprise live-play host: it styles the chat list, turns
 * bottom-bar taps for rewards, red packets and connect requests into calls on the SDK manager or
 * on a lazily built EnterpriseLivePresenter, and shows the invite and disconnect dialogs the
 * presenter asks for. The presenter is created on first use from the chat presenter's conversation
 * and released when the view is destroyed. Connect status moves one way, from setConnectStatus
 * onto the main thread and into the bottom bar, and also closes any pending invite countdown.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.core.base.RemindUtils;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.impl.play.EnterpriseLivePlayActivity;
import com.nd.sdp.live.impl.play.infs.ILiveMsgCallback;
import com.nd.sdp.live.impl.play.presenter.EnterpriseLivePresenter;
import com.nd.sdp.live.impl.play.widget.remindview.CountDownDialog;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.smartcan.appfactory.component.ICallBackListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EnterpriseLiveChatFragment extends SmartLiveChatFragment implements EnterpriseLivePresenter.IView {
    private Dialog mCountdownDialog;
    private MaterialDialog mConnectEndDialog;

    private EnterpriseLivePresenter mLivePresenter;

    public EnterpriseLiveChatFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Takes the connect status the activity already holds, so a recreated view shows the current
     * state instead of the default; a null status leaves the bottom bar as the superclass set it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        APPLAY_CONNECT_STATUS status = ((EnterpriseLivePlayActivity) getActivity()).getApplayConnectstatus();
        if (status != null) {
            setConnectStatus(status);
        }
    }

    /**
     * Builds the presenter on first call and initialises it with the chat presenter's
     * conversation, so callers must not reach it before the chat presenter has a conversation.
     * Every presenter-backed method goes through here, so after onDestroyView clears the field the
     * next call builds a fresh instance.
     */
    private EnterpriseLivePresenter getLivePresenter() {
        if (mLivePresenter == null) {
            mLivePresenter = new EnterpriseLivePresenter(getActivity(), this);
            mLivePresenter.init(mChatPresenter.getConversation());
        }
        return mLivePresenter;
    }

    /**
     * Releases the presenter and drops the reference so that a later view creation cannot reuse a
     * released instance.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLivePresenter != null) {
            mLivePresenter.release();
            mLivePresenter = null;
        }
    }

    /**
     * Member join and leave notices go to the host activity only when it is the enterprise play
     * activity; otherwise they are dropped.
     */
    @Override
    protected void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify memberNotify) {
        if (getActivity() instanceof EnterpriseLivePlayActivity) {
            ((EnterpriseLivePlayActivity) getActivity()).chatMemberChange(memberNotify);
        }
    }

    @Override
    public MODE getLayoutMode() {
        return MODE.FULL_MODE;
    }

    @Override
    public ChatFragmentAttr getChatFragmentAttr() {
        return new ChatFragmentAttr.Builder()
                .serverStatusBgColorRes(android.R.color.transparent)
                .serverStatusTextColorRes(R.color.color4)
                .emptyLayoutBgRes(R.drawable.ndl_live_play_background)
                .emptyLayoutIconRes(R.drawable.ndl_details_icon_welcome)
                .emptyLayoutTipColorRes(R.color.hawking_live_chat_empty_tip_text)
                .listNameTextColorRes(R.color.color3)
                .listMsgTextColorRes(android.R.color.black)
                .listMsgSecondTextColorRes(R.color.color13)
                .nickNamePrefix(SmartLiveComConfig.getsSmartLiveVisitorNicknamePrefix()).build();

    }

    @Override
    public void setChatTopNewsVisibility(int visibility) {
        super.setChatTopNewsVisibility(visibility);
        //设置公告栏背景样式
        setTvChatTopNewsBG(1);
    }

    /**
     * Starts a reward for the current host. It runs only when the activity supplies a live
     * message, and stops at the first check that fails: the device is offline, or the viewer is
     * the host. The second check compares the numeric user id as text with the host id, so 42
     * matches "42".
     */
    @Override
    public void onExtraClick(View v) {
        if (getActivity() instanceof ILiveMsgCallback) {
            LivePlayMsg livePlayMsg = ((ILiveMsgCallback) getActivity()).getLivePlayMsg();
            if (livePlayMsg != null) {
                NetworkChecker networkChecker = new NetworkChecker(v.getContext());
                if (!networkChecker.isOnline(v.getContext())) {
                    RemindUtils.instance.showMessage(v.getContext(), R.string.live_reward_no_connect);
                } else if (String.valueOf(SmartLiveSDPManager.instance.getCurrentUserID()).equals(livePlayMsg.getZhuboId())) {
                    RemindUtils.instance.showMessage(v.getContext(), R.string.live_reward_no_support_current);
                } else {
                    VLCEventDao.onEvent("vlc_live_reward", "打赏");
                    // The target key joins the object id and the conversation id with a colon, so
                    // 12 and 34 give "12:34". The listener hands back request code 100 and the
                    // fragment's activity field for the result.
                    SmartLiveSDPManager.startReward(livePlayMsg.getRewardType(), "",
                            livePlayMsg.getZhuboId(), livePlayMsg.getZhuboName(), "", "",
                            livePlayMsg.getObjectId() + ":" + livePlayMsg.getConvid(), "直播", "", new ICallBackListener() {
                                @Override
                                public int getRequestCode() {
                                    return 100;
                                }

                                @Override
                                public Activity getActivityContext() {
                                    return act;
                                }
                            });
                }
            }
        }
    }

    /**
     * Sends a red packet sized by the room's member count. Any count of 1 or less is raised to 1,
     * so an empty room or a count of 0 still sends "1".
     */
    @Override
    public void onRedpacketClick(View v) {
        if (getActivity() instanceof ILiveMsgCallback) {
            NetworkChecker networkChecker = new NetworkChecker(v.getContext());
            if (!networkChecker.isOnline(v.getContext())) {
                RemindUtils.instance.showMessage(v.getContext(), R.string.live_redpacket_no_connect);
            } else {
                int count = ((ILiveMsgCallback) getActivity()).getChatRoomMemberNum();
                if (count <= 1) {
                    count = 1;
                }
                SmartLiveSDPManager.sendRedpacket(v.getContext(), getConvId(), getRoomId(), count + "");
            }
        }
    }

    @Override
    public void onApplayConnectClick(boolean isProcessStatus) {
        getLivePresenter().handsUp(isProcessStatus);
    }

    @Override
    public void enableConnect(boolean enable) {
        getLivePresenter().allowConnect(enable);
    }

    public void streamChange(boolean started) {
        getLivePresenter().streamChange(started);
    }

    /**
     * Connecting is offered only when the presenter allows it and the stream has started; both
     * flags come from the presenter, so calling this creates it if needed.
     */
    @Override
    public boolean getEnable() {
        return getLivePresenter().getAllowConnect() &&
                getLivePresenter().getStreamStarted();

    }

    public void joinChannel(String channelName, String channelToken, String joinBid) {
        getLivePresenter().joinChannel(channelName, channelToken, joinBid);
    }

    @Override
    public APPLAY_CONNECT_STATUS getConnectStatus() {
        return mStatus;
    }

    /**
     * A null status is ignored. Otherwise the update is re-posted to the Android main thread, so
     * callers on any thread can use it. Errors are swallowed by the empty handler.
     */
    @Override
    public void setConnectStatus(APPLAY_CONNECT_STATUS status) {
        if (status == null) {
            return;
        }
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // A new status ends any open invite countdown, so its buttons or timeout
                        // cannot act on a state that has already changed.
                        if (mCountdownDialog != null) {
                            mCountdownDialog.dismiss();
                            mCountdownDialog = null;
                        }
                        setBottomStatus(status);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Keeps the field that getConnectStatus reads and the bottom bar in step; it must run on the
     * main thread because it touches a view.
     */
    private void setBottomStatus(APPLAY_CONNECT_STATUS status) {
        mStatus = status;
        mLl_bottom.setApplayConnectStatus(status);
    }

    @Override
    public LivePlayMsg getLiveInfo() {
        return ((ILiveMsgCallback) getActivity()).getLivePlayMsg();
    }

    /**
     * The dialog cannot be cancelled, so the user must press the confirm button. It is kept in a
     * field so showInviteDialog can close it when a new invite arrives.
     */
    public void showConnectEndDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.content(R.string.live_rtc_disconnect).positiveText(R.string.live_rtc_disconnect_sure).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        });
        mConnectEndDialog = builder.build();
        mConnectEndDialog.setCancelable(false);
        mConnectEndDialog.show();

    }

    /**
     * Replaces any disconnect notice or earlier countdown with a new countdown invite. The random
     * flag picks the tip text. The positive button accepts with the given join id, the negative
     * button declines, and the timeout shows a notice and reports the timeout to the presenter.
     */
    public void showInviteDialog(boolean isRandom, final String joinBid) {
        if (mConnectEndDialog != null && mConnectEndDialog.isShowing()) {
            mConnectEndDialog.dismiss();
        }
        int resId = isRandom ? R.string.live_join_channel_invite_random_tips : R.string.live_join_channel_invite_tips;
        if (mCountdownDialog != null) {
            mCountdownDialog.dismiss();
        }
        // The countdown starts from 30, and the per-tick update is ignored. Only the dialog result
        // or the timeout reaches the presenter.
        mCountdownDialog = new CountDownDialog.Builder(getContext())
                .countDown(30)
                .timer(new CountDownDialog.ITimer() {
                    @Override
                    public void onUpdate(int totalTime, int time) {

                    }

                    @Override
                    public void onTimeout() {
                        new MaterialDialog.Builder(getActivity())
                                .negativeText(R.string.live_join_channel_btn_i_see)
                                .title(R.string.live_force_exit_dialog_title)
                                .content(R.string.live_join_channel_timeout_tips).build().show();
                        getLivePresenter().postTimeout();
                    }
                })
                .title(R.string.live_force_exit_dialog_title)
                .content(resId)
                .positiveText(R.string.live_join_channel_btn_connect)
                .negativeText(R.string.live_join_channel_btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getLivePresenter().postAgreeConnect(joinBid);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getLivePresenter().postDisagreeConnect();
                    }
                })
                .negativeText(R.string.live_join_channel_btn_cancel)
                .build();
        mCountdownDialog.show();
    }
}
