/*
 * Builds the group chat setting row for notice reminders: a switch, plus a container that holds an
 * editable remind setting group. The switch shows or hides the container when tapped, and isValid
 * reports whether it is on. setData stores the group id and builds the setting group, which lets
 * the user pick reminders from that group and set time and method. setData must be called before
 * getRemindSettingBean or onSelectReminderResult, because both use the setting group that it
 * creates.
 */
package com.nd.android.im.tmalarm.ui.business.groupNotice.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.android.im.remindview.remindItem.RemindItemSettingGroup;
import com.nd.app.factory.goodquestion.R;

import java.util.List;

/**
 * 群聊设置——通知提醒
 */

public class GroupSettingView_NoticeNotify extends LinearLayout {

    /**
     * Group whose members are offered as reminders; it is read only when setData builds the
     * setting group.
     */
    private String mGroupId;

    private LinearLayout mLlSettingGroup;
    private RemindItemSettingGroup mSettingGroup;
    private SwitchCompat mScNotify;

    public GroupSettingView_NoticeNotify(Context context) {
        super(context);
        // Each constructor inflates the layout so the view works from code and from XML alike.
        iniView();
    }

    public GroupSettingView_NoticeNotify(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    public GroupSettingView_NoticeNotify(Context context, @Nullable AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    private void iniView() {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // findViewById below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.alarm_view_group_notice_notify, this,
                                                  true);

        mLlSettingGroup = (LinearLayout) findViewById(R.id.llSettingGroup);
        mScNotify = (SwitchCompat) findViewById(R.id.scSwitch);

        // A click listener, not a checked-change listener, so only user taps toggle the container;
        // setChecked from code leaves the visibility alone.
        mScNotify.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScNotify.isChecked()) {
                    mLlSettingGroup.setVisibility(VISIBLE);
                } else {
                    mLlSettingGroup.setVisibility(GONE);
                }
            }
        });
    }

    public void setData(String pGroupId) {
        mGroupId = pGroupId;

        initSettingGroup();
    }

    /**
     * Each call adds another setting group to the container, so calling setData twice shows two
     * groups.
     */
    private void initSettingGroup() {
        RemindItemBuilder builder = new RemindItemBuilder("IM_GROUP_NOTICE_REMIND")
                .showReminderFromGroup(mGroupId)
                .showRemindTime()
                .showRemindMethod()
                .editable();
        mSettingGroup = builder.build(getContext());
        mLlSettingGroup.addView(mSettingGroup);
    }


    /**
     * Returns null when the setting group cannot bind its input into a remind parameter.
     */
    public RemindSettingBean getRemindSettingBean() {
        if (!mSettingGroup.bindParam())
            return null;

        return mSettingGroup.getRemind();
    }

    /**
     * Forwards the reminders picked on the selection screen to the setting group.
     */
    public void onSelectReminderResult(List<String> result) {
        mSettingGroup.onSelectReminderResult(result);
    }

    public boolean isValid() {
        return mScNotify.isChecked();
    }

    public void setInvalid() {
        // Hides the container explicitly, because setChecked does not trigger the click listener
        // that normally does this.
        mScNotify.setChecked(false);
        mLlSettingGroup.setVisibility(GONE);
    }

}
