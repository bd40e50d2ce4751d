/*
 * Base repository handler for study downloads. Subclasses implement queryResource, and the final
 * query method wraps it so that a SysException hidden inside an UndeclaredThrowableException
 * reaches the download core as a DownloadException with the same message. detectUrlValidity probes
 * candidate hosts in order and returns the first full URL that answers with a 2xx status.
 * putExtraData adds a Jackson-serialized value under a key of a JSON extra data string.
 */
package com.nd.hy.android.platform.course.core.download.base;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.exception.SysException;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.video.common.util.FixUrlContainChinese;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsStudyRepositoryHandler extends AbsRepositoryHandler {


    @Override
    public final ResourceCreator query(ResourceRepository repository, long taskId) throws Exception {
        try {
            return queryResource(repository, taskId);
        } catch (UndeclaredThrowableException e) {
            // Other causes are rethrown unchanged, and exceptions of any other type pass straight
            // through.
            if (e.getCause() instanceof SysException) {
                throw new DownloadException(e.getCause().getMessage());
            }
            throw e;
        }
    }

    protected abstract ResourceCreator queryResource(ResourceRepository repository, long taskId) throws Exception;

    protected String detectUrlValidity(List<String> hosts, String url) throws DownloadException {
        HttpURLConnection conn = null;
        // Hosts are tried in list order; an empty list goes straight to the Hosts Invalid
        // exception.
        for (String host : hosts) {
            try {

                // The host is prepended as plain text with no separator added, so host and url
                // must together form a complete URL.
                String urlFix = FixUrlContainChinese.fix(host + url);
                URL videoUrl = new URL(urlFix);

                conn = (HttpURLConnection) UrlConnectionDelegate.openConnection(videoUrl.openConnection());
                conn.setConnectTimeout(20 * 1000);
                conn.setInstanceFollowRedirects(true);
                conn.setRequestProperty("Accept-Encoding", "identity");

                // Integer division keeps only the status class: 200 and 206 give 2 and return,
                // while 404 gives 4 and the next host is tried.
                int httpCode = conn.getResponseCode() / 100;

                switch (httpCode) {
                    case 2:
                        // The returned string is the URL built above, not the address reached
                        // after redirects.
                        return videoUrl.toString();
                }

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("RepositoryHandler", e.getMessage());
            } finally {
                // Runs after every attempt, including the one that returns, so no connection is
                // left open.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        throw new DownloadException("Hosts Invalid");
    }

    protected String putExtraData(String extraData, String key, Object data) {
        try {
            // Extra data "{}" with key k and a list [1] gives {"k":"[1]"}: the value is stored as
            // a JSON string, not as a nested object.
            JSONObject jsonObject = new JSONObject(extraData);
            jsonObject.put(key, DownloadHelper.getMapperInstance().writeValueAsString(data));
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // Reached only when parsing or serialization failed, and returns the input unchanged.
        return extraData;
    }

}
