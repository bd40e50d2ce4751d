/*
 * Contract between the update screen and its presenter. The screen forwards lifecycle, key and
 * button events here, and the presenter decides whether to install a downloaded or patched
 * package, start a download, postpone reminders or leave the app. Download and patch results
 * arrive as string-keyed maps of extras, and onDestroy undoes what initBroadCast registers.
 */
package com.nd.apf.update.ui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import com.nd.apf.update.download.IDownProgressObserver;
import com.nd.apf.update.version.interfaces.IVersionInfo;

import java.util.Map;

public interface IPresenter {

    boolean getIsChainWorking();

    void registerFinishActivityWhenLogout(Activity activity);

    void update3GTip(Context context);

    void downSuccess(Activity activity, Map<String, Object> extras);

    void patchSuccess(Activity activity, Map<String, Object> extras);

    void forceUpdateApplication(Activity activity, String localFilePath, IVersionInfo localVersionInfo);

	void beginUpdate(Activity activity, boolean mHasRecordFile, boolean mIsBackground);

    void cancel(Activity activity, int ignoreDays);

    void exitApplication(Activity activity);

    void initBroadCast(Activity activity, IDownProgressObserver progressObserver);

    void onDestroy(Activity activity);

    boolean onKeyDown(IActivityCallBack activityCallBack, int keyCode, KeyEvent event);

    IUpdateDlgCustomBuilt getUpdateDlgCustomBuilt();
}
