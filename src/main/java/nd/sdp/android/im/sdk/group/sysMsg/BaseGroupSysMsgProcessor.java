/*
 * Keeps the raw text and parsed JSON of one group system message for subclasses, which put their
 * handling in procSelfBusiness. procBusiness only delegates there, so setContent must run first or
 * the subclass sees a null mMessageObject. By default a message is not stored and has priority 0.
 */
package nd.sdp.android.im.sdk.group.sysMsg;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGroupSysMsgProcessor implements ISysMsgProcessProxy
{
    /**
     * Stays null when the content is empty or is not valid JSON.
     */
    protected JSONObject mMessageObject = null;
    protected String mContent;

    public BaseGroupSysMsgProcessor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void procBusiness() {
        procSelfBusiness();
    }

    @Override
    public void setContent(String pContent) {
        // Only the first non-empty content is kept. After setContent("{\"gid\":\"5\"}"), a later
        // setContent("{}") is ignored. An empty or null first call leaves the field open for a
        // later one.
        if(TextUtils.isEmpty(mContent)) {
            mContent = pContent;
            if(!TextUtils.isEmpty(pContent)) {
                try {
                    mMessageObject = new JSONObject(mContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    protected abstract void  procSelfBusiness();

    @Override
    public boolean needStore() {
        return false;
    }
    @Override
    public String toString() {
        return "BaseSysMsgProcessor{" +
                ", mMessageObject=" + mMessageObject +
                '}';
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
