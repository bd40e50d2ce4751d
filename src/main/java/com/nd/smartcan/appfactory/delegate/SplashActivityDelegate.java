/*
 * Static helper that a splash activity calls from its lifecycle methods. onCreate stores the
 * dialog message ids and registers a listener with the app's initial task manager. When the tasks
 * report done, the listener validates any deep link through CustomSchemeURIUtil, records the page
 * it found, and then on the UI thread goNextPage either opens the configured launcher page or
 * shows an error dialog. The static flag isSuccessGoNext passes the outcome from goNextPage to
 * onPause, which finishes the splash. One shared AntiHijacking object receives the resume, pause
 * and key events.
 */
package com.nd.smartcan.appfactory.delegate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.InitialTaskManager;
import com.nd.smartcan.appfactory.vm.PageUri;

public class SplashActivityDelegate {
    private static final String TAG = "SplashActivityDelegate";
    private static final String MAIN_COMPONENT = "com.nd.smartcan.appfactory.main_component";
    private static final String STORAGE_PERMISSION = "must_storage_permission";
    private static final int PERMISSION_SETTING_CODE = 2212;
    /**
     * Static, so it outlives any single splash instance; it is set by goNextPage and cleared by
     * onPause once the splash has been finished.
     */
    private static boolean isSuccessGoNext = false;
    private static int mGotoNextPageMesage;
    private static int mConfirmMessage;
    /**
     * One instance is shared by every splash activity that calls this delegate.
     */
    private static AntiHijacking mAntiHijacking = new AntiHijacking();

    public SplashActivityDelegate() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Both ints are string resource ids, used as the error dialog's message and button label.
     */
    public static void onCreate(final FragmentActivity activity, final int gotoNextPageMesage, final int confirmMessage) {
        mGotoNextPageMesage = gotoNextPageMesage;
        mConfirmMessage = confirmMessage;
        Log.d("appPerformance", "动态换肤等待开始----------------------");
        // 初始化任务管理
        AppFactory.instance().setInitialTaskListener(new InitialTaskManager.IInitailTaskListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void done(boolean isAllDone) {
                Log.d("appPerformance", "IInitailTaskListener begin ----------------------");
                // Navigation goes ahead even when some initial tasks failed; the failure is only
                // logged.
                if (!isAllDone) {
                    Log.w(TAG, "Some initial task have not done");
                }

                // null (a rejected VIEW link) leaves the scheme page unset, but "" from an
                // ordinary start or a link without a next page is still passed to setSchemePage.
                String customNextPath = CustomSchemeURIUtil.getSchemeUri(activity);
                if (customNextPath == null) {
                    Log.w(TAG, "Custom Scheme URI不合法,走正常流程!");
                } else {
                    AppFactory.instance().getApfExtendBusiness().getApfSchemeUri().setSchemePage(customNextPath);
                }
                // Posted to the UI thread because goNextPage starts pages and may show a dialog.
                activity.runOnUiThread(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        Log.d("appPerformance", "IInitailTaskListener runOnUiThread ----------------------");
                        goNextPage(activity, gotoNextPageMesage, confirmMessage);
                    }
                });

            }
        });
    }

    public static void onResume(Activity splashActivity) {
        mAntiHijacking.onResume(splashActivity);
    }

    public static void onPause(final Activity splashActivity) {

        mAntiHijacking.onPause(splashActivity);
        // The splash finishes only after a successful jump, when the next page pauses it.
        // Resetting the flag stops a later pause from finishing a splash that showed the error
        // dialog.
        if (isSuccessGoNext) {
            Log.w("SplashActivity", "onPause finish self ");
            splashActivity.finish();
            isSuccessGoNext = false;
        }
    }


    public static void onKeyDown(final int keyCode, KeyEvent event) {

        mAntiHijacking.onKeyDown(keyCode, event);
    }

    private static void goNextPage(final Activity activity, int gotoNextPageMesage, int confirmMessage) {
        Log.d("appPerformance", "动态换肤等待结束----------------------");
        // Runs the registered tasks with the activity before the launcher page is looked up.
        AppFactory.instance().callTask(activity);

        String uri = AppFactory.instance().getEnvironment("launcher");

        //检测页面 uri 是否有效
        if (!TextUtils.isEmpty(uri) && AppFactory.instance().isValidPageUrl(new PageUri(uri))) {
            // Set before goPage so that the onPause caused by the new page already sees it.
            isSuccessGoNext = true;

            //更新 performance
            DataCollection.stopMethodTracing(activity, "appFactoryPerformance", "app_life_timesplash_end_gopage_next", "" + System.currentTimeMillis());

            // Urls starting with "http" or "local" are opened with the application context; any
            // other page is opened from the activity itself.
            if (uri.startsWith("http") || uri.startsWith("local")) {
                AppFactory.instance().goPage(activity.getApplicationContext(), uri);
            } else {
                AppFactory.instance().goPage(activity, uri);
            }
        } else {
            //show exception
            isSuccessGoNext = false;

            // The dialog is the only way forward on failure: confirming closes it and finishes the
            // splash.
            new AlertDialog.Builder(activity)
                    .setMessage(gotoNextPageMesage)
                    .setPositiveButton(confirmMessage, new DialogInterface.OnClickListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            activity.finish();
                        }
                    })
                    .create()
                    .show();
        }
        Log.w("appPerformance", " end SplashActivity " + " onPostExecute " + "\n" + "isSuccessGoNext: " + isSuccessGoNext);
    }

}
