/*
 * Parses the "Language-Parameter" header, a JSON object, into a key-to-string map. It also
 * collects each distinct number written between '#' marks in those values as a resource ID, in
 * first-seen order. The raw value is kept by the superclass and returned unchanged as the header
 * string.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知语对应语言资源 Header
 */
public class MessageHeader_LanguageResource extends BaseMessageHeader {
    public static final String KEY_LANGUAGE_RESOURCE = "Language-Parameter";
    private Map<String, String> resourceMap = new HashMap<>();
    private List<String> resIds = new ArrayList<>();

    public MessageHeader_LanguageResource() {
        super();
        mKey = KEY_LANGUAGE_RESOURCE;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // A null value leaves the previous map and list as they are. Any other value clears both
        // first, so repeated calls do not pile up entries. Invalid JSON fails in the JSONObject
        // constructor, so both stay empty and the exception is only printed.
        if (value != null) {
            resourceMap.clear();
            resIds.clear();
            try {
                JSONObject jsonObject = new JSONObject(value);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString gives non-string values in their string form, so a nested object
                    // becomes its JSON text and is still scanned for IDs.
                    String jsonStr = jsonObject.optString(key);
                    resourceMap.put(key, jsonStr);
                    parseResIds(jsonStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getHeaderString() {
        return mValue;
    }

    /**
     * 解析出其中 #数字# 形式的resId集合
     */
    private void parseResIds(String value) {
        // Example: "#12# and #3# then #12#" adds "12" and then "3"; the second "12" is skipped by
        // the contains check. The pattern is compiled on every call.
        Pattern pattern = Pattern.compile("\\#(\\d+)\\#");
        Matcher matcher = pattern.matcher(value);
        while (matcher.find()) {
            String resId = matcher.group(1);
            if (!resIds.contains(resId)) {
                resIds.add(resId);
            }
        }
    }

    /**
     * Returns the live map; changes made by the caller show up in this header.
     */
    public Map<String, String> getResourceMap() {
        return resourceMap;
    }

    public List<String> getResIds() {
        return resIds;
    }

}
