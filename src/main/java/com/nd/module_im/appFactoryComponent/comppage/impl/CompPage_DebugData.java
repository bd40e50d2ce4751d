/*
 * Zips the app's shared-preference files and the current user's database files into the IM cache
 * directory, then offers the zip through the system share sheet. goPage only opens the configured
 * force-logout page and raises a global debug flag; sendDebugData lowers that flag, shows a
 * non-cancelable progress dialog, builds the zip on the IO scheduler and handles the result on the
 * main thread. The dialog and the caller's context reach the background callbacks only through
 * soft references, while file paths, toasts and the provider URI use the application context.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.file.provider.NdFileProvider;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.util.FileUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.system.io.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.zip.ZipOutputStream;

import rx.android.schedulers.AndroidSchedulers;

public class CompPage_DebugData extends CompPage_Base
{
    /**
     * Page name under which this component is registered.
     */
    private static final String DEBUG_DATA = "debugData";

    @Override
    public String getPageName() {
        return DEBUG_DATA;
    }

    /**
     * pageUri is ignored: the component always navigates to the force-logout page URL, and only
     * then sets the flag that sendDebugData later clears.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        //启动IM app，并设置启动后跳转到debugdata
        AppFactory.instance().goPage(context, IMComConfig.getForceLogoutPageUri().getPageUrl());
        IMGlobalVariable.setDebugData(true);
    }

    /**
     * Accepts null because the soft reference may already be cleared; any exception from
     * dismissing, such as one from a window that is gone, is printed and swallowed.
     */
    private static void dismiss(MaterialDialog pendingDlg){
        if(pendingDlg!=null && pendingDlg.isShowing()) {
            try {
                pendingDlg.dismiss();
            } catch (Exception e){ e.printStackTrace();}
        }
    }

    public static void sendDebugData(final Context context) {
        IMGlobalVariable.setDebugData(false);
        final MaterialDialog pendingDlg = new MaterialDialog.Builder(context)
                .progress(true, 0).cancelable(false)
                .content("zip data wait please......").show();
        // Background work and toasts use the application context so they do not depend on the
        // calling activity still being alive.
        final Context appctx = context.getApplicationContext();
        final SoftReference<MaterialDialog> softpendingDlg = new SoftReference<>(pendingDlg);
        final SoftReference<Context> softContext  = new SoftReference<Context>(context);
        // The zip is built on the IO scheduler and every callback below runs on the main thread.
        rx.Observable.create(new
                                     rx.Observable.OnSubscribe<File>() {
                                         @Override
                                         public void call(final rx.Subscriber<? super File> subscriber) {
                                             try {
                                                 // The name joins "db", the current URI, "_" and the
                                                 // millisecond clock, e.g. URI "123" at 1000 ms gives
                                                 // "db123_1000.zip", so each call normally gets a new
                                                 // file.
                                                 File zipFile = new File(IMStorageUtil.getIMStorageCacheDir(appctx),
                                                         "db" + IMGlobalVariable.getCurrentUri() + "_" + System.currentTimeMillis() + ".zip");
                                                 if(zipFile.exists()) zipFile.delete();

                                                 ZipOutputStream os = null;
                                                 try {
                                                     os = new ZipOutputStream(new FileOutputStream(zipFile));
                                                     // The shared_prefs folder is found from the database
                                                     // path: for ".../databases/db", the parent of the
                                                     // parent is the app data folder, and "shared_prefs"
                                                     // is appended to it. It is zipped with no filter.
                                                     FileUtils.zipFiles(new File(appctx.getDatabasePath("db").getParentFile().getParent() + File.separator + "shared_prefs" + File.separator), "", os, "",
                                                             null);
                                                     // Only files in the databases folder whose names
                                                     // contain the current URI are added, and finish()
                                                     // runs only when this second call returns true; the
                                                     // finally block closes the stream in every case.
                                                     if (FileUtils.zipFiles(new File(appctx.getDatabasePath("db").getParent() + File.separator), "", os,"", new FileUtils.IZipFileFilter() {
                                                         @Override
                                                         public boolean filter(File file) {
                                                             return null != file && file.getName().contains(IMGlobalVariable.getCurrentUri());
                                                         }
                                                     }))
                                                         os.finish();

                                                 } finally {CloseUtils.closeIO(os);}

                                                 // The file is emitted even if finish() was skipped,
                                                 // and onNext then decides by checking that it
                                                 // exists.
                                                 subscriber.onNext(zipFile);
                                             } catch (Exception e) {
                                                 subscriber.onError(e);
                                             }
                                             // Also reached after onError; dismiss checks
                                             // isShowing, so closing the dialog twice is harmless.
                                             subscriber.onCompleted();
                                         }
                                     })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new rx.Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                        dismiss(softpendingDlg.get());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss(softpendingDlg.get());
                        // The toast includes the exception message so the failure cause is visible
                        // to whoever is collecting data.
                        Toast.makeText(appctx, "zip db fail msg="+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(File zipFile) {
                        dismiss(softpendingDlg.get());
                        if(zipFile!=null && zipFile.exists()) {
                            // A file-provider URI lets the receiving app read a file that lives in
                            // this app's private cache.
                            Uri uri = NdFileProvider.getProviderUriForFile(appctx, zipFile);
                            Context ctx = softContext.get();
                            // If the original context has been collected, nothing is shared and no
                            // message is shown.
                            if(ctx!=null) {
                                CommonUtils.shareFile(ctx, "*/*", uri, appctx.getString(R.string.im_chat_share));
                            }
                        } else {
                            Toast.makeText(appctx, "not found zip file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
