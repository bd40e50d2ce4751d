/*
 * Handles the AI_CONV_NO_KF system message by implementing ISysMsgProcessProxy directly instead of
 * the group base class. setContent parses conv_id and biz_id into fields, procBusiness does
 * nothing with them, and the message is always stored at priority 0.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupMemberKfAway implements ISysMsgProcessProxy{
    public static final String Command = "AI_CONV_NO_KF";
    private long mBussinessId;
    private String mConversationId;

    public SMPGroupMemberKfAway() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setContent(String pContent) {
        // Malformed JSON is only printed; the fields then keep their earlier values, null and 0 on
        // a fresh instance.
        try {
            JSONObject jsonObject = new JSONObject(pContent);
            mConversationId = jsonObject.optString("conv_id");
            // optLong yields 0 when biz_id is missing or not numeric.
            mBussinessId = jsonObject.optLong("biz_id");
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void procBusiness() {

    }

    @Override
    public boolean needStore() {
        return true;
    }

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
