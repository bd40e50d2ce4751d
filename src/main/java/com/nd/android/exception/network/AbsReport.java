/*
 * Base for one upload of exception records. doNet asks the subclass for a JSON array string
 * through queryContent, passing limits of 100 records and 80 000 bytes. It gzips that string into
 * a file and posts it as a multipart form with app and device fields to the host followed by
 * "/v1/json_logs". When the request phase ends, the ITask callback is told; then either
 * dealUploadSuccess runs and the last upload time is saved, or dealUploadFail runs. The count
 * field is shared state: database subclasses set it in queryContent and read it in
 * dealUploadSuccess, so both must run on one instance in that order.
 */
package com.nd.android.exception.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.net.MarsBaseOKDao;
import com.torsavio.smartbaseutils.net.MarsNetException;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.torsavio.smartbaseutils.utils.DeviceUtils;
import com.nd.android.exception.AppUtils;
import com.nd.android.exception.ExceptionReporterUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报父类
 */
public abstract class AbsReport extends MarsBaseOKDao<MarsNetEntity, MarsNetEntity> {
    protected String TAG = "AbsReport";

    protected String urlHost;
    /**
     * Rows consumed by the last queryContent; the database subclasses reset it there and use it to
     * delete the same rows after success.
     */
    protected int count = 0;
    protected ITask iTask;
    protected Context ctx;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param host    主机地址
     * @param iTask   回调
     */
    public AbsReport(Context context, String host, ITask iTask) {
        this.urlHost = host;
        this.ctx = context;
        this.iTask = iTask;
    }

    /**
     * 上报路由
     */
    @Override
    protected String getResourceUri() {
        return urlHost + "/v1/json_logs";
    }

    /**
     * 网络访问
     *
     * @throws MarsNetException
     */
    @Override
    protected MarsNetEntity doNet(MarsNetEntity marsNetEntity) throws MarsNetException {
        // Starts as a failure and is cleared only by a 2xx response, so an empty query result,
        // with nothing posted, also ends in the fail branch.
        Throwable throwable = new MarsNetException(999, "请求失败");
        // This throw, and those after queryContent and gzip, leave doNet before the callback and
        // both handlers run.
        if (ctx == null) {
            throw new MarsNetException(-999, "AbsReport ctx is null");
        }
        String packageName = ctx.getPackageName();
        String app_name = AppUtils.getAppName(ctx);
        String versionName = AppUtils.getAppVersionName(ctx);
        String deviceUUID = DeviceUtils.getDeviceUUID(ctx, false);
        String jsonStr;
        try {
            jsonStr = queryContent(ctx, 100, 80 * 1000);
        } catch (Throwable e) {
            // Any throwable from queryContent, including runtime errors, is rethrown as
            // MarsNetException, keeping its message when it has one.
            throw new MarsNetException(-999, (e != null && e.getMessage() != null) ? e.getMessage() : "AbsReport queryContent exception");
        }

        if (!TextUtils.isEmpty(jsonStr)) { // 读取到待上报的数据
            File pCurrGzip = ExceptionReporterUtils.gzip(ctx, jsonStr);
            if (pCurrGzip == null) {
                throw new MarsNetException(-999, "AbsReport gzip file is null");
            }
            // The gzip file goes in the entries part with an empty file name and the
            // application/zip type; the other parts are plain text fields.
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("app_id", packageName)
                    .addFormDataPart("app_name", app_name)
                    .addFormDataPart("app_version", versionName)
                    .addFormDataPart("device_type", "android")
                    .addFormDataPart("device_id", deviceUUID)
                    .addFormDataPart("os_version", Build.VERSION.RELEASE)
                    .addFormDataPart("client_uid", ExceptionReporterUtils.getUid())
                    .addFormDataPart("entries_encoding", "gzip")
                    .addFormDataPart("entries", "", RequestBody.create(MediaType.parse("application/zip"), pCurrGzip))
                    .build();
            // The inherited client is built on first use and kept for later calls on this
            // instance.
            if (null == okHttpClient) {
                okHttpClient = buildClient().build();
            }
            if (requestBody != null) {
                Request request = new Request.Builder().url(getResourceUri()).post(requestBody).build();
                try {
                    Call call = okHttpClient.newCall(request);
                    // execute() blocks the current thread until the response arrives.
                    Response response = call.execute();
                    if (response != null) {
                        if (response.isSuccessful()) {
                            throwable = null;
                        } else {
                            String message = "code :" + response.code() + ", message :" + response.message();
                            throwable = new MarsNetException(response.code(), TextUtils.isEmpty(message) ? "请求失败" : message);
                        }
                        response.close();
                    } else {
                        throwable = new MarsNetException(-999, "response is null");
                    }
                } catch (IOException e) {
                    // Only IOException is kept as the failure here; a runtime exception from the
                    // call leaves doNet.
                    throwable = e;
                }
            }
        }

        if (iTask != null) {
            iTask.onUploadFinish();
        }

        if (throwable == null) {
            // If dealUploadSuccess throws, the last upload time is not updated and the error is
            // only printed.
            try {
                dealUploadSuccess();
                ExceptionReporterUtils.setLastUploadTime(ctx);//更新上次上传时间
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            dealUploadFail();
            String msg = throwable.getMessage();
            Logger.e(TAG, !TextUtils.isEmpty(msg) ? msg : " upload fail");
        }
        return null;
    }

    /**
     * 执行上传
     */
    public void doUpload() {
        // Only MarsNetException is caught; any other exception from doNet reaches the caller.
        try {
            doNet(null);
        } catch (MarsNetException e) {
            e.printStackTrace();
        }
    }

    /**
     * map转json
     */
    protected JSONObject map2JSONObject(Map<String, Object> extras) {
        // Each entry is added as-is; one that JSONObject rejects, such as a NaN Double, is skipped
        // and the rest are kept. extras must not be null, so callers check first.
        JSONObject object = new JSONObject();
        Set<Map.Entry<String, Object>> entries = extras.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            try {
                object.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * 获取内容
     */
    protected abstract String queryContent(Context ctx, int updateLimitCount, int updateLimitSize);

    /**
     * 处理上传成功
     *
     * @throws Throwable
     */
    protected abstract void dealUploadSuccess() throws Throwable;

    /**
     * 处理上传失败
     */
    protected abstract void dealUploadFail();

    /**
     * 回调
     */
    public interface ITask {
        /**
         * Called once per doNet that gets past query and gzip, whether the request succeeded or
         * not.
         */
        void onUploadFinish();
    }
}
