/*
 * Answers blacklist questions by firing synchronous AppFactory events and reading the first result
 * map, and turns a BlackListInfo into feedback for the user. The single checks read a boolean
 * under "result". The batch checks return the first result map itself, keyed by uid, and send all
 * uids as one comma-joined string built by toArrayString. When the event yields no results, a
 * single check returns false and a batch check returns an empty map. isBlack is the one method
 * that touches the UI; BlackListTask calls it on the main thread.
 */
package com.nd.social3.im.blacklist.support;

import android.content.Context;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BlackListUtil {

    public BlackListUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Feeds BlackListInfo.blackHer. Returns false when the event yields null or an empty array.
     */
    public static boolean isBlackHer(Context context, long uid) {
        boolean rx = false;
        MapScriptable<String, String> param = new MapScriptable<>();
        param.put("uid", String.valueOf(uid));
        MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(context,
                "blacklist_event_check_black_list", param);
        if (mapScriptables != null && mapScriptables.length > 0) {
            // The cast unboxes the "result" value, so a missing or non-boolean value throws
            // instead of returning false.
            rx = (boolean) mapScriptables[0].get("result");
        }
        return rx;
    }

    public static Map<String, Boolean> isBlackHerBatch(Context context, List<String> uidList) {

        final Map<String, Boolean> rx;

        if (uidList != null && !uidList.isEmpty()) {
            MapScriptable<String, String> param = new MapScriptable<>();
            param.put("uid", toArrayString(uidList));
            MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(context,
                    "blacklist_event_check_black_list_batch", param);
            if (mapScriptables != null && mapScriptables.length > 0) {
                // The result map is returned as is. Callers read it as Booleans keyed by the same
                // uid strings that were sent, and treat absent uids as false.
                rx = mapScriptables[0];
            } else {
                rx = Collections.emptyMap();
            }
        } else {
            rx = Collections.emptyMap();
        }

        return rx;
    }

    /**
     * Works like isBlackHer but fires the "_me" event and feeds blackMe.
     */
    public static boolean isBlackMe(Context context, long uid) {
        boolean rx = false;
        MapScriptable<String, String> param = new MapScriptable<>();
        param.put("uid", String.valueOf(uid));
        MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(context,
                "blacklist_event_check_black_list_me", param);
        if (mapScriptables != null && mapScriptables.length > 0) {
            rx = (boolean) mapScriptables[0].get("result");
        }
        return rx;
    }

    public static Map<String, Boolean> isBlackMeBatch(Context context, List<String> uidList) {

        final Map<String, Boolean> rx;

        if (uidList != null && !uidList.isEmpty()) {
            MapScriptable<String, String> param = new MapScriptable<>();
            param.put("uid", toArrayString(uidList));
            MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(context,
                    "blacklist_event_check_black_list_me_batch", param);
            if (mapScriptables != null && mapScriptables.length > 0) {
                rx = mapScriptables[0];
            } else {
                rx = Collections.emptyMap();
            }
        } else {
            rx = Collections.emptyMap();
        }

        return rx;
    }

    /**
     * Joins uids with commas and no spaces, e.g. ["7","9"] gives "7,9". A null or empty list gives
     * an empty string.
     */
    public static String toArrayString(List<String> uidList) {
        String param;
        if (uidList != null && !uidList.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (Iterator<String> it = uidList.iterator(); it.hasNext(); ) {
                String uid = it.next();
                buffer.append(uid);
                if (it.hasNext()) {
                    buffer.append(",");
                }
            }
            param = buffer.toString();
        } else {
            param = "";
        }
        return param;
    }

    public static boolean isBlack(Context context, BlackListInfo blackInfo) {
        /**
         * 被拉黑，弹出感叹号提示，已拉黑，弹出移出黑名单确认对话框
         */
        boolean rx = false;
        // blackMe is checked first, so when both flags are set only the toast shows and no dialog
        // opens. Either case returns true.
        if (blackInfo.blackMe) {
            Toast.makeText(context, R.string.social3_im_blacklist_black_me, Toast.LENGTH_SHORT).show();
            rx = true;
        } else if (blackInfo.blackHer) {
            // 显示移出黑名单确认框
            showMoveBlackListDialog(context, blackInfo.uid);
            rx = true;
        }
        return rx;
    }

    private static void showMoveBlackListDialog(Context context, String uid) {
        // The uid is appended to the page URI query without encoding.
        String uri = "cmp://com.nd.sdp.blacklist/remove_black_list_dialog?uid=" + uid;
        AppFactory.instance().getIApfPage().goPage(context, uri);
    }
}
