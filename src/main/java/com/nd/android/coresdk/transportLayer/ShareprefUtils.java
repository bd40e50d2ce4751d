/*
 * Stores whether the transport last shut down normally, in the private preferences file
 * "transport_config". getInstance creates one shared instance from the first Context it gets and
 * ignores the contexts passed later. A flag that was never saved reads as false.
 */
package com.nd.android.coresdk.transportLayer;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public final class ShareprefUtils {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Created lazily by getInstance, which is synchronized, so two threads cannot each make one.
     */
    private static ShareprefUtils instance = null;


    public static final String USER_ID = "USER_ID";

    public static final String IS_NORMAL_SHUTDOWN = "IS_NORMAL_SHUTDOWN";

    public static synchronized ShareprefUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ShareprefUtils(context);
        }
        return instance;
    }

    /**
     * Being public, the constructor also allows separate instances that use the same preferences
     * file.
     */
    public ShareprefUtils(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }

        preferences = context.getSharedPreferences("transport_config", Context.MODE_PRIVATE);
        // One editor is kept and reused for every write.
        editor = preferences.edit();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public  boolean isNormalShutdown() {
        return preferences.getBoolean(IS_NORMAL_SHUTDOWN, false);
    }

    public void saveNormalShutdown(boolean isNormalShutdown){
        TransportLogUtils.I("saveNormalShutdown:" + isNormalShutdown);
        editor.putBoolean(IS_NORMAL_SHUTDOWN, isNormalShutdown);
        // commit writes to disk before returning, so the calling thread waits; its boolean result
        // is ignored.
        editor.commit();
    }

}
