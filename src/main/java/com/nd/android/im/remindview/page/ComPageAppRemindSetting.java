/*
 * Registers a component page named RemiderSetting that reads alert settings from the page URI
 * parameters and opens AppReminderSettingActivity for a result. The callback listener supplies the
 * launching activity context and the request code. A missing flag means true. A missing or zero
 * duration becomes 15, and a missing or zero expiry becomes 900.
 */
package com.nd.android.im.remindview.page;

import android.support.annotation.Keep;
import android.util.Log;

import com.nd.android.im.remind.appFactory.page.IComponentPage;
import com.nd.android.im.remind.appFactory.page.impl.BaseComponentPage;
import com.nd.android.im.remindview.activity.remindActivity.AppReminderSettingActivity;
import com.nd.android.im.remindview.utils.StringUtils;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

/**
 * 跳转页面：提醒设置页
 */
@Service(IComponentPage.class)
@Keep
public class ComPageAppRemindSetting extends BaseComponentPage implements IComponentPage {

    private static final String TAG = "RemiderSetting";
    private static final String Page_Setting = "RemiderSetting";

    private static final String TRUE = "true";

    private static final String EDITABLE = "editable";

    private static final String BELL = "isOpenBell";
    private static final String VIBRATION = "isOpenVibration";
    private static final String EXPIRED = "timeoutValue";
    private static final String DURATION = "remindLength";

    public ComPageAppRemindSetting() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return Page_Setting;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        Map<String, String> map = pageUri.getParam();
        // Without parameters no activity is started and the callback listener is never used.
        if(map==null){
            Log.e(TAG, "param is null");
            return;
        }
        // Passed through as is; a missing title arrives as null.
        String title = map.get("title");
        boolean editable = true;
        if(map.containsKey(EDITABLE)){
            String edit = map.get(EDITABLE);
            // Only the exact, case-sensitive text "true" turns the flag on; "TRUE", "1" or a null
            // value all turn it off.
            editable = TRUE.equals(edit);
        }
        boolean isVibration = true;
        if(map.containsKey(VIBRATION)){
            String vibration = map.get(VIBRATION);
            isVibration = TRUE.equals(vibration);
        }
        boolean isBell = true;
        if(map.containsKey(BELL)){
            String bell = map.get(BELL);
            isBell = TRUE.equals(bell);
        }
        int duration = 15;
        if(map.containsKey(DURATION)){
            duration = StringUtils.getInt(map.get(DURATION));
        }
        // This covers both a missing key and a parsed 0; for example, remindLength=0 opens the
        // page with 15.
        if(duration==0){
            duration = 15;
        }
        int expired = 900;
        if(map.containsKey(EXPIRED)){
            expired = StringUtils.getInt(map.get(EXPIRED));
        }
        // For example, timeoutValue=0 opens the page with 900.
        if(expired==0){
            expired = 900;
        }

        AppReminderSettingActivity.start(
                iCallBackListener.getActivityContext(),
                iCallBackListener.getRequestCode(),
                title,
                isVibration,
                isBell,
                duration,
                expired,
                editable);
    }
}
