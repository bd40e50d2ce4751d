/*
 * Shows a modal notice that the account was forced offline. When the notice is dismissed, or Back
 * is first pressed, it clears the offline send interceptor, opens the configured force-logout page
 * and fires the im_force_offline event. The dialog is built in onCreate with the IM theme and
 * cannot be closed by touching outside it.
 */
package com.nd.module_im.common.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.AppDelegate;

/**
 * 被迫下线提醒界面
 *
 */
public class ForceOfflineActivity extends Activity{

    private MaterialDialog offlineDialog;

    public ForceOfflineActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        offlineDialog = new MaterialDialog.Builder(StyleUtils.getThemeContext(this, R.style.im_chat_IMModuleTheme))
                .title(R.string.im_chat_force_offline)
                .content(R.string.im_chat_connect_conflict)
                .positiveText(R.string.im_chat_confirm)
                .build();

        offlineDialog.setCanceledOnTouchOutside(false);
        offlineDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface)
            {
                // Every dismissal leads to the logout path, whichever way the dialog was closed.
                handleForceLogout();
            }
        });

        offlineDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 界面销毁时，消除提醒
		if (offlineDialog != null && offlineDialog.isShowing()){
			// Reached only for a dialog still showing, so one already closed is left alone.
			offlineDialog.dismiss();
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first Back event (repeat count 0) triggers logout and skips super; held-key
        // repeats go to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            handleForceLogout();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleForceLogout()
    {
        // 要取消拦截
        AppDelegate.registerSendInterceptorStatus("offline_interceptor", false);

        // The interceptor is cleared before navigating. The page is then opened, and only
        // afterwards is the event fired.
        AppFactory.instance().goPage(this, IMComConfig.getForceLogoutPageUri().getPageUrl());
        AppFactory.instance().triggerEvent(this, "im_force_offline", null);
    }
}
