/*
 * A settings row whose switch turns @-mention reminders on or off for one conversation. Every
 * constructor inflates the layout and wires the switch. initItem must then be called to take the
 * conversation id from the bundle's "convid" entry and set the switch from the state stored in
 * AtRemindBusiness. Each click writes the switch's new checked state back through AtRemindBusiness
 * for that conversation.
 */
package com.nd.android.im.tmalarm.ui.business.groupAt.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.android.im.tmalarm.ui.business.groupAt.AtRemindBusiness;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Map;

/**
 * 群设置的@消息提醒视图
 */

public class GroupSettingView_AtNotify extends LinearLayout implements IGroupSettingItem {

    private SwitchCompat mScNotify;
    /**
     * Keeps the bundle passed to initItem; only its "convid" entry is read.
     */
    private Map<String, Object> mDetail;
    /**
     * Stays null until initItem runs, so a click before then passes a null id to
     * setNotifyConversation.
     */
    private String mConvId;

    public GroupSettingView_AtNotify(Context context) {
        super(context);
        iniView();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GroupSettingView_AtNotify(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    public GroupSettingView_AtNotify(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    private void iniView() {
        // attachToRoot is true, so the inflated layout becomes this LinearLayout's children and
        // findViewById can locate scSwitch.
        LayoutInflater.from(getContext()).inflate(R.layout.alarm_view_group_setting_item_notify, this, true);
        mScNotify = (SwitchCompat) findViewById(R.id.scSwitch);
        mScNotify.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // isChecked is read inside the click callback, after the switch has already
                // toggled, so the saved value is the new state.
                saveNotify(mScNotify.isChecked());
            }
        });
    }

    private void saveNotify(boolean pChecked) {
        AtRemindBusiness.getInstance().setNotifyConversation(pChecked,mConvId);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void initItem(@NonNull Map<String, Object> bundle) {
        mDetail = bundle;
        // The entry is cast directly to String, so a non-String value throws ClassCastException
        // here.
        mConvId = (String) mDetail.get("convid");
        boolean isNotify = AtRemindBusiness.getInstance().isNotifyConversation(mConvId);
        // setChecked does not trigger the click listener, so setting the stored state does not
        // write it back.
        mScNotify.setChecked(isNotify);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void setOperable(boolean isOperable) {
        // Disabling only blocks user toggling; the checked state set by initItem is kept.
        mScNotify.setEnabled(isOperable);
    }
}
