/*
 * Registers an uploaded entry with the group share service once the transmit finishes. It fires a
 * synchronous app event and turns the reply into either a result or an exception.
 */
package nd.sdp.android.im.group_upload.groupFile;

import android.util.Log;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;

public class RegisterGroupFile implements IDoAfterTransmit<Dentry> {
    private static final int SUCCESS = 0;
    private static final String TAG = "RegisterGroupFile";

    private final String mGid;

    /**
     * A null gid is rejected here so the event never carries a missing group id.
     */
    public RegisterGroupFile(final String pGid) {
        if (pGid == null) {
            throw new IllegalArgumentException("group id can't be null");
        }
        this.mGid = pGid;
    }

    @Override
    public String doAfterTransmit(final Dentry pDentry) throws Exception {
        Log.e(TAG, "doAfterTransmit");
        MapScriptable param = new MapScriptable();
        param.put("dentry", pDentry);
        param.put("gid", mGid);
        // parent_id comes from getParentId, which is 0 unless a subclass overrides it; is_secret 0
        // and is_override 1 are sent unchanged on every call.
        param.put("parent_id", getParentId());

        param.put("is_secret", 0);
        param.put("is_override", 1);
        MapScriptable[] result = AppFactory
                .instance()
                .triggerEventSync(LifeCycleProxy.getContext(), "group_share_event_register_file", param);
        // Only the first reply is read, and a null or empty reply array fails the transfer.
        // retCode 0 returns an empty string. Any other code throws, wrapping the reply's exception
        // when present and otherwise its retMsg.
        if (result == null || result.length <= 0) {
            throw new ProxyException("register group share file exception happens");
        }
        else {
            MapScriptable item = result[0];
            int code = (int) item.get("retCode");
            String msg = (String) item.get("retMsg");
            if (code == SUCCESS) {
                return "";
            }
            else {
                Exception exception = (Exception) item.get("exception");
                if (exception == null) {
                    LogProxy.e(TAG,"fuck exception is null");
                    throw new ProxyException(msg);
                }
                throw new ProxyException(exception);
            }
        }
    }

    protected long getParentId() {
        return 0;
    }
}
