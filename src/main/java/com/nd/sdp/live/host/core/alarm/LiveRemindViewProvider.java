/*
 * Supplies the remind SDK's view classes for live broadcast alarms and decides, alarm by alarm,
 * whether each one is shown. Only the running state has a pager view; the background,
 * screen-locked and item views return null, and the detail callbacks only log. isNeedShowSync
 * parses the first content text of a ReceiveRunningAlarm as a LiveAlarmBody. It hides the alarm
 * when the broadcast id was already seen in the static bidSet or equals kVLC_CURRENT_BID. It also
 * hides it when the server reports the broadcast by the statuses checked or as missing, and in
 * those two cases it also closes the alarm. Both static fields are shared by every instance, and
 * nothing here clears bidSet.
 */
package com.nd.sdp.live.host.core.alarm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.domainModel.ICheckShowViewProvider;
import com.nd.android.im.remind.sdk.domainModel.IViewOptionalProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.sdp.live.host.core.alarm.bean.LiveAlarmBody;
import com.nd.sdp.live.host.core.alarm.bean.VideoLiveBroadcastAlarm;
import com.nd.sdp.live.host.core.alarm.dao.GetVideoLiveBroadcastAlarmInfoDao;
import com.nd.sdp.live.host.core.alarm.view.LiveRemind_RunningView;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashSet;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveRemindViewProvider implements ICheckShowViewProvider, IViewOptionalProvider {
    private static final  String   TAG                  = "remind_live_provider";
    //相同的直播显示最新的一条
    public static HashSet<String> bidSet = new HashSet<>();
    /**
     * Broadcast id of the live room currently entered, compared as a string. This class only reads
     * it.
     */
    public static String kVLC_CURRENT_BID = "";

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        Log.v(TAG, "getPagerItemView_Running");
        return LiveRemind_RunningView.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        Log.v(TAG, "getPagerItemView_Background");
        return null;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        Log.v(TAG, "getPagerItemView_ScreenLocked");
        return null;
    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(@NonNull Context context) {
        Log.v(TAG, "getAlarmBusinessItemView");
        return null;
    }

    @Override
    public void showRemindRequestDetail(Context pContext, String pRemindID) {
        Log.v(TAG, "showRemindRequestDetail");
    }

    @Override
    public void showAlarmDetail(Context pContext, IAlarm pAlarm) {
        Log.v(TAG, "showAlarmDetail");
    }

    @Override
    public void showAlarmServerDetail(Context pContext, String pAlarmID) {
        Log.v(TAG, "showAlarmServerDetail");
    }

    @Override
    public int getDialogDisplayTime() {
        return 0;
    }

    @Override
    public boolean isNeedShowSync(IAlarm pAlarm) {
        // 检查内容数组的长度
        try {
            // Any alarm that is not a ReceiveRunningAlarm, or that has no content text, falls
            // through to true and is shown.
            if (pAlarm instanceof ReceiveRunningAlarm) {
                ReceiveRunningAlarm mAlarm = (ReceiveRunningAlarm) pAlarm;
                if (mAlarm != null
                        && mAlarm.getContentText() != null
                        && mAlarm.getContentText().size() > 0) {

                    // Only the first content entry is parsed. Malformed JSON throws, and the outer
                    // catch then lets the alarm show.
                    String json = mAlarm.getContentText().get(0).getContent();
                    if (!TextUtils.isEmpty(json)) {
                        java.lang.reflect.Type master = new TypeToken<LiveAlarmBody>() {
                        }.getType();
                        LiveAlarmBody body = new Gson().fromJson(json, master);
                        //如果在抽取的bid列表中包含当前的broadcast id 就return false

                        if (bidSet.contains(body.getBid())) {
                            // A broadcast id seen before is hidden without being closed.
                            return false;
                        }
                        //如果当前bid和进入直播间的bid相等就关闭
                        String a = body.getBid() + "";
                        // Both sides are built with + "", so a null bid becomes the text "null"
                        // and the comparison is purely by string.
                        String b = kVLC_CURRENT_BID + "";
                        if (a.equals(b)) {
                            closeAlarm(mAlarm);
                            return false;
                        }
                        if (bidSet != null) {
                            // The id is recorded before the server lookup, so it stays in the set
                            // even when the alarm is closed just below.
                            bidSet.add(body.getBid());
                        }
                        try {
                            // The DAO call runs on the caller's thread and blocks until the server
                            // answers.
                            VideoLiveBroadcastAlarm broadcastAlarm = new GetVideoLiveBroadcastAlarmInfoDao(body.getBid() + "").get();
                            //如果直播已经结束
                            if (broadcastAlarm.getBroadcast_status() == 4 || broadcastAlarm.getBroadcast_status() == 2) {
                                // Either of these two statuses closes and hides the alarm; any
                                // other status falls through and the alarm is shown.
                                closeAlarm(mAlarm);
                                return false;
                            }
                        } catch (DaoException e) {
                            //直播不存在
                            if (e.getExtraErrorInfo() != null && "IMP/HAS_NO_BORADCAST".equals(e.getExtraErrorInfo().getCode())) {
                                // Only this error code closes the alarm. Other DaoExceptions are
                                // swallowed and the alarm is shown.
                                closeAlarm(mAlarm);
                                return false;
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any other failure is printed and the method falls through to true, so the alarm is
            // shown.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs finish on the io scheduler and ignores both success and failure. isNeedShowSync returns
     * before finish completes, and a null alarm is a no-op.
     */
    public void closeAlarm(ReceiveRunningAlarm mAlarm){
        if (mAlarm != null) {
            mAlarm
                    .finish()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    //关闭成功
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    //关闭失败
                                }
                            });
        }
    }
}
