/*
 * Parses the "Performance-dentryid" header, a JSON object with "dentryid", "servicename", "begin"
 * and "end" fields, into a dentry ID, a service name and a begin/end time window. isValid reports
 * whether both strings are present and the current clock time falls inside that window. The raw
 * value is returned unchanged as the header string.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import android.text.TextUtils;

import com.nd.sdp.im.common.utils.time.TimeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

import org.json.JSONObject;

public class MessageHeader_PerformanceStyle extends BaseMessageHeader {
    public static final String KEY = "Performance-dentryid";
    private String dentryId;
    private String serviceName;
    private long beginTime;
    private long endTime;

    public MessageHeader_PerformanceStyle() {
        super();
        mKey = KEY;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // Empty input skips parsing, and the fields keep their earlier values. Missing keys read
        // as empty strings through optString. Any exception is printed and logged with the raw
        // value. Fields assigned before the failure keep their new values.
        if (!TextUtils.isEmpty(value)){
            try {
                JSONObject jsonObject = new JSONObject(value);
                dentryId = jsonObject.optString("dentryid");
                serviceName = jsonObject.optString("servicename");
                beginTime = TimeUtils.getTimeByString(jsonObject.optString("begin"));
                endTime = TimeUtils.getTimeByString(jsonObject.optString("end"));

            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("MessageHeader_PerformanceStyle",value);
            }
        }
    }

    public long getBeginTime(){
        return beginTime;
    }

    public long getEndTime(){
        return endTime;
    }

    public boolean isValid(){
        // The window includes both ends. With begin 1000 and end 2000, a clock of 2000 is valid
        // and 2001 is not.
        return !TextUtils.isEmpty(dentryId) && !TextUtils.isEmpty(serviceName)
                && (System.currentTimeMillis() <= endTime) && (System.currentTimeMillis() >= beginTime);
    }
    @Override
    public String getHeaderString() {
        return mValue;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDentryId() {
        return dentryId;
    }
}
