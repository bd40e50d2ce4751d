/*
 * Shows a fixed-width, untitled maintenance notice dialog. Its message and the visibility of its
 * "don't show again" checkbox come from shared preferences, and it records the time of each
 * display. onCreate sets up the window, saves the display time, builds the views, loads the data,
 * and registers a "closeDialog" handler for EVENT_FINISH on the main component so that event can
 * finish the activity from outside. onDestroy unregisters that handler with the id returned at
 * registration. onNewIntent reloads the data so a reused instance shows the current message.
 */
package com.nd.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.apf.update.CommonTools;
import com.nd.app.factory.goodquestion.R;
import com.nd.component.maintenance.MaintenanceHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IComponentEventSecondaryDistribute;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

/**
 * 系统维护预告弹窗Activity
 */
public class MaintenanceAdvanceNoticeActivity extends Activity {

    private static String TAG = MaintenanceAdvanceNoticeActivity.class.getSimpleName();
    /**
     * Dialog width in dp; onCreate converts it to pixels and writes it into the window attributes
     * after the content is set.
     */
    private static int DIALOG_WIDTH_DP = 280;// dp

    private SharedPreferencesUtil mSpUtil;
    private TextView mTvMsg;
    private CheckBox mCbAgain;
    /**
     * Id returned by registerEventHandler and needed to unregister in onDestroy. It stays null
     * when the main component is absent or does not implement the event interface.
     */
    private String mEventId;

    /**
     * Event whose handler is closeDialog. onDestroy unregisters using the same string literal, so
     * both must change together.
     */
    public static final String EVENT_FINISH = "inner_event_finish";

    public MaintenanceAdvanceNoticeActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);// 点击Activity以外的界面不会销毁
        setContentView(R.layout.maincomponent_dialog_maintenance_advance_notice);
        mSpUtil = new SharedPreferencesUtil(getApplicationContext());
        // Runs on every onCreate, so a recreated activity stores a new last-shown time.
        // onNewIntent does not update it.
        mSpUtil.putLong("maintenance_advance_notice_last_time", MaintenanceHelper.getCurrentTime());// 记录最后展现时间
        initView();
        initData();

        // 设置宽度，Dialog宽度控制方式
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonTools.dipToPx(this, DIALOG_WIDTH_DP);
        getWindow().setAttributes(params);


        AppFactory factory = AppFactory.instance();
        ComponentBase componentBase = factory.getComponent("com.nd.smartcan.appfactory.demo.main_component");
        if (componentBase != null && componentBase instanceof IComponentEventSecondaryDistribute) {
            // The handler is named by the string "closeDialog", so that method's name and
            // parameter list must stay as they are.
            mEventId = ((IComponentEventSecondaryDistribute)componentBase).registerEventHandler(this, EVENT_FINISH, "closeDialog", null);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the message and checkbox visibility are refreshed here; window setup and event
        // registration are not repeated.
        initData();// 刷新数据
    }

    private void initView() {
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
        mCbAgain = (CheckBox) findViewById(R.id.cb_again);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                boolean isCheck = mCbAgain.isChecked();
                // A checked box means "don't show again", so the stored flag is inverted: checked
                // stores false, unchecked stores true.
                mSpUtil.putBoolean("maintenance_advance_notice_custom_open", !isCheck);// 勾选表示不再弹出，取反保存
                // closeDialog ignores both arguments, so nulls are passed.
                closeDialog(null, null);
            }
        });
    }

    private void initData() {
        // 更新预告内容
        String msg = mSpUtil.getString("maintenance_advance_notice_message");
        // A missing or empty message leaves the layout's default text in place and only logs a
        // warning.
        if (!TextUtils.isEmpty(msg)) {
            mTvMsg.setText(msg);
        } else {
            Logger.w(TAG, "预告内容为空！");
        }

        // “不再弹出”活动模式固定
        int display = mSpUtil.getInt("maintenance_advance_notice_rate", -1);
        // Only a rate value of 2 hides the checkbox. Any other value, including -1 when the key is
        // absent, shows it.
        if (display == 2) {
            mCbAgain.setVisibility(View.GONE);
        } else {
            mCbAgain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTvMsg != null) {
            // Drops the text view's movement method and the view references once the activity is
            // gone.
            mTvMsg.setMovementMethod(null);
            mTvMsg = null;
        }
        mCbAgain = null;

        /** 反注册自定义事件 */
        AppFactory factory = AppFactory.instance();
        ComponentBase componentBase = factory.getComponent("com.nd.smartcan.appfactory.demo.main_component");
        // Unregisters only when the component found now implements the event interface; mEventId
        // is null if registration was skipped in onCreate.
        if (componentBase != null && componentBase instanceof IComponentEventSecondaryDistribute) {
            ((IComponentEventSecondaryDistribute)componentBase).unregisterEventHandler(mEventId,"inner_event_finish");
        }
    }

    /**
     * Finishes the activity whatever arguments are passed; the button click and the registered
     * event both close the dialog through here.
     */
    public void closeDialog(Context context, MapScriptable<String, Object> mapScriptable) {
        finish();
    }


}
