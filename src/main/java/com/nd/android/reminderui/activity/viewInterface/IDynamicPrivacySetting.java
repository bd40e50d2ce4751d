/*
 * Receives the results of loading and saving a UserConfig, plus any error from either request.
 */
package com.nd.android.reminderui.activity.viewInterface;

import com.nd.android.reminder.bean.user.UserConfig;

public interface IDynamicPrivacySetting {
    void getUserConfigResult(UserConfig userConfig);
    void setUserConfigResult(UserConfig userConfig);
    void onError(Throwable throwable);
}
