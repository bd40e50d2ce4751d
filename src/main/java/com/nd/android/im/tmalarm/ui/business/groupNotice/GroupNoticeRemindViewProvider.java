/*
 * Supplies the group notice reminder UI: a centred dialog while the app is running or in the
 * background, a bottom dialog on the lock screen, and a title taken from a string resource.
 * isNeedShowSync decides whether an incoming alarm is shown. It reads the "gid" written into the
 * extension of the alarm's first content text, looks up the group and its conversation, and, when
 * the conversation is muted, defers to the setting in NoticeRemindBusiness.isNoDisturb. Detail
 * pages, the list title and the business item view are left empty or null, and no add menu is
 * shown.
 */
package com.nd.android.im.tmalarm.ui.business.groupNotice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.sdk.utils.ExceptionUtils;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.android.im.tmalarm.ui.business.groupNotice.view.GroupNoticeRemindDialog_Bottom;
import com.nd.android.im.tmalarm.ui.business.groupNotice.view.GroupNoticeRemindDialog_Center;
import com.nd.app.factory.goodquestion.R;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_NoDisturb;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupNoticeRemindViewProvider implements ITitledViewProvider {
    private static final String TAG = "REMIND_BUSINESS";

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        return GroupNoticeRemindDialog_Center.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return GroupNoticeRemindDialog_Center.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        return GroupNoticeRemindDialog_Bottom.class;
    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(@NonNull Context context) {
        return null;
    }

    @Override
    public void showRemindRequestDetail(Context pContext, String pRemindID) {

    }

    @Override
    public void showAlarmDetail(Context pContext, IAlarm pAlarm) {

    }

    @Override
    public void showAlarmServerDetail(Context pContext, String pAlarmID) {

    }

    @Override
    public boolean isNeedShowSync(IAlarm pAlarm) {
        // Used only to identify the alarm in log and error messages.
        String alarmInfo = "alarmId=" + pAlarm.getAlarmID() + ",remindId=" + pAlarm.getRemindID();
        List<AlarmContentText> textList = pAlarm.getContentText();
        // Only the first content text is read; alarms with no content are reported and still
        // shown.
        if (textList.size() > 0) {
            AlarmContentText content = textList.get(0);
            String extension = content.getExtension();
            try {
                JSONObject jExtension = new JSONObject(extension);
                // optLong yields 0 when "gid" is absent or not numeric.
                long gid = jExtension.optLong("gid");


                Group group = _IMManager.instance.getMyGroups().getGroup(gid);
                // A missing group or conversation does not suppress the alarm; it is logged and
                // shown.
                if (group == null) {
                    Log.e(TAG, "received an alarm but group not exists: " + alarmInfo
                            + ",extension=" + extension);
                    return true;
                }
                IConversation conversation = _IMManager.instance.getConversation(group.getConvid());
                if (conversation == null) {
                    Log.e(TAG, "received an alarm but conversation not exists: " + alarmInfo
                                    + ",extension=" + extension);
                    return true;
                }

                IConversationExt_NoDisturb extra = conversation.getExtraInfo(IConversationExt_NoDisturb.class);
                // A conversation without no-disturb info is treated as not muted, so the alarm is
                // shown.
                if (extra == null) {
                    return true;
                }
                // Only muted conversations consult the config; unmuted ones fall through to the
                // final true.
                if (extra.isNoDisturb()) {//免打扰
                    // Trace: muted and config "true" gives false, so the alarm is cancelled; muted
                    // and config "false" gives true, so it is shown.
                    if (NoticeRemindBusiness.getInstance().isNoDisturb()) {
                        Log.d(TAG, "cancel alarm by no disturb");
                        return false;
                    } else {
                        Log.d(TAG,"show alarm by config 'im_group_notice_notify_no_disturb'");
                        return true;
                    }
                }

            } catch (JSONException pE) {
                // A malformed extension is reported with level 2, and the alarm is still shown.
                pE.printStackTrace();
                String message = "received an alarm with error extension:" + alarmInfo
                        + ",extension=" + extension;
                ExceptionUtils.uploadError(NoticeRemindBusiness.BIZ_CODE, 2, message, new Throwable(pE));
            }

        } else {
            // No content is reported with level 1.
            String message = "received an alarm with no content:" + alarmInfo;
            ExceptionUtils.uploadError(NoticeRemindBusiness.BIZ_CODE, 1, message, new Throwable(message));
        }
        return true;
    }

    @Override
    public String getRemindListTitle(Context pContext) {
        return null;
    }

    @Override
    public String getRemindTitle(Context pContext) {
        // Also used by GroupNoticeEditLifeCycleImpl.onSubmit as the title of the reminder it
        // creates.
        return pContext.getString(R.string.im_remind_group_notice_changed);
    }

    @Override
    public boolean showAddMenu() {
        return false;
    }

}
