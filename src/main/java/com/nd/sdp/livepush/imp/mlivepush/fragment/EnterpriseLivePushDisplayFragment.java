/*
 * Runs the enterprise-edition overlay of a live push screen: a network speed label colored by how
 * many video frames are waiting to be sent, a share button gated by an RBAC check, and dialogs for
 * network, device and push failures. Most reminder methods hop onto the Android main thread
 * through a short Rx chain before touching views or showing a dialog, so callers may report from
 * background threads. Failure dialogs generally lead to startAccountDialog, whose settlement
 * dialog finishes the host activity through IPushMainWorker when the host implements it. The
 * cache-color logic keeps state between calls in lastCache, the label's tag and TROUBLE_LIST, so
 * reports must arrive in order on a single thread.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.ToneUtils;
import com.nd.sdp.livepush.core.base.dao.RbacFactory;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;
import com.nd.sdp.livepush.imp.mlivepush.widget.PushExit4AccountDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 企业版交互层
 */

public class EnterpriseLivePushDisplayFragment extends LivePushDisplayFragment {
    /**
     * The one settlement dialog this fragment holds; startAccountDialog dismisses a showing one
     * before building a replacement, so two never stack.
     */
    private PushExit4AccountDialog exit4AccountDialog;
    private TextView tvLiveSpeed;//网速
    private ImageView ivLiveShare;//分享按钮

    private String TAG = "EnterpriseLivePushDisplayFragment";

    //------------企业版网络状态-------------------//
    private int colorNormal;//绿色
    private int colorBusy;//黄色
    private int colorTrouble;//红色
    /**
     * Times of up to two recent switches of the speed label into the red color;
     * onVideoFrameCacheNotify reads them to decide when to offer the exit dialog.
     */
    private ArrayList<Long> TROUBLE_LIST = new ArrayList<>();

    /**
     * Cache count from the previous report. Starting at 10 means any first report below 15 turns
     * the label green: the largest gap, from 0, is 10, which passes the "< 11" check.
     */
    int lastCache = 10;//默认缓存帧为10

    public EnterpriseLivePushDisplayFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param bid              广播id
     * @param beginTime        开始时间键
     * @param slot             时段
     * @param anchor_type      主播权限身份对应
     * @param bname            广播名称
     * @param bsummary         广播简介
     * @param bbannerpath      广播封面图
     *
     */
    public static BaseFragment newInstance(String bid, String beginTime, long slot, long anchor_type, String bname, String bsummary, String bbannerpath) {
        // Keys are plain string literals, so any code reading these arguments must use the same
        // spelling, including "ARG_ANTHOR_TYPE" for anchor_type.
        BaseFragment fragment = new EnterpriseLivePushDisplayFragment();
        Bundle args = new Bundle();
        args.putString("ARG_BID", bid);
        args.putString("ARG_BEGIN_MILLIS", beginTime);
        args.putLong("ARG_SLOT", slot);
        args.putLong("ARG_ANTHOR_TYPE", anchor_type);
        args.putString("ARG_BNAME", bname);
        args.putString("ARG_BSUMMARY", bsummary);
        args.putString("ARG_BBANNERPATH", bbannerpath);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // attachToRoot is false because a fragment's view is attached by the fragment manager, not
       // by the inflater.
       return inflater.inflate(R.layout.sl_mpush_fragment_live_display_4_enterprise, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvLiveSpeed = (TextView) view.findViewById(R.id.tv_live_speed);

        ivLiveShare = (ImageView) view.findViewById(R.id.iv_share);
        // Share taps reach onClick below, which only forwards to the superclass handler.
        ivLiveShare.setOnClickListener(this);

        // Colors are resolved once here as ints; onVideoFrameCacheNotify later compares the
        // label's tag against colorTrouble, so these must be set before the first cache report.
        colorNormal = act.getResources().getColor(R.color.color20);
        colorBusy = act.getResources().getColor(R.color.color17);
        colorTrouble = act.getResources().getColor(R.color.color13);
    }

    /**
     * 网络异常提示
     */
    @Override
    public void remindNoNetwork() {
        // Emits a single item on the io scheduler and observes it on the main thread, so the view
        // change and dialog below run on the UI thread whatever thread reported the outage.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Integer integer) {
                        // Hiding the label with GONE also makes jLiveSpeedTextView return false,
                        // so speed and cache reports are ignored until setSpeedVisible shows it
                        // again.
                        tvLiveSpeed.setVisibility(View.GONE);
                        ToneUtils.instance.startVibrate(act.getApplicationContext());
                        PushMainDialogBuilder.showNoNetworkDialog(new WeakReference<>(act).get(), new MaterialDialog.ButtonCallback() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                // The flag is set before leaving for system settings, and the
                                // activity is started with request code 1.
                                isGoToSetting = true;
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivityForResult(intent, 1);
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                // Without an IPushMainWorker host, the negative button only closes
                                // the dialog.
                                if (act instanceof IPushMainWorker) {
                                    ((IPushMainWorker) act).iFinishActivity();
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 网络不是wifi提示
     */
    @Override
    public void remindNotWifi() {
        // Unlike the other reminders, this one shows its dialog on the calling thread with no
        // scheduler switch. The listener stops the push, then shows the settlement dialog after a
        // delay.
        PushMainDialogBuilder.showNotWifiDialog((Context) new WeakReference(act).get(), new PushMainDialogBuilder.IExitDialogClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick() {
                if (act != null) {
                    if (act instanceof IPushMainWorker) {
                        ((IPushMainWorker) act).iInteractionCallMainStopPush();
                    }
                    // Observable.timer emits on RxJava's computation scheduler, so observeOn moves
                    // the callback to the main thread. The settlement dialog appears one second
                    // after the stop request.
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(Long aLong) {
                                    startAccountDialog(R.string.sl_push_dialog_exit_finish);
                                }
                            }, new Action1<Throwable>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
                }
            }
        });
    }

    /**
     * 设备错误提示
     */
    @Override
    public void remindDeviceError() {
        // A zero-delay timer is used only as a hop onto the main thread before the dialog is
        // built.
        Observable.timer(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Long aLong) {
                        PushMainDialogBuilder.showLivePushErrorDialog(new WeakReference<>(act).get(), new PushMainDialogBuilder.IExitDialogClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onClick() {
                                // The click pauses the push rather than stopping it, then offers
                                // the settlement dialog, whose finish button closes the activity.
                                if (act != null) {
                                    if (act instanceof IPushMainWorker) {
                                        ((IPushMainWorker) act).iDisplayCallPushIsPause();
                                    }
                                    startAccountDialog(R.string.sl_push_dialog_exit_finish);
                                }
                            }
                        }, R.string.sl_push_error_device);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 推流连接失败提示
     */
    @Override
    public void remindLiveError() {
        // Same flow as remindDeviceError, with the push-failure message.
        Observable.timer(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Long aLong) {
                        PushMainDialogBuilder.showLivePushErrorDialog(new WeakReference<>(act).get(), new PushMainDialogBuilder.IExitDialogClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onClick() {
                                if (act != null) {
                                    if (act instanceof IPushMainWorker) {
                                        ((IPushMainWorker) act).iDisplayCallPushIsPause();
                                    }
                                    startAccountDialog(R.string.sl_push_dialog_exit_finish);
                                }
                            }
                        }, R.string.sl_push_error_push);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 推流失败提示，并结束页面
     */
    @Override
    public void remindLiveError(Throwable throwable) {
        // Unlike the no-argument overload, no dialog is offered. A toast is shown and the activity
        // finishes at once, and the throwable is not inspected.
        Observable.timer(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Long aLong) {
                        Toast.makeText(act, R.string.sl_push_error_push, Toast.LENGTH_SHORT).show();
                        if (act instanceof IPushMainWorker) {
                            ((IPushMainWorker) act).iFinishActivity();
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 网络重连失败提示
     */
    @Override
    public void remindReConnectFail() {
        // Same pause-then-settle flow as remindDeviceError, with the reconnection-failure message.
        Observable.timer(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Long aLong) {
                        PushMainDialogBuilder.showLivePushErrorDialog(new WeakReference<>(act).get(), new PushMainDialogBuilder.IExitDialogClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onClick() {
                                if (act != null) {
                                    if (act instanceof IPushMainWorker) {
                                        ((IPushMainWorker) act).iDisplayCallPushIsPause();
                                    }
                                    startAccountDialog(R.string.sl_push_dialog_exit_finish);
                                }
                            }
                        }, R.string.sl_push_net_reconnection_fail_tost);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 通知网速
     */
    @Override
    public void onSpeedNotify(float speed) {
        // The float is truncated, not rounded: 123.9 is shown as "123 k/s".
        if (jLiveSpeedTextView()) {
            tvLiveSpeed.setText(String.format("%s k/s", String.valueOf((int) speed)));
        }
    }

    /**
     * 通知当前用户的网络情况
     *
     * @param cache 视频帧缓存数
     */
    @Override
    public void onVideoFrameCacheNotify(int cache) {
        // The bands are cache < 15 green, 15 < cache < 60 yellow, cache > 60 red. Exactly 15 or 60
        // matches no branch, leaving the color as it was while lastCache is still updated.
        if (jLiveSpeedTextView()) {
            ApkLogger.get().logd(TAG, "前一次缓存帧数 = " + lastCache + " , 当前缓存帧数 = " + cache);
            if (cache < 15) {// cache < 15 绿色为 正常，没有提示信息
                // Blocks a sudden drop into green. With lastCache 40 and cache 10, the gap of 30
                // keeps the yellow color; a following report of 10 has a gap of 0 and turns the
                // label green.
                if (Math.abs(lastCache - cache) < 11) {//与上一次的差值过大时不更新颜色
                    ApkLogger.get().logd(TAG, "绿色");
                    tvLiveSpeed.setTextColor(colorNormal);
                    tvLiveSpeed.setTag(colorNormal);
                }
            } else if (cache > 15 && cache < 60) {//15 < cache < 60 黄色
                ApkLogger.get().logd(TAG, "黄色");
                tvLiveSpeed.setTextColor(colorBusy);
                tvLiveSpeed.setTag(colorBusy);
            } else if (cache > 60) {//cache > 60 红色，网络出现异常
                ApkLogger.get().logd(TAG, "红色");
                // The analytics event fires on every red report, not only on the switch into red.
                VLCEventDao.onEvent("vlpc_live_living", "网络差");
                // The tag records the current color, so this branch runs only on a switch into red
                // from another color or from an untagged label.
                if (tvLiveSpeed.getTag() == null || new Integer(tvLiveSpeed.getTag().toString()) != colorTrouble) {
                    tvLiveSpeed.setTextColor(colorTrouble);
                    tvLiveSpeed.setTag(colorTrouble);
                    // The first two switches into red are only recorded. On a third, if the oldest
                    // record is within 60 seconds, the exit dialog is offered and the list is left
                    // unchanged. Otherwise the oldest entry is dropped and the current time added.
                    // Example: switches at 0 s, 20 s and 50 s give the dialog at 50 s; at 0 s, 20
                    // s and 70 s the list becomes [20 s, 70 s].
                    if (TROUBLE_LIST.size() < 2) {
                        TROUBLE_LIST.add(System.currentTimeMillis());
                    } else {
                        long firstTime = TROUBLE_LIST.get(0);
                        long time = System.currentTimeMillis();
                        if (time - firstTime <= 60 * 1000) {//一分钟之内三次网络严重异常，弹窗提示退出
                            showNetWorkBusyExitDialog();
                        } else {
                            TROUBLE_LIST.remove(0);
                            TROUBLE_LIST.add(time);
                        }
                    }
                } else {
                    // The label was already red, so this is a continuing red period rather than a
                    // new switch.
                    tvLiveSpeed.setTextColor(colorTrouble);
                    tvLiveSpeed.setTag(colorTrouble);
                    // With nothing recorded, the method returns here, so lastCache keeps its
                    // earlier value for this report.
                    if (TROUBLE_LIST.size() == 0) {
                        return;
                    }
                    // Uses the latest recorded switch, not the oldest. Red still reported 60
                    // seconds or more after that switch offers the exit dialog, and because the
                    // list is unchanged it is offered again on each later red report once the
                    // dialog is gone.
                    long firstTime = TROUBLE_LIST.get(TROUBLE_LIST.size() - 1);
                    long time = System.currentTimeMillis();
                    if (time - firstTime >= 60 * 1000) {//前后两次严重网络异常超过一分钟，也需要弹窗提示退出
                        showNetWorkBusyExitDialog();
                    }
                }
            }
            // Saved after every band, including yellow and red, so the green-jump check always
            // compares against the report just before.
            lastCache = cache;
        }
    }

    /**
     * 网络差的对话框
     */
    private void showNetWorkBusyExitDialog() {
        // PushMainDialogBuilder.dialog is a static shared by its dialogs. If any of them is
        // showing, nothing is shown, so a run of red reports cannot stack exit dialogs.
        if (PushMainDialogBuilder.dialog == null || !PushMainDialogBuilder.dialog.isShowing()) {
            PushMainDialogBuilder.showNetWorkBusyExitDialog(new WeakReference<>(act).get(), new PushMainDialogBuilder.IExitDialogClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick() {
                    // A host in debug status finishes at once. Any other host, including one that
                    // is not an IPushMainWorker, stops the push and gets the settlement dialog.
                    if (act instanceof IPushMainWorker &&
                            ((IPushMainWorker) act).isDebugStatus()) {
                        ((IPushMainWorker) act).iFinishActivity();
                    } else {
                        doStopPush();
                        startAccountDialog(R.string.sl_push_dialog_exit_finish);
                    }
                }
            });
        }
    }

    /**
     * 是否允许设置直播速度
     */
    private boolean jLiveSpeedTextView() {
        // Returns true for VISIBLE or INVISIBLE and false for GONE or before the view exists. An
        // INVISIBLE label is made VISIBLE as a side effect, so the first speed or cache report
        // reveals it.
        boolean is = false;
        if (tvLiveSpeed != null && tvLiveSpeed.getVisibility() != View.GONE) {
            if (tvLiveSpeed.getVisibility() == View.INVISIBLE) {
                tvLiveSpeed.setVisibility(View.VISIBLE);
            }
            is = true;
        }
        return is;
    }

    /**
     * 显示退出结算对话框
     */
    private void startAccountDialog(@StringRes int titleRes) {
        // Only the comment count comes from the host presenter; praise and integral are always
        // passed as 0, and without an IPushMainWorker host the comment count stays 0.
        int comment = 0;
        if (act instanceof IPushMainWorker) {
            comment = ((IPushMainWorker) act).getMainPresenter().getChatMsgCount();
        }
        dismissAccountDialog();
        int praise = 0;
        int integral = 0;
        exit4AccountDialog = PushExit4AccountDialog.newInstance(act, titleRes,
                String.valueOf(bid), integral, praise, comment);
        exit4AccountDialog.setListener(new PushExit4AccountDialog.IClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onFinish() {
                // The dialog's finish action closes the activity only through IPushMainWorker;
                // other hosts stay open.
                if (act instanceof IPushMainWorker) {
                    ((IPushMainWorker) act).iFinishActivity();
                }
            }
        });
        exit4AccountDialog.show();
    }

    /***
     * 取消Dialog
     */
    private void dismissAccountDialog() {
        if (exit4AccountDialog != null && exit4AccountDialog.isShowing()) {
            exit4AccountDialog.dismiss();
        }
    }

    @Override
    public boolean isCameraLandscape() {
        // Always reports landscape for this edition; nothing here depends on the device
        // orientation.
        return true;
    }

    @Override
    public void toast(@StringRes int res) {
        // Messages go through RemindUtils instead of a plain Toast, so they take its styling and
        // behavior.
        RemindUtils.instance.showMessage(act, res);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * RBAC，设置分享按钮是否可见
     *
     * @param visible GONE or VISIBLE
     */
    public void setShareVisible(final int visible) {
        // The button shows only when the "close_share_live" check yields true, sharing is enabled
        // in SmartLivePushComConfig, and the caller asked for VISIBLE. Every other case, including
        // a failed check, uses INVISIBLE rather than GONE, so the button's layout space is kept.
        // The check runs on io and the view change runs on the main thread.
        RbacFactory.Instance.check("close_share_live")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Boolean aBoolean) {
                        RbacFactory.Instance.log("close_share_live:" + aBoolean);
                        if (aBoolean && SmartLivePushComConfig.isShareEnable() && visible == View.VISIBLE) {//计算出来判断时候需要显示出总开关
                            ivLiveShare.setVisibility(View.VISIBLE);
                        } else {
                            ivLiveShare.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        RbacFactory.Instance.log("close_share_live:" + (throwable != null ? throwable.getMessage() : ""));
                        ivLiveShare.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * 显示速度宽控件
     *
     * @param visible GONE or VISIBLE
     */
    public void setSpeedVisible(int visible) {
        // Passing GONE turns off speed and cache updates, because jLiveSpeedTextView refuses a
        // GONE label. VISIBLE or INVISIBLE turns them back on.
        tvLiveSpeed.setVisibility(visible);
    }
}
