/*
 * Exposes a key–value store to JavaScript in a WebView, backed by shared preferences: setItem,
 * getItem and removeItem each make sure the preference helper exists, then pass the key straight
 * to it.
 */
package utils.jsInterface;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.nd.sdp.imapp.fix.ImAppFix;

import utils.CommonSharedPreferenceUtil;

public class OperatorItemJSInterface {

    public static final String SP_NAME = "appbox_sp";

    private CommonSharedPreferenceUtil mSpUtil;
    private Context mContext;

    public OperatorItemJSInterface(Context context) {
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JavascriptInterface
    public void setItem(String item, String itemValue) {
        checkSharePreference();
        mSpUtil.saveItem(item, itemValue);
    }

    @JavascriptInterface
    public String getItem(String item) {
        checkSharePreference();
        return mSpUtil.getItem(item);
    }

    @JavascriptInterface
    public void removeItem(String item) {
        checkSharePreference();
        mSpUtil.removeItem(item);
    }

    /**
     * Builds the helper on first use from the constructor's context and SP_NAME; later calls reuse
     * it, so all three bridge methods work on one store.
     */
    private void checkSharePreference() {
        if (mSpUtil == null) {
            mSpUtil = new CommonSharedPreferenceUtil(mContext, SP_NAME);
        }
    }
}
