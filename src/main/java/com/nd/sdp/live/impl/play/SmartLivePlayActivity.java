/*
 * Launches and hosts the live and replay player screens. Static entry points check the network, a
 * cached replay file, the room's login type and RBAC switches, then build an Intent for the
 * concrete player class chosen by the organization's product type. Replay goes startLiveReplay →
 * goLiveReplay (launch mode 1). Live goes startLivePlay → showFillThePassWord → goLivePlay →
 * startActivity (launch mode 0). The static timestamps sStartMillis and sDestoryMillis are shared
 * by every play screen in the process and throttle launches; onDestroy stamps the destroy time,
 * and instances handle back press, orientation and permission results while subclasses supply the
 * abstract UI hooks.
 */
package com.nd.sdp.live.impl.play;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.dao.GetVideoLiveBroadcastDao;
import com.nd.sdp.live.core.play.dao.LiveSeatInDao;
import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.host.core.alarm.LiveRemindViewProvider;
import com.nd.sdp.live.impl.base.PermissionCheckActivity;
import com.nd.sdp.live.impl.list.SmartLiveListActivity;
import com.nd.sdp.live.impl.list.SmartLiveListNodeActivity;
import com.nd.sdp.live.impl.play.infs.ILiveMsgCallback;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindCallback;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 直播/回查播放页面
 */
public abstract class SmartLivePlayActivity extends PermissionCheckActivity implements IActivityInfo,ILiveMsgCallback,UserRemindCallback {
    /**
     * Extra key for the VideoLiveBroadcast in live mode; it is written only by the private
     * startActivity helper.
     */
    protected static final String INTENT_KEY_BROADCAST = "INTENT_KEY_BROADCAST";
    /**
     * Extra key for the ReplayEntity in replay mode; goLiveReplay leaves it out when the entity is
     * null.
     */
    protected static final String INTENT_KEY_REPLAY = "INTENT_KEY_REPLAY";
    /**
     * Extra key for the launch mode: startActivity puts 0 for live, and goLiveReplay puts 1 for
     * replay.
     */
    protected static final String INTENT_KEY_LAUNCH_MODE = "INTENT_KEY_LAUNCH_MODE";
    /**
     * Wall-clock time of the last accepted launch. beforeStart writes it only when its check
     * passes. It is static, so one value is shared across all play screens.
     */
    private static long sStartMillis; //上次启动页面的时间
    /**
     * Written in onDestroy and read by beforeStart; it starts at 0, so the first launch in a
     * process always passes the destroy-gap test.
     */
    private static long sDestoryMillis; //上次销毁页面的时间
    /**
     * Minimum gap between two accepted launches, compared against sStartMillis in beforeStart.
     */
    private final static int reinMillis = 1000; //两次页面启动时间必须大于1s，防止重入
    /**
     * Minimum gap between the last destroy and a new launch, compared against sDestoryMillis in
     * beforeStart.
     */
    private final static int releaseMillis = 600; //页面启动时必须等待页面销毁完成且间隔不小于600ms
    /**
     * When true, a back press in landscape only shows a toast and neither rotates nor closes the
     * screen; it is public so other code can toggle it.
     */
    public boolean isRTCStatus = false;     //是否连麦状态

    /**
     * The body never runs because Boolean.FALSE unboxes to false; the statement only keeps a
     * compile-time reference to ImAppFix.
     */
    public SmartLivePlayActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The subclass gets the first chance to consume the press. If it does not, landscape either
     * stays (while isRTCStatus is set) or rotates to portrait through orientation(), so only a
     * portrait back press reaches super and closes the screen.
     */
    @Override
    public void onBackPressed() {
        if(!onChildInterruptBackPressed()){
            //全屏状态退出全屏
            if(isFullScreen()){
                if( isRTCStatus  ){
                    Toast.makeText(this, "您正在连麦中，请先断开连麦", Toast.LENGTH_SHORT).show();
                }else {
                    orientation();
                }
            }else{
                //退出
                super.onBackPressed();
            }
        }
    }

    /**
     * 子类中拦截 onBackPressed 方法
     * @return 在子类处理点击事件，则返回true，拦截。否则返回false，不拦截
     */
    public abstract boolean onChildInterruptBackPressed();

    /**
     * 是横屏
     * @return 返回是否横屏
     */
    protected boolean isFullScreen(){
        // Compares the requested orientation, not the measured one, and only the exact LANDSCAPE
        // constant counts, so sensor-landscape or unspecified requests return false.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }


    /**
     * 横竖屏切换
     */
    public void orientation(){
        // Toggles by the requested orientation: a LANDSCAPE request becomes PORTRAIT, and any
        // other value, including unspecified, becomes LANDSCAPE.
        if(isFullScreen()){
            AppDebugUtils.logd(getClass().getSimpleName(),"reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_PORTRAIT");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            AppDebugUtils.logd(getClass().getSimpleName(),"reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_LANDSCAPE");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stamps the destroy time after super returns, so a launch within 600 ms of this point is
        // rejected by beforeStart; the current-room id reset here is the one startActivity sets.
        sDestoryMillis = System.currentTimeMillis();
        //置空当前直播间
        LiveRemindViewProvider.kVLC_CURRENT_BID = "";
    }

    /**
     * 合法判定：必须同时满足以下条件
     * 1.当前时间与上次页面销毁时间差 >= 600ms, 防止启动页面时前端页面还没销毁完成
     * 2.当前时间与上次页面启动时间差 >= 1000ms, 防止重入
     * @return 是否合法
     */
    private static boolean beforeStart(Context ctx) {
        // Both gaps must hold. Example with now = T: if the last destroy was at T-500, the check
        // fails whatever sStartMillis is; if the last start was at T-1200 and the last destroy at
        // T-700, it passes and sStartMillis becomes T.
        boolean valid = System.currentTimeMillis() - sDestoryMillis >= releaseMillis && System.currentTimeMillis() - sStartMillis >= reinMillis;
        // Only accepted launches move the start stamp, so rapid rejected attempts do not keep
        // extending the 1000 ms window.
        if (valid) {
            sStartMillis = System.currentTimeMillis();
        }
        return valid;
    }

    /**
     * 跳转回看页面
     * @param ctx
     * @param rid
     */
    public static void startLiveReplay(Context ctx, String rid) {
        // Wraps a bare id into an entity that has only its replay id set, then follows the same
        // path as a full entity.
        ReplayEntity replayEntity = new ReplayEntity();
        replayEntity.setReplay_id(rid);
        startLiveReplay(ctx, replayEntity);
    }

    /**
     * 跳转回看页面
     * @param ctx
     * @param replayEntity
     */
    public static void startLiveReplay(final Context ctx, final ReplayEntity replayEntity) {
        // Offline stops with a message. On Wi-Fi it skips straight to goLiveReplay at the end. On
        // another network it first looks for a downloaded copy and otherwise asks or warns.
        final NetworkChecker tempNet = new NetworkChecker(ctx);
        if (!tempNet.isOnline(ctx.getApplicationContext())) {
            RemindUtils.instance.showMessage(ctx, R.string.live_remind_net_is_off_line);
            return;
        } else if (!tempNet.isWifi(ctx.getApplicationContext())) {
            // Any exception while reading or parsing the cached entry is swallowed, so a bad cache
            // simply falls through to the dialog or toast path below.
            try {
                // Preferences are keyed by the replay id as a string. The stored value is a JSON
                // map, and a LocalPath entry naming an existing file lets the replay start without
                // the mobile-data prompt.
                SharedPreferencesUtil useing = new SharedPreferencesUtil(ctx);
                // String concatenation turns a null replay id into the key "null" rather than
                // throwing.
                String jsonString = useing.getString("" + replayEntity.getReplay_id());
                boolean isGo = false;
                if (!TextUtils.isEmpty(jsonString)) {
                    Map replaylist = JsonUtils.json2map(jsonString);
                    if (replaylist.containsKey("LocalPath") ) {
                        String localPath = replaylist.get("LocalPath").toString();
                        if(!TextUtils.isEmpty(localPath)){
                            File file = new File(localPath);
                            if (file.exists()) {
                                isGo = true;
                            }
                        }
                    }
                }
                // A local file exists, so the replay launches directly and the network warning is
                // skipped.
                if (isGo) {
                    goLiveReplay(ctx, replayEntity);
                    return;
                }
            } catch (Exception e) {
            }

            // Only the two list screens get a confirm dialog. Any other context gets a toast and
            // then continues to goLiveReplay without asking.
            if (ctx instanceof SmartLiveListActivity || ctx instanceof SmartLiveListNodeActivity) {
                AlertDialog dlg = new AlertDialog.Builder(ctx)
                        .setMessage(R.string.live_network_confirm_start_task)
                        .setPositiveButton(R.string.live_network_go_on, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goLiveReplay(ctx, replayEntity);
                            }
                        }).setNegativeButton(R.string.live_network_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                // Dialog buttons exist only after show(), so the colour changes below must follow
                // it.
                dlg.show();
                dlg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                        ctx.getResources().getColor(
                                R.color.color14));
                dlg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                        ctx.getResources().getColor(
                                R.color.color14));
                // Returns so that the goLiveReplay call at the end does not run; the launch now
                // waits for the positive button.
                return;
            } else {
                // This is only a warning; execution falls through to the goLiveReplay call after
                // the if block.
                RemindUtils.instance.showMessage(ctx,
                        R.string.live_network_toast);
            }
        }
        goLiveReplay(ctx, replayEntity);
    }

    /**
     * Runs the "close_watch_replay" RBAC check on the io scheduler and handles the result on the
     * main thread. If the check returns true, the launch passes through beforeStart and is
     * silently dropped when throttled. A false result or an error shows the no-permission message.
     */
    public static void goLiveReplay(final Context ctx, final ReplayEntity obj) {
        // 增加权限判断

        RbacFactory.Instance.check("close_watch_replay")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        RbacFactory.Instance.log("close_watch_replay:" + aBoolean);
                        if (aBoolean) {
                            if (beforeStart(ctx)) {
                                // The same PlayActivityStack.clear() runs before the live launch
                                // in startActivity, so both modes clear it before starting a new
                                // player.
                                PlayActivityStack.clear();
                                Intent it = new Intent(ctx, getActivityClass());
                                it.putExtra(INTENT_KEY_LAUNCH_MODE, 1);
                                if (obj != null) {
                                    it.putExtra(INTENT_KEY_REPLAY, obj);
                                }
                                // Starting an activity from a non-Activity context, such as an
                                // application or service context, requires FLAG_ACTIVITY_NEW_TASK
                                // on Android.
                                if (!(ctx instanceof Activity)) {
                                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                ctx.startActivity(it);
                            }
                        } else {
                            RemindUtils.instance.showMessage(ctx, R.string.live_no_permission);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure of the check is logged with its message, or an empty string when
                        // the throwable is null, and treated the same as a denied permission.
                        RbacFactory.Instance.log("close_watch_replay:" + (throwable != null ? throwable.getMessage() : ""));
                        RemindUtils.instance.showMessage(ctx, R.string.live_no_permission);
                    }
                });


    }


    /**
     * 观看直播，启动新页面，设置播放源等
     * @param ctx
     * @param bid
     */
    public static void startLivePlay(Context ctx, String bid) {
        //rbac 判断
        rbacStartLivePlay(ctx, bid );
    }


    /**
     * A null or empty bid shows the load-fail message. Otherwise it builds an entity holding only
     * the bid; the full room details are fetched later in showFillThePassWord.
     */
    private static void rbacStartLivePlay(final Context ctx, final String bid ) {

        if (TextUtils.isEmpty(bid) ){
            RemindUtils.instance.showMessage(ctx, R.string.live_remind_load_fail_load_fail);
        }else{
            VideoLiveBroadcast obj = new VideoLiveBroadcast();
            obj.setBid(bid);
            startLivePlay(ctx, obj);
        }

    }

    /**
     * 观看直播，启动新页面，设置播放源等
     * @param ctx
     * @param videoLiveBroadcast
     */
    public static void startLivePlay(final Context ctx, final VideoLiveBroadcast videoLiveBroadcast) {


        // A null entity is ignored silently. Unlike the replay path, there is no cached-file
        // shortcut, and the mobile-data dialog is shown for any context rather than only list
        // screens.
        if (videoLiveBroadcast != null) {
            final NetworkChecker tempNet = new NetworkChecker(ctx);
            if (!tempNet.isOnline(ctx.getApplicationContext())) {
                RemindUtils.instance.showMessage(ctx, R.string.live_remind_net_is_off_line);
            } else if (!tempNet.isWifi(ctx.getApplicationContext())) {
                AlertDialog dlg = new AlertDialog.Builder(ctx)
                        .setMessage(R.string.live_network_confirm_start_task)
                        .setPositiveButton(R.string.live_network_go_on, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showFillThePassWord(ctx, videoLiveBroadcast,false);
                            }
                        }).setNegativeButton(R.string.live_network_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dlg.show();
                dlg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                        ctx.getResources().getColor(
                                R.color.color14));
                dlg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                        ctx.getResources().getColor(
                                R.color.color14));
            } else {
                showFillThePassWord(ctx, videoLiveBroadcast,false);
            }
        }
    }
    /**
     * Fetches fresh room details by bid. The callback parameter shadows the outer
     * videoLiveBroadcast, so the login type and every later goLivePlay use the server's copy. The
     * flag is false on the first entry and true when goLivePlay re-enters after an
     * IMP/NOT_BIND_INVITE_CODE error.
     */
    public static void showFillThePassWord(final Context context,final VideoLiveBroadcast videoLiveBroadcast, final boolean isNeedShowEnterInvite_code) {
        //获取直播间详情判断登录类型
        new GetVideoLiveBroadcastDao(videoLiveBroadcast.getBid())
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<VideoLiveBroadcast>() {
                            @Override
                            public void call(final VideoLiveBroadcast videoLiveBroadcast) {
                                // For login type 1, a password is asked for on every entry,
                                // whatever the flag says.
                                if (videoLiveBroadcast.getLogin_type() == 1) { //密码到教室
                                    // 创建提示框
                                    final EditText inputPassword = new EditText(context);
                                    inputPassword.setMaxLines(1);
                                    inputPassword.setSingleLine(true);
                                    //创建提醒框
                                    String titleString = context.getString(R.string.live_dialog_please_input_the_broadcast_password);
                                    AlertDialog builder = new AlertDialog.Builder(context)
                                            .setTitle(titleString)
                                            .setView(inputPassword)
                                            .setNegativeButton(R.string.live_common_cancel, null)
                                            .setPositiveButton(R.string.live_common_confirm, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    String passWord = inputPassword.getText().toString().trim();
                                                    // The input is trimmed, so a blank or
                                                    // whitespace-only entry only shows a message; the
                                                    // AlertDialog button still dismisses the dialog, and
                                                    // the user has to start again.
                                                    if (TextUtils.isEmpty(passWord)) {
                                                        RemindUtils.instance.showMessage(context, R.string.live_dialog_password_cannot_be_empty);
                                                    }else {
                                                        goLivePlay(context, videoLiveBroadcast, passWord, isNeedShowEnterInvite_code);
                                                    }
                                                }
                                            }).show();
                                    builder.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.color14));
                                    builder.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.color14));
                                }else if (videoLiveBroadcast.getLogin_type() == 2){ //邀请到教室
                                    if (!isNeedShowEnterInvite_code){
                                        goLivePlay(context, videoLiveBroadcast, null, isNeedShowEnterInvite_code);
                                    }else {
                                        // 创建提示框
                                        final EditText inputPassword = new EditText(context);
                                        inputPassword.setMaxLines(1);
                                        inputPassword.setSingleLine(true);

                                        //创建提醒框
                                        String titleString = context.getString(R.string.live_dialog_please_input_the_broadcast_invite_code);
                                        AlertDialog builder = new AlertDialog.Builder(context)
                                                .setTitle(titleString)
                                                .setView(inputPassword)
                                                .setNegativeButton(R.string.live_common_cancel, null)
                                                .setPositiveButton(R.string.live_common_confirm, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        String passWord = inputPassword.getText().toString().trim();
                                                        if (TextUtils.isEmpty(passWord)) {
                                                            RemindUtils.instance.showMessage(context, R.string.live_dialog_invitation_code_cannot_be_empty);
                                                        } else {
                                                            goLivePlay(context, videoLiveBroadcast, passWord, isNeedShowEnterInvite_code);
                                                        }
                                                    }
                                                }).show();
                                        builder.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.color14));
                                        builder.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.color14));
                                    }
                                }else if(videoLiveBroadcast.getLogin_type() == 0){
                                    // Login type 0 joins without a credential. Any login type
                                    // other than 0, 1 or 2 falls through every branch, and nothing
                                    // happens.
                                    goLivePlay(context, videoLiveBroadcast, null, isNeedShowEnterInvite_code);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Only IMP/HAS_NO_BROADCAST produces a user message; other errors
                                // are silent to the user. Every error is reported through
                                // VLCEventDao with the throwable's raw message.
                                String errorMsg = throwable.getMessage();
                                if (throwable instanceof DaoException) {
                                    DaoException daoException = (DaoException) throwable;
                                    if (daoException.getExtraErrorInfo() != null) {
                                        if ("IMP/HAS_NO_BROADCAST".equals(daoException.getExtraErrorInfo().getCode())) {
                                            RemindUtils.instance.showMessage(context, R.string.live_error_tip_no_boradcast);
                                        }
                                    }
                                }

                                String liveText = context.getResources().getString(R.string.live_list_tab_living);
                                // Builds the report title by formatting the in-watch string with
                                // the live-tab text; the report then reads "title:errorMsg".
                                String liveTitle = String.format(context.getResources().getString(R.string.live_list_in_watch), liveText);
                                String message = String.format("%s:%s", liveTitle, errorMsg);
                                VLCEventDao.reportError(message);
                            }
                        }
                );
    }

    /**
     * onErrorReturn turns an RBAC failure into false. flatMap then maps false to a null item, a
     * throttle-approved true to the seat request, and a throttled true to an empty LiveSeatResp.
     * The whole chain subscribes on io and delivers on the main thread.
     */
    private static void goLivePlay(final Context ctx, final VideoLiveBroadcast videoLiveBroadcast,final String passWord, final Boolean NeedInvite_code) {
        // 增加权限判断
        RbacFactory.Instance.check("close_watch_live")
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        RbacFactory.Instance.log("close_watch_live:" + (throwable != null ? throwable.getMessage() : ""));
                        return false;
                    }
                })
                .flatMap(new Func1<Boolean, Observable<LiveSeatResp>>() {
                    @Override
                    public Observable<LiveSeatResp> call(Boolean aBoolean) {
                        RbacFactory.Instance.log("close_watch_live = " + aBoolean);
                        if (!aBoolean) {
                            // A null item, rather than an error, is what the subscriber reads as
                            // "no permission".
                            return Observable.just(null);
                        } else if (beforeStart(ctx)) {
                            // The bid goes as a string along with the login type. The password is
                            // null for type 0 and for type 2 without a code, and the invite flag
                            // tells the request whether a code is being supplied.
                            return new LiveSeatInDao().getObservable(String.valueOf(videoLiveBroadcast.getBid()), videoLiveBroadcast.getLogin_type(),passWord,NeedInvite_code);
                        } else {
                            // A throttled attempt emits a fresh LiveSeatResp; the subscriber
                            // starts the screen only if that object's hid is non-empty.
                            return Observable.just(new LiveSeatResp());
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<LiveSeatResp>() {
                            @Override
                            public void call(LiveSeatResp liveSeatResp) {
                                // A null response shows the no-permission message, a response with
                                // an empty hid does nothing, and only a non-empty hid opens the
                                // player.
                                if (liveSeatResp == null) {
                                    RemindUtils.instance.showMessage(ctx, R.string.live_no_permission);
                                    return;
                                } else if (!TextUtils.isEmpty(liveSeatResp.getHid())) {
                                    startActivity(ctx, videoLiveBroadcast, liveSeatResp);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                // errorMsg starts as the raw message, and each recognised code
                                // swaps in its localised text for the report.
                                // IMP/USER_IN_BLACKLIST shows the no-access tip but reports the
                                // no-role text. IMP/NOT_BIND_INVITE_CODE reopens the prompt and
                                // keeps the raw message.
                                String errorMsg = throwable.getMessage();
                                if (throwable instanceof DaoException) {
                                    DaoException daoException = (DaoException) throwable;
                                    if (daoException.getExtraErrorInfo() != null) {
                                        if ("IMP/WATCH_LIMIT".equals(daoException.getExtraErrorInfo().getCode())) {
                                            RemindUtils.instance.showMessage(ctx, R.string.live_error_tip_watch_limit);
                                            errorMsg = ctx.getResources().getString(R.string.live_error_tip_watch_limit);
                                        } else if ("IMP/HAS_END".equals(daoException.getExtraErrorInfo().getCode())) {
                                            RemindUtils.instance.showMessage(ctx, R.string.live_error_tip_has_end);
                                            errorMsg = ctx.getResources().getString(R.string.live_error_tip_has_end);
                                        } else if ("IMP/HAS_NO_BROADCAST".equals(daoException.getExtraErrorInfo().getCode())) {
                                            RemindUtils.instance.showMessage(ctx, R.string.live_error_tip_no_boradcast);
                                            errorMsg = ctx.getResources().getString(R.string.live_error_tip_no_boradcast);
                                        }else if ("IMP/HAS_NO_ROLE".equals(daoException.getExtraErrorInfo().getCode())) {
                                            // This branch alone uses a short Toast directly
                                            // instead of RemindUtils.
                                            Toast.makeText(ctx,R.string.live_error_tip_no_role, Toast.LENGTH_SHORT).show();
                                            errorMsg = ctx.getResources().getString(R.string.live_error_tip_no_role);
                                        } else if ("IMP/USER_IN_BLACKLIST".equals(daoException.getExtraErrorInfo().getCode())) {
                                            String tipString = ctx.getResources().getString(R.string.live_chat_room_no_access_to_the_room);
                                            RemindUtils.instance.showMessage(ctx, tipString);
                                            errorMsg = ctx.getResources().getString(R.string.live_error_tip_no_role);
                                        }else if ("IMP/PASSWORD_ERROR".equals(daoException.getExtraErrorInfo().getCode())) {   //密码错误
                                            String tipString = ctx.getResources().getString(R.string.live_chat_room_password_error_to_the_room);
                                            RemindUtils.instance.showMessage(ctx, tipString);
                                            errorMsg = ctx.getResources().getString(R.string.live_chat_room_password_error_to_the_room);
                                        }else if ("IMP/NOT_BIND_INVITE_CODE".equals(daoException.getExtraErrorInfo().getCode())) {   //未填写邀请码
                                            // Re-enters with the flag set to true, so a type-2
                                            // room now prompts for an invite code, and the entered
                                            // code runs goLivePlay again.
                                            showFillThePassWord(ctx, videoLiveBroadcast,true);
                                        }else if ("IMP/HAS_BIND_INVITE_CODE".equals(daoException.getExtraErrorInfo().getCode())) { //已绑定过邀请码
                                            String tipString = ctx.getResources().getString(R.string.live_chat_room_invitation_code_has_been_bound_to_the_room);
                                            RemindUtils.instance.showMessage(ctx, tipString);
                                            errorMsg = ctx.getResources().getString(R.string.live_chat_room_invitation_code_has_been_bound_to_the_room);
                                        }else if ("IMP/INVITE_CODE_ERROR".equals(daoException.getExtraErrorInfo().getCode())) {       //邀请码错误
                                            String tipString = ctx.getResources().getString(R.string.live_chat_room_invitation_code_error_to_the_room);
                                            RemindUtils.instance.showMessage(ctx, tipString);
                                            errorMsg = ctx.getResources().getString(R.string.live_chat_room_invitation_code_error_to_the_room);
                                        }
                                        // Any DaoException that carries extra info is reported and
                                        // ends here, including codes not listed above, so the
                                        // player is never opened for it.
                                        String liveText = ctx.getResources().getString(R.string.live_list_tab_living);
                                        String liveTitle = String.format(ctx.getResources().getString(R.string.live_list_in_watch), liveText);
                                        String message = String.format("%s:%s", liveTitle, errorMsg);
                                        VLCEventDao.reportError(message);
                                        return;
                                    }
                                }
                                // Errors that are not a DaoException, or a DaoException without
                                // extra info, still open the player, with a seat response whose
                                // hid is set to "0".
                                LiveSeatResp seatResp = new LiveSeatResp();
                                seatResp.setHid("0");
                                startActivity(ctx, videoLiveBroadcast, seatResp);
                            }
                        }
                );
    }

    /**
     * Logs a watch event and copies the seat hid into the broadcast entity so the player receives
     * it through the extra. It also records the bid as the current room, which onDestroy clears
     * again, and starts the player with launch mode 0.
     */
    private static void startActivity(Context ctx, VideoLiveBroadcast videoLiveBroadcast, LiveSeatResp liveSeatResp) {
        VLCEventDao.onEvent("vlc_live_watch", "看直播");
        PlayActivityStack.clear();
        videoLiveBroadcast.setSeat_hid(liveSeatResp.getHid());
        Intent it = new Intent(ctx, getActivityClass());
        it.putExtra(INTENT_KEY_LAUNCH_MODE, 0);
        if (videoLiveBroadcast != null) {
            it.putExtra(INTENT_KEY_BROADCAST, videoLiveBroadcast);
        }
        if (!(ctx instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        //设置当前直播间
        LiveRemindViewProvider.kVLC_CURRENT_BID =  videoLiveBroadcast.getBid();
        ctx.startActivity(it);
    }

    /**
     * Example: a PRODUCT_TYPE of 2 launches EntertainmentLivePlayActivity, and any other value,
     * including 0, launches EnterpriseLivePlayActivity.
     */
    private static Class getActivityClass() {
        return GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2L
                ?  EntertainmentLivePlayActivity.class : EnterpriseLivePlayActivity.class;
    }

    /**
     * Reports the requested orientation, which is the same value isFullScreen compares, not the
     * current device orientation.
     */
    @Override
    public int getScreenOrientation() {
        return getRequestedOrientation();
    }

    /**
     * An empty callback body by default; subclasses may override it to react.
     */
    @Override
    public void onSetVideoLiveBroadcast(VideoLiveBroadcast videoLiveBroadcast) {


    }

    /**
     * An empty callback body by default; overriding is optional.
     */
    @Override
    public void onShowUserRemindPre(boolean isHasChanged, VideoLiveBroadcast videoLiveBroadcast ,String extraMsg) {

    }
    /**
     * 设置工具条是否可见
     * @param visible
     */
    public abstract void setToolsBarPushAnimation(boolean visible);
    /**
     * 聊天框 是否显示
     * @param visible
     */
    public abstract void setLandscapeChatFragmentPushAnimation (boolean visible);
    /**
     * 工具条是否可见
     * @return
     */
    public abstract boolean getToolsBarVisibility();
    /**
     * 软键盘是否显示
     * @return
     */
    public abstract boolean isKeyboardShown();

    /**
     * 显示文字（如清晰度）
     * @param text
     */
    public abstract void notifyWatchTypeText(String text);
    public abstract void replayLoadComplete(ReplayEntity replayEntity);
    public abstract void notifyChatRoomMember(String action,boolean isJoin);
    public abstract void notifyChatRoomMsg(String senderid, String body, BaseException e);

    /**
     * Passes every touch straight to the superclass; it exists only as an override point.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }



    /**
     * PermissionCheckActivity receives these three runtime permissions to request: storage write,
     * camera and microphone.
     */
    @Override
    public String[] registerPermission(){
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
    }
    /**
     * When isSending is false, a known permission gets its specific message, while a null or any
     * other permission gets none. In every such case the screen then finishes.
     */
    @Override
    public void onPermissionsResult(boolean isSending, String permission) {
        if( !isSending ) {

            if( permission != null ){
                if(permission.equals(Manifest.permission.CAMERA)){
                    RemindUtils.instance.showMessage(getApplication(), R.string.live_permission_miss_camera);
                } else if(permission.equals(Manifest.permission.RECORD_AUDIO)){
                    RemindUtils.instance.showMessage(getApplication(), R.string.live_permission_miss_record);
                } else if( permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    RemindUtils.instance.showMessage(getApplication(),R.string.live_permission_miss_external_storage);
                }
            }

            // The screen finishes whenever isSending is false, whichever permission was reported.
            SmartLivePlayActivity.this.finish();//无权限，销毁当前页面，停止播放
        }
    }

    public abstract void notifyReplayDownloadViewStatus(String playPath);
}
