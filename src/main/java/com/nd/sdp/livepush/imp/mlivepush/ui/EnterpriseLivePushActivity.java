/*
 * Drives the landscape enterprise push screen on top of SmartLivePushMainActivity: it builds the
 * prepare, display and interaction fragments from a Broadcast and reacts to chat-room events. Each
 * incoming chat message bumps the presenter's count and goes into the interaction layer's danmaku.
 * Custom messages with a cmd field either update the pinned top-message bar or, on a takeover by
 * another platform, report that platform to the server and end this push. Every chat-connection
 * state hides the chat content and top bar behind a status tip, and only a successful login brings
 * them back, three seconds later.
 */
package com.nd.sdp.livepush.imp.mlivepush.ui;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.torsavio.smartbaseutils.utils.MapUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.core.liveinfo.dao.EditBroadcastPlatDao;
import com.nd.sdp.livepush.core.liveinfo.dao.req.EditBroadcastPlatReq;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.EditBroadcastPlatResp;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.contract.LiveChatForMainCallback;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EnterpriseLiveInteractionFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EnterpriseLivePrepareFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EnterpriseLivePushDisplayFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.LiveInteractionFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.LivePushDisplayFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushDisplayWorker;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 企业直播推流主界面Activity
 */
public class EnterpriseLivePushActivity extends SmartLivePushMainActivity implements SmartLiveChatFragment.SmartLiveMainCallback, LiveChatForMainCallback {

    public EnterpriseLivePushActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        // Landscape is requested before delegating to the base setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.sl_mpush_activity_live_push_main_enterprise;
    }

    @Override
    public String getThisActivityName() {
        return this.getClass().getName();
    }

    /**
     * Passes the broadcast's id, group id, video flag, begin and slot times and login type to the
     * enterprise interaction fragment; the broadcast must not be null.
     */
    @Override
    public BaseFragment constructLiveInteractionFragment(Broadcast broadcast) {
        String index = broadcast.getBid();
        String groupId = broadcast.getGid();
        int video = broadcast.getIf_video();
        long startTime = broadcast.getBegin_time();
        long slotTime = broadcast.getSlot_time();
        String loginType = broadcast.getLogin_type();
        return EnterpriseLiveInteractionFragment.newInstance(index, groupId, video, startTime, slotTime, loginType);
    }

    /**
     * The prepare layer needs only the begin and slot times.
     */
    @Override
    public BaseFragment constructLivePrepareFragment(Broadcast broadcast) {
        return EnterpriseLivePrepareFragment.newInstance(broadcast.getBegin_time(), broadcast.getSlot_time());
    }

    /**
     * The display layer gets the id, times, anchor type, name, summary and banner URL.
     */
    @Override
    public BaseFragment constructLivePushDisplayFragment(Broadcast broadcast) {
        String index = broadcast.getBid();
        long startTime = broadcast.getBegin_time();
        long slotTime = broadcast.getSlot_time();
        int anchorType = broadcast.getAnchor_type();
        String name = broadcast.getName();
        String summary = broadcast.getSummary();
        String bannerUrl = broadcast.getBanner_url();
        return EnterpriseLivePushDisplayFragment.newInstance(index, startTime, slotTime, anchorType, name, summary, bannerUrl);
    }


    @Override
    public void doMainPLoadInteractionFragment(Broadcast broadcast, int force_open, Throwable throwable) {
        super.doMainPLoadInteractionFragment(broadcast, force_open, throwable);
    }

    /**
     * Work runs in a fixed order: count, danmaku, then custom-command parsing, so a message whose
     * JSON fails to parse is still counted and shown.
     */
    @Override
    public void onMessageReceived(ISDPMessage sdpMessage) {
        Log.v(this.getClass().getSimpleName(), "onMessageSend" + sdpMessage.toString());

        // Before the presenter is set, the count is skipped.
        if (presenter != null) presenter.increaseChatMsgCount();

        //将消息添加到弹幕中
        if (mLiveInteractionFragment != null && mLiveInteractionFragment.isAdded()) {
            ((LiveInteractionFragment) mLiveInteractionFragment).addMessageIntoDamaku(sdpMessage);
        }

        // Only custom messages are parsed for a cmd field; plain chat stops after the danmaku.
        if (sdpMessage instanceof ICustomMessage) {
            Map map = null;
            try {
                // A parse failure only prints the stack trace and leaves map null, so no command
                // is acted on.
                map = JsonUtils.json2map(sdpMessage.getRawMessage());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (map != null && map.containsKey("cmd")) {
                // The two command checks below run independently, and a cmd value can match at
                // most one.
                String cmd = map.get("cmd").toString();
                //出现置顶消息,展示"置顶消息里"消息
                if ("LIVE_TOP_MESSAGES".equals(cmd)) {
                    // Example: message {items: [{sender_uid: "42", content: "hi"}]} shows "hi"
                    // from sender 42; an empty message map or an empty items list hides the bar
                    // instead.
                    Map msg = (Map) map.get("message");
                    //当msg为空对象时,隐藏"置顶消息"
                    if (MapUtils.isEmpty(msg)) {
                        if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment) {
                            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatTopNewsVisibility(View.GONE);
                        }
                    } else {
                        ArrayList items = (ArrayList) msg.get("items");
                        if (items != null && items.size() != 0) {
                            // Only the first item is shown; sender_uid is parsed from its toString
                            // form, so a number or a numeric string both work, while a non-numeric
                            // value throws NumberFormatException.
                            Map requestMsgs = (Map) items.get(0);
                            long sender_uid = Long.parseLong(requestMsgs.get("sender_uid").toString());
                            String content = (String) requestMsgs.get("content");
                            if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment) {
                                ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setTvChatTopNewsText(sender_uid, content);
                            }
                        } else {
                            if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment) {
                                ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatTopNewsVisibility(View.GONE);
                            }
                        }
                    }
                }
                //出现多设备同时推流警告,终结推流
                if ("LIVE_TAKEOVER_BY_OTHER_PLAT".equals(cmd)) {
                    Map msg = (Map) map.get("message");
                    // plat and bid are also read through toString, so numeric and string JSON
                    // values are both accepted.
                    final int plat = Integer.valueOf(msg.get("plat").toString());
                    final long bid = Long.parseLong(msg.get("bid").toString());
                    EditBroadcastPlatReq req = new EditBroadcastPlatReq();
                    req.setPlat(plat);
                    // The request is keyed by the bid carried in the message, not by this screen's
                    // own broadcast.
                    EditBroadcastPlatDao dao = new EditBroadcastPlatDao("" + bid);
                    // Only after the server accepts the platform does the screen hand over the
                    // push, show a toast and finish; on error the stack trace is printed and this
                    // screen stays open.
                    dao.getObservable(req).subscribe(new Action1<EditBroadcastPlatResp>() {
                        @Override
                        public void call(EditBroadcastPlatResp editBroadcastPlatResp) {
                            iInteractionCallMainTakeOverPush();
                            String deviceInfo = "";
                            // Example: plat 0 fills the toast with PC, plat 1 with IOS, and any
                            // other value leaves the device label empty.
                            if (plat == 0) {
                                deviceInfo = "PC";
                            }
                            if (plat == 1) {
                                deviceInfo = "IOS";
                            }
                            String info = String.format(EnterpriseLivePushActivity.this.getResources().getString(R.string.sl_push_takeover_by_plat), deviceInfo);
                            Toast.makeText(EnterpriseLivePushActivity.this.getApplicationContext(), info, Toast.LENGTH_LONG).show();
                            // Finishing comes last; the toast uses the application context, so it
                            // stays visible after the activity is gone.
                            EnterpriseLivePushActivity.this.finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
                }
            }
        }
    }

    @Override
    public String[] registerPermission() {
        // This activity names no permissions of its own.
        return new String[]{};
    }

    @Override
    public void onPermissionsResult(boolean pass, String permission) {
        // Any denial finishes the screen; only camera, audio recording and external storage get a
        // specific message, and a null permission finishes without one.
        if (!pass) {
            if (permission != null) {
                if (permission.equals(Manifest.permission.CAMERA)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_camera);
                } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_record);
                } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_external_storage);
                }
            }
            finish();
        } else {
            // On success the display fragment is created only when it is a
            // LivePushDisplayFragment, driven through IPushDisplayWorker.
            if (mLivePushDisplayFragment != null && mLivePushDisplayFragment instanceof LivePushDisplayFragment) {
                ((IPushDisplayWorker) mLivePushDisplayFragment).doCreate();
            }
        }
    }

    @Override
    public void addLiveInteractionFragment() {
        // After the shared interaction layer is added, the display fragment shows its share
        // control and hides its speed indicator; both steps are skipped while no display fragment
        // exists.
        addLiveInteractionFragment(getBroadcast());//加载互动层的公共部分
        if (mLivePushDisplayFragment != null && mLivePushDisplayFragment instanceof LivePushDisplayFragment) {
            ((EnterpriseLivePushDisplayFragment) mLivePushDisplayFragment).setShareVisible(View.VISIBLE);
        }
        if (mLivePushDisplayFragment != null && mLivePushDisplayFragment instanceof LivePushDisplayFragment) {
            ((EnterpriseLivePushDisplayFragment) mLivePushDisplayFragment).setSpeedVisible(View.INVISIBLE);
        }
    }

    @Override
    public void onLoginSuccess() {
        // The chat area and top bar stay hidden while the login-success tip shows, then come back
        // after three seconds.
        if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment) {
            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatmFl_contentVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatTopNewsVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).showChatServerTipMethod(R.string.smart_chat_room_server_login_success);
            //连接成功3秒后,恢复显示聊天内容和置顶消息
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Long>() {
                        // observeOn delivers this on the Android main thread, so the view changes
                        // here happen on the UI thread.
                        @Override
                        public void call(Long aLong) {
                            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatmFl_contentVisibility(View.VISIBLE);
                            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatTopNewsVisibility(View.VISIBLE);
                        }
                    }, new Action1<Throwable>() {
                        // Errors are ignored, which leaves the chat area and top bar hidden.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    @Override
    public void onKickedByAnotherLogin() {
        // Unlike a successful login there is no timer here, so the chat stays hidden until a later
        // login success restores it.
        if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment) {
            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatmFl_contentVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatTopNewsVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).showChatServerTipMethod(R.string.smart_chat_room_kicked_by_another_login);
        }
    }

    @Override
    public void onRoomNoServer() {
        // Same hiding as the other chat-server states, with the no-server tip.
        if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment) {
            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatmFl_contentVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatTopNewsVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).showChatServerTipMethod(R.string.smart_chat_room_no_server);
        }
    }

    @Override
    public void onShowLoginingChatServer() {
        // Shown while logging in; a following onLoginSuccess shows its own tip and restores the
        // chat three seconds later.
        if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment) {
            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatmFl_contentVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatTopNewsVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).showChatServerTipMethod(R.string.smart_chat_room_server_logining);
        }
    }

    @Override
    public void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify iMemberNotify) {
        // A null notification is ignored; otherwise the room's member count is forwarded.
        if (iMemberNotify != null) notifyChatMemberCount(iMemberNotify.getRoomMemberCount());
    }
}
