/*
 * Uploads crash issue folders left on disk to a server, one folder at a time on a single
 * background executor. onUpload checks that a config is available and then queues an
 * UploadRunnable. The runnable asks CrashFileManager for the folders to send and zips each
 * folder's extends and native subfolders. It uploads each zip with a storage token fetched under a
 * generated file name, then posts a report built from the folder's saved JSON and the uploaded zip
 * URLs. The collect and token DAOs are created on first use and reused for later folders, so the
 * token DAO's file name must be set right before each token request.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.collect0.resp.CollectionResp;
import com.nd.apm.cs0.CSHelper;
import com.nd.apm.cs0.CSTokenUploadDao;
import com.nd.apm.cs0.GetCSTokenDao;
import com.nd.apm.cs0.bean.Dentry;
import com.nd.apm.cs0.bean.GetTokenEntity;
import com.nd.apm.utils.Schedulers;
import com.nd.sdp.crashmonitor.bean.CsPairEntity;
import com.nd.sdp.crashmonitor.bean.ZipEntity;
import com.nd.sdp.crashmonitor.filebean.CrashFileManager;
import com.nd.sdp.crashmonitor.filebean.CrashRunningData;
import com.nd.sdp.crashmonitor.filebean.CrashStaticData;
import com.nd.sdp.crashmonitor.net.CrashCollectDao;
import com.nd.sdp.crashmonitor.net.CrashReportBean;
import com.nd.sdp.crashmonitor.net.CrashReportReq;
import com.nd.sdp.crashmonitor.net.GetCrashCSTokenDao;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.util.ArrayList;

public class CrashUploader {

    private Gson gson;
    private CrashCollectDao crashCollectDao = null;
    private GetCSTokenDao getCSTokenDao = null;

    private ILoaderBridge bridge;
    private PlutoApmConfig config;


    public CrashUploader(ILoaderBridge bridge) {
        gson = new Gson();
        this.bridge = bridge;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CrashUploader(PlutoApmConfig config) {
        gson = new Gson();
        this.config = config;
    }


    /**
     * The bridge wins when present and is asked again on every call, so a bridge can hand out a
     * newer config; the constructor config is only used when no bridge was given.
     */
    private PlutoApmConfig getPlutoApmConfig() {
        return bridge != null ? bridge.getPlutoApmConfig() : config;
    }


    /**
     * With no config, only a log line is written and iWork gets neither onStart nor onFinish.
     * Otherwise the work joins the single executor, so repeated calls run one after another rather
     * than in parallel.
     */
    public void onUpload(Context ctx, String passFolderName, IWork iWork) {

        if(getPlutoApmConfig() == null) {
            MafLog.log("CrashUploader on onUpload bridge is null");
        } else {
            Schedulers.getSingleExecutorService().execute(new UploadRunnable(ctx, passFolderName, iWork));
        }
    }

    //上传线程
    public class UploadRunnable implements Runnable {
        /**
         * Captured when the task is queued and read later on the executor thread.
         */
        private Context ctx;
        private String passFolder;
        private IWork iWork;

        public UploadRunnable(Context ctx, String myPassFolder, IWork iWork) {
            this.ctx = ctx;
            passFolder = myPassFolder;
            this.iWork = iWork;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * onStart is called before the folder scan and onFinish after the loop. Failures inside
         * one folder are caught per folder, so onFinish still runs when every upload fails.
         */
        @Override
        public void run() {
            if (iWork != null) {
                iWork.onStart();
            }

            // The list leaves out the folder named passFolder. As a side effect, folders holding
            // no crash content are deleted before the loop starts.
            ArrayList<File> files = CrashFileManager.getInstance().getUploadIssueArray(ctx, passFolder);
            if (files != null && files.size() >= 0) {
                for (File file : files) {

                    MafLog.log("UploadThread zip" + file.getName());

                    ZipEntity zipEntity = new ZipEntity();
                    // Any Throwable for this folder is logged and the loop moves on. The folder is
                    // then not deleted, so a later pass sends it again.
                    try {
                        // Each path is null when its subfolder is missing or empty, which makes
                        // the matching upload block below skip.
                        zipEntity.extendsPath = CrashFileManager.getInstance().zipExtends(file);
                        zipEntity.nativePath = CrashFileManager.getInstance().zipNative(file);
                        CsPairEntity csPairEntity = new CsPairEntity();


                        PlutoApmConfig config = getPlutoApmConfig();
                        // The order matters: build the upload name from the zip and the uid, fetch
                        // a token for that name, upload the file with the token, and only then
                        // store both the dentry and the token in the pair.
                        if (!TextUtils.isEmpty(zipEntity.extendsPath)) {
                            File extendZipFile = CrashFileManager.getInstance().getExtendsZip(file);




                            String originExtendZipFileName = CrashFileManager.getInstance()
                                    .getExtendsZipX(extendZipFile, config.getUid());


                            GetTokenEntity extendsZipToken = getCSTokenDao(ctx, config, originExtendZipFileName).get();
                            Dentry extendDentry = new CSTokenUploadDao(extendsZipToken, extendZipFile, originExtendZipFileName).request(null);

                            csPairEntity.extendsBody.dentry = extendDentry;
                            csPairEntity.extendsBody.token = extendsZipToken;
                        }

                        // The native zip follows the same name, token and upload steps as the
                        // extends zip. Either half of the pair can end up filled while the other
                        // stays empty.
                        if (!TextUtils.isEmpty(zipEntity.nativePath)) {

                            File nativeCrashExtendFile = CrashFileManager.getInstance().getNativeZip(file);

                            String originNativeFileName = CrashFileManager.getInstance()
                                    .getNativeZipX(nativeCrashExtendFile, config.getUid());

                            GetTokenEntity nativeZipToken = getCSTokenDao(ctx, config, originNativeFileName).get();

                            Dentry nativeDentry = new CSTokenUploadDao(nativeZipToken, nativeCrashExtendFile,
                                    originNativeFileName).request(null);

                            csPairEntity.nativeBody.dentry = nativeDentry;

                            csPairEntity.nativeBody.token = nativeZipToken;
                        }

                        // Pair halves that were never filled are skipped when the report is
                        // assembled, so their URL fields stay unset.
                        CrashReportBean bean = integrationCrashReportBean(csPairEntity, file);

                        // The config is read again here instead of reusing the local one above, so
                        // a bridge change between steps is picked up.
                        CrashReportReq request = new CrashReportReq(ctx, getPlutoApmConfig(), bean);
                        CollectionResp resp = getCrashSendDao(ctx).post(request);
                        MafLog.log("upload resp code" + resp.getCode());
                        // The folder is removed once post returns, whatever response code comes
                        // back. The code is only logged.
                        CrashFileManager.getInstance().deleteFile(file);
                    } catch (Throwable e) {
                        MafLog.error("upload error " + e.getMessage());
                    }
                }
            }

            if (iWork != null) {
                iWork.onFinish();
            }
        }
    }

    /**
     * Both callbacks run on the executor thread, not on the thread that called onUpload.
     */
    public interface IWork {
        void onStart();

        void onFinish();
    }

    /**
     * 组装Crash服务端数据
     */
    private CrashReportBean integrationCrashReportBean(CsPairEntity pair, File file) {
        // Each JSON file is parsed in its own try, so a missing or malformed running file still
        // lets the static data fill the bean, and the reverse.
        CrashReportBean bean = new CrashReportBean();

        try {
            String runningContent = CrashFileManager.getInstance().readCoreContent(file);
            CrashRunningData runningData = gson.fromJson(runningContent, CrashRunningData.class);
            bean.initRunningData(runningData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String staticContent = CrashFileManager.getInstance().readStaticContent(file);
            CrashStaticData staticData = gson.fromJson(staticContent, CrashStaticData.class);
            bean.initStaticData(staticData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both times come from file modification times, and each is 0 when its file is missing.
        // For example, static written at 1000 and core at 61000 with both JSON times absent gives
        // occur_time 1000 and run_duration 60000.
        long startAppMillis = CrashFileManager.getInstance().getStaticCreateMillis(file);
        long crashMillis = CrashFileManager.getInstance().getCrashCreateMillis(file);

        if (bean.getOccur_time() <= 0) {
            bean.setOccur_time(startAppMillis);
        }
        if (bean.getRun_duration() <= 0) {
            bean.setRun_duration(crashMillis - startAppMillis);
        }
        // The URL is built from the token's host, or "" when the host is empty, together with the
        // uploaded dentry id.
        if (!pair.extendsBody.isEmpty()) {
            Dentry dentry = pair.extendsBody.dentry;
            GetTokenEntity tokenEntity = pair.extendsBody.token;
            bean.setExtra_zip_path(CSHelper.getUrlByDentryID(TextUtils.isEmpty(tokenEntity.getData().getHost()) ? "" :
                    tokenEntity.getData().getHost(), dentry.getDentry_id()));
        }

        if (!pair.nativeBody.isEmpty()) {
            Dentry dentry = pair.nativeBody.dentry;
            GetTokenEntity tokenEntity = pair.nativeBody.token;
            bean.setNative_zip_path(CSHelper.getUrlByDentryID(TextUtils.isEmpty(tokenEntity.getData().getHost()) ? "" :
                    tokenEntity.getData().getHost(), dentry.getDentry_id()));
        }

        return bean;
    }

    /**
     * Crash 采集组件
     */
    private CrashCollectDao getCrashSendDao(Context ctx) {

        // Built with the config current at first use and kept afterwards, so later config changes
        // do not reach this DAO.
        if (crashCollectDao == null) {
            crashCollectDao = new CrashCollectDao(ctx, getPlutoApmConfig());
        }
        return crashCollectDao;
    }

    /**
     * Crash 文件获取 token 组件
     *
     * @param crashZipFileName 当前上传的 zip file name
     */
    private GetCSTokenDao getCSTokenDao(Context ctx, PlutoApmConfig config, String crashZipFileName) {
        // The config argument only matters on the first call. Later calls reuse the same DAO and
        // only replace its file name, which is why the name is set before returning it.
        if (getCSTokenDao == null) {
            getCSTokenDao = new GetCrashCSTokenDao(ctx, config);
        }
        getCSTokenDao.setFileFullName(crashZipFileName);
        return getCSTokenDao;
    }
}
