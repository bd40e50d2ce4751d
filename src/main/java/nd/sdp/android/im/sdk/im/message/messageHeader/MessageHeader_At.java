/*
 * Represents the "Content-At" header, the user IDs a message mentions, written as a
 * comma-separated string. setValue splits that string into an array and records whether the
 * current user is mentioned, either by ID or through the special value "all". getHeaderString
 * rebuilds the string from the array.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

public class MessageHeader_At extends BaseMessageHeader {
    public static final String KEY = "Content-At";
    private String[] mAtUids;
    private boolean mIsAtMe = false;

    public MessageHeader_At() {
        super();
        mKey = KEY;
        mIsAddOnSend = true;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // Null or empty input keeps the previous array and flag; the raw value has still been
        // stored by super.setValue.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if (value.equalsIgnoreCase("all")) {
            mIsAtMe = true;
            mAtUids = new String[1];
            mAtUids[0] = "all";
        } else {
            // Example: "u1,u2" with current URI "U2" gives ["u1","u2"] and mIsAtMe true, because
            // the comparison ignores case.
            mAtUids = value.split(",");
            for (String uid : mAtUids) {
                if (uid != null && uid.equalsIgnoreCase(IMSDKGlobalVariable.getCurrentUri())) {
                    mIsAtMe = true;
                    break;
                }
            }
        }
    }

    public String[] getAtUids() {
        return mAtUids;
    }

    /**
     * The array must not be null, since its length is read. Unlike setValue, this checks only the
     * first element for "all" and never compares IDs with the current user.
     */
    public void setAtUids(String[] uids) {
        mAtUids = uids;
        if (mAtUids.length > 0
                && "all".equalsIgnoreCase(mAtUids[0])) {
            mIsAtMe = true;
        }
    }

    @Override
    public String getHeaderString() {
        String value = null;
        // Example: ["a","b"] gives "a,b". An array whose first element is "all" gives "all" alone,
        // whatever follows it. A null or empty array gives null.
        if (mAtUids != null
                && mAtUids.length > 0) {
            if ("all".equalsIgnoreCase(mAtUids[0])){
                value = "all";
            } else {
                StringBuilder buffer = new StringBuilder();
                for (int i = 0; i < mAtUids.length; i++){
                    if (i > 0) {
                        buffer.append(",");
                    }
                    buffer.append(mAtUids[i]);
                }
                value = buffer.toString();
            }

        }
        return value;
    }

    public boolean isAtMe() {
        return mIsAtMe;
    }
}
