/*
 * Base fragment for the live push preview screen. It reads broadcast details from its arguments
 * into a LiveDisplayFragmentPresenter and drives that presenter from the fragment lifecycle and
 * from the host's commands. It relays the presenter's callbacks back to a host activity that must
 * implement IPushMainWorker. The presenter is built in onAttach, but the preview is created in
 * onViewCreated only once isHavePermission is set; before that it is created later through
 * doCreate. isActive and isGoToSetting together decide whether onStop pauses and onResume resumes
 * the push, and onActivityResult marks a return from the settings page.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.net.network.NetworkChecker;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.ServerCode2String;
import com.nd.sdp.livepush.core.base.ToneUtils;
import com.nd.sdp.livepush.core.mlivepush.presenter.LiveDisplayFragmentContract;
import com.nd.sdp.livepush.core.mlivepush.presenter.imp.LiveDisplayFragmentPresenter;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.LivePushSession;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushDisplayWorker;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;
import com.nd.sdp.livepush.imp.mlivepush.widget.PushExit4AccountDialog;

import java.util.Iterator;
import java.util.List;

public abstract class LivePushDisplayFragment extends BaseFragment implements View.OnClickListener, IPushDisplayWorker, LiveDisplayFragmentContract.View {

    /**
     * Keys of the fragment's argument Bundle; initPresenter reads ARG_BID, ARG_BEGIN_MILLIS,
     * ARG_SLOT, ARG_BNAME, ARG_BSUMMARY, ARG_BBANNERPATH and ARG_ANTHOR_TYPE.
     */
    protected static final String ARG_BID = "ARG_BID";
    protected static final String ARG_BEGIN_MILLIS = "ARG_BEGIN_MILLIS";
    protected static final String ARG_SLOT = "ARG_SLOT";
    protected static final String ARG_BROADCAST_STATUS = "ARG_BROADCAST_STATUS";
    /**
     * 直播主题
     */
    protected static final String ARG_BNAME = "ARG_BNAME";
    /**
     * 直播描述
     */
    protected static final String ARG_BSUMMARY = "ARG_BSUMMARY";
    /**
     * 直播海报
     */
    protected static final String ARG_BBANNERPATH = "ARG_BBANNERPATH";

    /**
     * 平台
     */
    protected static final String ARG_PLAT = "ARG_PLAT";

    /**
     * 主播的类型
     */
    protected static final String ARG_ANTHOR_TYPE = "ARG_ANTHOR_TYPE";

    protected static final String ARG_SID = "ARG_SID";

    /**
     * Broadcast id taken from ARG_BID; it stays null when the key is absent, and getBid then
     * returns null.
     */
    String bid;
    private PushExit4AccountDialog exit4AccountDialog;
    /**
     * True while the push counts as running in the foreground; it starts false, so the first
     * onResume enters the resume branch.
     */
    private boolean isActive = false;
    /**
     * Set by doCreate and checked in onViewCreated, so a view recreated after the first doCreate
     * builds the preview straight away.
     */
    private boolean isHavePermission = false;
    /**
     * Set in onActivityResult for request code 1 and cleared at the end of every onStop and
     * onResume, so it suppresses at most one pause or resume pass.
     */
    protected boolean isGoToSetting = false;

    public LivePushDisplayFragment() {
        // Boolean.FALSE unboxes to false, so the print never runs; the statement only references
        // ImAppFix.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter's state goes into the same Bundle that onViewCreated later hands to
        // onRestoreInstanceState.
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        // Rejects any host that cannot receive the iDisplayCall and onBg callbacks, before the
        // presenter is built.
        if (!(activity instanceof IPushMainWorker)) {
            throw new IllegalArgumentException();
        }

        super.onAttach(activity);
        // Building the presenter here means it exists before onViewCreated and onSaveInstanceState
        // use it.
        initPresenter();
    }

    void initPresenter() {
        // getArguments() must be non-null, since every branch calls containsKey on it; a missing
        // key keeps its default: null strings, slot 0 and anchor type -1.
        String pushUrl = null;
        String beginTime = null;
        String bname = null;
        String bsummary = null;
        String bbannerpath = null;
        long slot_time = 0;
        long banchorType = -1;
        if (getArguments().containsKey(ARG_BID)) {
            bid = getArguments().getString(ARG_BID);
        }
        if (getArguments().containsKey(ARG_BEGIN_MILLIS)) {
            beginTime = getArguments().getString(ARG_BEGIN_MILLIS);
        }
        if (getArguments().containsKey(ARG_SLOT)) {
            slot_time = getArguments().getLong(ARG_SLOT);
        }
        if (getArguments().containsKey(ARG_BNAME)) {
            bname = getArguments().getString(ARG_BNAME);
        }
        if (getArguments().containsKey(ARG_BSUMMARY)) {
            bsummary = getArguments().getString(ARG_BSUMMARY);
        }
        if (getArguments().containsKey(ARG_BBANNERPATH)) {
            bbannerpath = getArguments().getString(ARG_BBANNERPATH);
        }
        if (getArguments().containsKey(ARG_ANTHOR_TYPE)) {
            banchorType = getArguments().getLong(ARG_ANTHOR_TYPE);
        }
        // bid + "" turns a missing id into a string, so with no ARG_BID the presenter receives
        // "null" rather than null.
        presenter = new LiveDisplayFragmentPresenter(getActivity(), this, bid + "", beginTime, slot_time, bname, bsummary, bbannerpath,banchorType);
        ApkLogger.get().logd(this.getClass().getSimpleName(), "pushUrl = " + pushUrl);
    }

    @Override
    public abstract boolean isCameraLandscape();

    private FrameLayout flDisplay;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flDisplay = (FrameLayout) view.findViewById(R.id.fl_display);
        // Before doCreate has run, only the container is looked up, and saved presenter state is
        // not restored; doCreate creates the preview later.
        if (isHavePermission) {
            if (presenter != null) {
                presenter.onRestoreInstanceState(savedInstanceState);
                presenter.create(act, flDisplay);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses only when the whole app has left the foreground, not when another screen of the
        // same app covers this one, and not while isGoToSetting is set.
        if (!isAppOnForeground() && !isGoToSetting) {
            isActive = false;
            if (presenter != null) {
                presenter.pausePush();
            }
            if (act instanceof IPushMainWorker)
                ((IPushMainWorker) act).iDisplayCallPushIsPause();
        }

        //重置当回到设置页面再返回后不可重现再调用播课接口
        isGoToSetting = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isActive keeps this to one resume per pause. The push is resumed only when the host is
        // an IPushMainWorker and LivePushSession reports pushing, but isActive still becomes true
        // when it is not.
        if (!isActive && !isGoToSetting) {
            isActive = true;
            IPushMainWorker iPushMainWorker = null;
            if (act instanceof IPushMainWorker) {
                iPushMainWorker = (IPushMainWorker) act;
            }
            if (iPushMainWorker != null && LivePushSession.isPush()) {
                if (presenter != null) {
                    presenter.resumePush();
                }
                if (act instanceof IPushMainWorker)
                    ((IPushMainWorker) act).iDisplayCallPushIsResume();
            }
        }

        //重置当回到设置页面再返回后不可重现再调用播课接口
        isGoToSetting = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 marks a return from the settings page. Android delivers this before
        // onResume, so the flag makes that onResume skip resuming; the network is then rechecked.
        if (requestCode == 1) {
            isGoToSetting = true;
            listenserNetWork(getContext());
        }
    }

    /**
     * Picks one reminder by connectivity: online over Wi-Fi calls remindIsWifi, online otherwise
     * calls remindNotWifi, and offline calls remindNoNetwork; a null context does nothing.
     */
    private void listenserNetWork(Context context) {
        if (context == null) {
            return;
        }
        NetworkChecker networkChecker = new NetworkChecker(context);
        if (networkChecker.isOnline(context)) {
            if (networkChecker.isWifi(context)) {
                remindIsWifi();
            } else {
                remindNotWifi();
            }
        } else {
            remindNoNetwork();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before the shared ToneUtils instance is released and before
        // the view hierarchy goes away.
        if (presenter != null) {
            presenter.destroy();
        }
        ToneUtils.instance.release();
        super.onDestroyView();
    }

    @Override
    public void doSwitchCamera() {
        if (presenter != null) {
            // switchCamera reports false when the switch is refused, and that case is shown as a
            // too-frequent-operation message.
            Boolean state = presenter.switchCamera();
            if (!state) {
                RemindUtils.instance.showMessage(act, R.string.sl_push_operator_camera_frequent);
            }
        }
    }

    @Override
    public void doStartPush(int force_open) {
        if (presenter != null) {
            presenter.startPush(force_open);
        }
    }

    @Override
    public void doStopPush() {
        if (presenter != null) {
            presenter.stopPush();
        }
    }

    @Override
    public void doTakeOverPush() {
        if (presenter != null) {
            presenter.takeOverPush();
        }
    }

    @Override
    public void doCreate() {
        if (presenter != null) {
            presenter.create(act, flDisplay);
        }
        // Set even when presenter is null, so any later onViewCreated creates the preview
        // directly.
        isHavePermission = true;
    }

    @Override
    public boolean canOperateView() {
        // Returns true until the fragment is detached from its activity.
        return !isDetached();
    }

    @Override
    public void remindPushStart() {
        if (act instanceof IPushMainWorker)
            ((IPushMainWorker) act).iDisplayCallPushIsStart();
    }


    @Override
    public void remindPushEnd() {
        ((IPushMainWorker) act).iDisplayCallPushIsEnd();
    }

    @Override
    public void remindPushPause() {
        if (act instanceof IPushMainWorker)
            ((IPushMainWorker) act).iDisplayCallPushIsPause();
    }

    @Override
    public void remindLiveTakeOverError() {
        RemindUtils.instance.showMessage(act, R.string.sl_push_error_takeover);
    }

    @Override
    public void remindCameraOrMicOpenFailed() {
        RemindUtils.instance.showMessage(act, R.string.sl_push_error_camera_mic_open_failed);
    }

    @Override
    public void remindNetBusy() {
        RemindUtils.instance.showMessage(act, R.string.sl_push_net_busy_tost);
    }

    @Override
    public void remindIsWifi() {
        // A Wi-Fi connection only resets the dialog state held by PushMainDialogBuilder; no
        // message is shown.
        PushMainDialogBuilder.resetDialog();
    }

    @Override
    public void onBgDebugStart() {
        // The onBg methods pass the background debug and push countdown events, with the remaining
        // milliseconds, unchanged to the host.
        if (act instanceof IPushMainWorker)
            ((IPushMainWorker) act).onBgDebugStart();
    }

    @Override
    public void onBgDebugProcess(long millisUntilFinished) {
        if (act instanceof IPushMainWorker)
            ((IPushMainWorker) act).onBgDebugProcess(millisUntilFinished);
    }

    @Override
    public void onBgDebugFinish() {
        if (act instanceof IPushMainWorker)
            ((IPushMainWorker) act).onBgDebugFinish();
    }

    @Override
    public void onBgPushStart(boolean isActiveByDebug) {
        if (act instanceof IPushMainWorker)
            ((IPushMainWorker) act).onBgPushStart(isActiveByDebug);
    }

    @Override
    public void onBgPushProcess(long millisUntilFinished) {
        if (act instanceof IPushMainWorker)
            ((IPushMainWorker) act).onBgPushProcess(millisUntilFinished);
    }

    @Override
    public void onBgPushStop() {
        if (act instanceof IPushMainWorker)
            ((IPushMainWorker) act).onBgPushStop();
    }

    @Override
    public void onFail(Throwable throwable) {
        // The host is asked to finish first; the error is then turned into a message by
        // ServerCode2String and shown through act.
        if (act instanceof IPushMainWorker)
            ((IPushMainWorker) act).iFinishActivity();
        RemindUtils.instance.showMessage(act, ServerCode2String.convert(act, throwable));
    }

    @Override
    public void onViewInitSuccess() {
        if (act instanceof IPushMainWorker)
            ((IPushMainWorker) act).notifyPushInitSuccess();
    }

    @Override
    public void onChatRoomNotify(String pram) {
        // Null or empty chat room payloads are dropped.
        if (!TextUtils.isEmpty(pram)) {
            if (act instanceof IPushMainWorker)
                ((IPushMainWorker) act).onChatRoomNotify(pram);
        }
    }

    @Override
    public void toast(int res) {
        RemindUtils.instance.showMessage(act, res);
    }

    private LiveDisplayFragmentContract.Presenter presenter;

    @Override
    public void onClick(View view) {
        // Only the share button is handled; its tap is recorded with VLCEventDao before the
        // presenter shares.
        if (view.getId() == R.id.iv_share) {
            VLCEventDao.onEvent("vlpc_live_share", "直播");
            if (presenter != null) {
                presenter.share2Social();
            }
        }
    }

    @Override
    public void addLiveInteractionFragment() {
        ((IPushMainWorker) act).addLiveInteractionFragment();
    }

    public String getBid() {
        return bid;
    }

    /**
     * Looks for the running process whose name equals the package name and reports whether its
     * importance is IMPORTANCE_FOREGROUND. A null process list or no match gives false, and
     * processes with any other name are ignored.
     */
    public boolean isAppOnForeground() {

        //Returns a list of application processes that are running on the device

        ActivityManager activityManager = (ActivityManager) act.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = act.getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
