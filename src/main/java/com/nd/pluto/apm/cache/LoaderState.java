/*
 * Caches a QueryStateResp in shared preferences as Gson JSON, together with the time it was
 * written. readContent turns the JSON back into an object, and isOutOfTime tells whether the
 * stored copy is older than a day. Write failures are only printed, so callers never see an
 * exception from syncContent.
 */
package com.nd.pluto.apm.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.apm.ApmContext;
import com.nd.apm.utils.SPUtils;
import com.nd.pluto.apm.net.resp.QueryStateResp;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LoaderState {
    private static String KAY_LOADER_STATE_CONTENT = "KAY_LOADER_STATE_CONTENT";
    private static String KAY_LOADER_STATE_WRITE_MILLIS = "KAY_LOADER_STATE_WRITE_MILLIS";

    public LoaderState() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void syncContent(Context context, QueryStateResp queryStateResp){
        try {
            Gson gson = new Gson();
            String content = gson.toJson(queryStateResp);
            SPUtils.put(ApmContext.adapter(context),KAY_LOADER_STATE_CONTENT,content);
            // The timestamp is written after the content, and isOutOfTime judges freshness by it.
            SPUtils.put(ApmContext.adapter(context),KAY_LOADER_STATE_WRITE_MILLIS,System.currentTimeMillis());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static QueryStateResp readContent(Context context){
        String content = (String) SPUtils.get(ApmContext.adapter(context),KAY_LOADER_STATE_CONTENT,"");
        QueryStateResp queryStateResp = null;
        // If nothing is stored (an empty string) or the JSON fails to parse, this returns null, so
        // callers must check for null.
        if (!TextUtils.isEmpty(content)){
            try {
                Gson gson = new Gson();
                queryStateResp = gson.fromJson(content,QueryStateResp.class);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return queryStateResp;
    }

    public static boolean isOutOfTime(Context context){
        long lastTime = (Long) SPUtils.get(ApmContext.adapter(context), KAY_LOADER_STATE_WRITE_MILLIS, 0L);
        // 24 * 3600 * 1000 is 86,400,000 ms. If nothing was ever written, lastTime defaults to 0,
        // so the gap is huge and this returns true.
        if ((System.currentTimeMillis() - lastTime) > (24 * 3600 * 1000)){
            return true;
        }

        return false;
    }
}
