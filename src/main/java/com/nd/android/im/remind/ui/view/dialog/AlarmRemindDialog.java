package com.nd.android.im.remind.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog that shows the alarms that are ringing: the newest alarm's page (the business's
 * pager item view for the dialog's position: centre while the app runs, top in the background,
 * bottom on the lock screen).
 */
public class AlarmRemindDialog extends Dialog {

    private static final String TAG = "AlarmRemindDialog";

    private final List<BaseReceiveAlarm> mAlarms = new ArrayList<>();
    private final FrameLayout mContainer;
    private int mGravityType;
    private int mWindowsType;

    public AlarmRemindDialog(@NonNull Context context, @NonNull BaseReceiveAlarm alarm, int gravityType, int windowsType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContainer = new FrameLayout(context);
        setContentView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);
        setDialogStatusType(gravityType, windowsType);
        addAlarm(alarm);
    }

    public int getGravityType() {
        return mGravityType;
    }

    /**
     * Moves the dialog (top, centre, bottom) and sets its window type; the shown page is made
     * again for the new position.
     */
    public void setDialogStatusType(int gravityType, int windowsType) {
        mGravityType = gravityType;
        mWindowsType = windowsType;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravityType);
            if (windowsType != 0) {
                window.setType(windowsType);
            }
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        refresh();
    }

    /**
     * Shows the alarm in front; an alarm already held (same id) is replaced.
     */
    public void addAlarm(@NonNull BaseReceiveAlarm alarm) {
        removeById(alarm);
        mAlarms.add(alarm);
        refresh();
    }

    /**
     * @return false when the dialog does not hold the alarm
     */
    public boolean removeAlarm(@NonNull BaseReceiveAlarm alarm) {
        boolean removed = removeById(alarm);
        if (removed) {
            if (mAlarms.isEmpty()) {
                dismiss();
            } else {
                refresh();
            }
        }
        return removed;
    }

    public int getItemCount() {
        return mAlarms.size();
    }

    private boolean removeById(BaseReceiveAlarm alarm) {
        for (int i = 0; i < mAlarms.size(); i++) {
            BaseReceiveAlarm held = mAlarms.get(i);
            if (held == alarm || (held.getAlarmID() != null && held.getAlarmID().equals(alarm.getAlarmID()))) {
                mAlarms.remove(i);
                return true;
            }
        }
        return false;
    }

    private void refresh() {
        if (mContainer == null) {
            return;
        }
        mContainer.removeAllViews();
        if (mAlarms.isEmpty()) {
            return;
        }
        int index = mAlarms.size() - 1;
        BaseReceiveAlarm alarm = mAlarms.get(index);
        AlarmPagerItemView_Base page = createPage(alarm);
        if (page != null) {
            page.setData(alarm, mAlarms.size(), index);
            mContainer.addView(page);
        }
    }

    private AlarmPagerItemView_Base createPage(BaseReceiveAlarm alarm) {
        IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(alarm.getBizCode());
        IViewProvider provider = business == null ? null : business.getViewProvider();
        if (provider == null) {
            return null;
        }
        Class<? extends AlarmPagerItemView_Base> pageClass;
        if (mGravityType == Gravity.TOP) {
            pageClass = provider.getPagerItemView_Background();
        } else if (mGravityType == Gravity.BOTTOM) {
            pageClass = provider.getPagerItemView_ScreenLocked();
        } else {
            pageClass = provider.getPagerItemView_Running();
        }
        if (pageClass == null) {
            return null;
        }
        try {
            return pageClass.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            Log.w(TAG, "can't make the alarm page " + pageClass.getName() + ": " + e);
            return null;
        }
    }
}
