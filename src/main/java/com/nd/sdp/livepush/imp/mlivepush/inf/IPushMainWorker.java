/*
 * Contract of the push main screen toward its fragments: background push and debug timer
 * callbacks, and i-prefixed requests through which the prepare, display and interaction layers
 * report push start, end, pause, resume and errors or ask for a camera switch, stop, takeover or
 * finish. It also shares the Broadcast and the presenter.
 */
package com.nd.sdp.livepush.imp.mlivepush.inf;

import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.presenter.LivePushMainContract;

/**
 * 推流主界面协助工作者外部接口
 */
public interface IPushMainWorker {

    void onBgPushStart(boolean enabled);

    void onBgPushProcess(long timerProcess);

    void onBgPushStop();

    void onBgDebugStart();

    void onBgDebugProcess(long timerProcess);

    void onBgDebugFinish();

    boolean isDebugStatus();

    void notifyPushInitSuccess();

    void iPrepareCallMainStartLive(int cameraId);

    void iDisplayCallPushIsPause();

    void iDisplayCallPushIsResume();

    void iCallMainSwitchCamera();

    void iInteractionCallMainStopPush();

    void iInteractionCallMainTakeOverPush();

    void iDisplayCallPushIsStart();

    void iDisplayCallPushIsEnd();

    void iDisplayCallPushOccurError(int errorCode);

    void iFinishActivity();

    void iOnlyFinishActivity();

    /**
     * The enterprise screen feeds this from chat-room member notifications.
     */
    void notifyChatMemberCount(long totalCount);

    LivePushMainContract.Presenter getMainPresenter();

    void synchronizeBroadcast(Broadcast broadcast);

    Broadcast getBroadcast();

    void addLiveInteractionFragment();

    void onChatRoomNotify(String notifyMessage);
}
