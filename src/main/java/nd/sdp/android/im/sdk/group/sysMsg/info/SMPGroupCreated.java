/*
 * Handles the group-created system message. needStore decides from the operator id whether the
 * message is kept. procSelfBusiness passes a positive gid from the info object to the inherited
 * onAddGroup. Both methods read the inherited mMessageObject.
 */
package nd.sdp.android.im.sdk.group.sysMsg.info;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupAdd;

@Service( ISysMsgProcessProxy.class )
@Keep
public class SMPGroupCreated extends BaseSMPGroupAdd {
    public final static String Command = "GRP_CREATED";

    public SMPGroupCreated() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public boolean needStore(){
        // The operator id falls back to info.owner_uri only when operator is empty and the message
        // has an info key.
        String operatorId = mMessageObject.optString("operator");
        if (TextUtils.isEmpty(operatorId) && mMessageObject.has("info")){
            operatorId = mMessageObject.optJSONObject("info").optString("owner_uri");
        }

        // messages from this operator are not stored
        if (!TextUtils.isEmpty(operatorId) && operatorId.equals("281474976720001")){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public void procSelfBusiness() {
        // optLong reads a missing gid as 0, so the gid > 0 check skips onAddGroup in that case.
        long gid = mMessageObject.optJSONObject("info").optLong("gid");
        if (gid > 0) {
            onAddGroup(gid);
        }
    }

}
