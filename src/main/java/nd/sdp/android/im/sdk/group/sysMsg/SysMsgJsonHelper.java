/*
 * Static helper that reads the "members" array of a system message's JSON into a list of strings.
 */
package nd.sdp.android.im.sdk.group.sysMsg;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息json数据解析使用类
 */
public class SysMsgJsonHelper {
    public SysMsgJsonHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each element is turned into text with String.valueOf, so a number 1001 becomes "1001". A
     * missing or non-array "members" value throws JSONException, which is caught, and the list
     * comes back empty. A null object throws NullPointerException, which is not caught.
     */
    public static ArrayList<String> getUidsFromJson(JSONObject object) {
        ArrayList<String> uids = new ArrayList<String>();
        try {
            JSONArray array = object.getJSONArray("members");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    String uidData = String.valueOf(array.get(i));
                    uids.add(uidData);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uids;
    }
}
