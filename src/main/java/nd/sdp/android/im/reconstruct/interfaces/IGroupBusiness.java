/*
 * Lifecycle hooks for one business module, identified by its biz code: init, login, logout and
 * group synchronization.
 */
package nd.sdp.android.im.reconstruct.interfaces;

import android.content.Context;

public interface IGroupBusiness {
    String TAG = "GroupBusiness";


    String getBizCode();

    void onInit(Context pContext);

    void onLogin(Context pContext);

    void onLogout(Context pContext);

    void onGroupSynchronized();

}
