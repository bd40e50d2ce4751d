package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import org.json.JSONObject;

import nd.sdp.android.im.sdk.im.enumConst.SystemNotify;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

/**
 * 系统消息：命令加 json 内容
 */
public class SystemMessageImpl extends SDPMessageImpl<SystemMessageBody> implements ISystemMessage {

    public SystemMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getCommand() {
        SystemMessageBody body = getBody();
        return body == null ? null : body.getCommand();
    }

    @Override
    public SystemNotify getSystemNotify() {
        return SystemNotify.getTypeByString(getCommand());
    }

    @Override
    public long getGid() {
        JSONObject json = getJSONObject();
        return json == null ? 0 : json.optLong("gid");
    }

    /**
     * @return the message's json content, null when it has none
     */
    public JSONObject getJSONObject() {
        SystemMessageBody body = getBody();
        return body == null ? null : body.getJSONObject();
    }
}
