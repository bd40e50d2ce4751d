/*
 * Fetches the JS bridge allowed list from a configured server in the background and saves it
 * through JsBridgeAllowedListStorage. startDownload sends an intent, and onHandleIntent turns it
 * into tryDownload. Bound clients get the service through ServiceBinder and can register
 * listeners. tryDownload starts a DownloadTask: doInBackground builds the URL and parses the
 * response, then onPostExecute stores the result and notifies the registered listeners.
 * mDownloadTask tracks the current task so that only one runs at a time.
 */
package com.nd.smartcan.appfactory.script.webkit.security;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.smartcan.frame.util.InnerBaseIntentService;
import com.nd.smartcan.frame.util.ServiceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeAllowedListUpdateService extends InnerBaseIntentService {

    /**
     * onHandleIntent acts only on intents carrying this action and ignores all others.
     */
    private static final String ACTION_START_DOWNLOAD = "com.nd.smartcan.appfactory.script.webkit.security.action.start_download";
    /**
     * Serves as the notification channel id in the constructor and in startDownload.
     */
    private static final String CHANNEL_ID = JsBridgeAllowedListUpdateService.class.getName();

    /**
     * Every listener here is called after each task ends, whether the download succeeded or
     * failed.
     */
    private List<AllowedListDownloadListener> mAllowedListDownloadListenerList = new ArrayList<>();
    /**
     * The last task started; tryDownload checks its status before starting another.
     */
    private DownloadTask mDownloadTask;

    public JsBridgeAllowedListUpdateService() {
        super("JsBridgeAllowedListUpdateService");
        mChannelId = CHANNEL_ID;
        mChannelName = AppContextUtils.getContext().getString(R.string.light_update_service_notify);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Hands the intent to ServiceUtils with the channel id and the same string resource the
     * constructor uses as the channel name.
     */
    public static void startDownload(Context context) {
        Intent i = new Intent(context, JsBridgeAllowedListUpdateService.class);
        i.setAction(ACTION_START_DOWNLOAD);
        ServiceUtils.startForegroundServiceWithoutNotify(context, i, CHANNEL_ID, context.getString(R.string.light_update_service_notify));
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_START_DOWNLOAD.equals(action)) {
                tryDownload();
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but every binder's getService returns this same service
        // instance.
        return new ServiceBinder();
    }

    public interface AllowedListDownloadListener {
        void onFinish();
    }

    public class ServiceBinder extends Binder {
        public ServiceBinder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public JsBridgeAllowedListUpdateService getService() {
            return JsBridgeAllowedListUpdateService.this;
        }
    }

    public void addAllowedListDownloadListener(AllowedListDownloadListener l) {
        mAllowedListDownloadListenerList.add(l);
    }

    public void removeAllowedListDownloadListener(AllowedListDownloadListener l) {
        mAllowedListDownloadListenerList.remove(l);
    }

    public void tryDownload() {
        // A new task starts only when there is none yet or the previous one is FINISHED. A RUNNING
        // or PENDING task makes the call a no-op, so repeated calls don't start parallel
        // downloads.
        if (mDownloadTask == null || (mDownloadTask.getStatus() != AsyncTask.Status.RUNNING && mDownloadTask.getStatus() != AsyncTask.Status.PENDING)) {
            mDownloadTask = new DownloadTask();
            // Each call runs on the shared AsyncTask pool.
            mDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private class DownloadTask extends AsyncTask<Void, Void, Set<String>> {
        private DownloadTask() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected Set<String> doInBackground(Void... params) {
            Set<String> result = new ArraySet<>();

            // The host comes from the JsBridgeAllowedList property of the js-build-tool service
            // config. If it is empty, no request is made and an empty set is returned, which
            // onPostExecute then stores, clearing the saved list.
            String remoteAllowedListServerHost = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.app.factory.build.js-build-tool").getProperty("JsBridgeAllowedList", "");
            if (TextUtils.isEmpty(remoteAllowedListServerHost)) {
                Logger.e(JsBridgeAllowedListUpdateService.class, "没有配置下载地址，检查轻应用框架");
            } else {
                String appId = (String) AppFactory.instance().getConfigMap().get("appid");
                // Example: host h and appId abc give h/v0.1/url/whitelist/all/abc. A missing appid
                // is formatted as the text null.
                String remoteAllowedListServerUrl = String.format("%s/v0.1/url/whitelist/all/%s", remoteAllowedListServerHost, appId);
                ClientResource cr = new ClientResource(remoteAllowedListServerUrl);

                Map<String, Object> map = new HashMap<>();
                map.put("_maf_no_authorization", true);
                cr.setOptions(map);

                try {
                    String responseString = cr.get();

                    // A missing white_list array leaves the set empty. Empty entries are dropped,
                    // and duplicates collapse in the set.
                    JSONArray jsonArray = new JSONObject(responseString).optJSONArray("white_list");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String item = jsonArray.optString(i, "");
                            if (!TextUtils.isEmpty(item)) {
                                result.add(item);
                            }
                        }
                    }
                } catch (ResourceException e) {
                    Logger.e(JsBridgeAllowedListUpdateService.class, "服务请求失败，检查网络是否正常");
                    // Returning null rather than an empty set keeps the previously stored list
                    // unchanged.
                    return null;
                } catch (JSONException e) {
                    Logger.e(JsBridgeAllowedListUpdateService.class, "数据解析失败，检查白名单服务是否正常");
                    return null;
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(Set<String> strings) {
            // Null marks a failed request or parse, so storage is written only on success.
            if (strings != null) {
                JsBridgeAllowedListStorage.applyData(JsBridgeAllowedListUpdateService.this, strings);
            }
            for (AllowedListDownloadListener l : mAllowedListDownloadListenerList) {
                l.onFinish();
            }
        }
    }
}
