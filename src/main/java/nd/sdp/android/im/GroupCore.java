/*
 * Holds group-module globals: an application Context set by the host, a lazily fetched current
 * user, and business checkers loaded once through the service loader when the class initialises.
 */
package nd.sdp.android.im;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.proxylayer.ucProxy.IUser;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.interfaces.IBusinessChecker;

/**
 * 群组主入口
 */
public class GroupCore {
    private static final String TAG = "GroupCore";
    private static Context mContext;

    private static final List<IBusinessChecker> mBusinessCheckers = new ArrayList<IBusinessChecker>();
    static {
        // Runs once at class load; the list is not refreshed afterwards.
        mBusinessCheckers.addAll(ServiceLoaderUtils.getFromServiceLoader(IBusinessChecker.class));
    }

    public GroupCore() {
    }

    /**
     * 获取上下文
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * 设置上下文，在使用群组模块前需要进行设置
     * @param pMContext 传入全局的上下文
     */
    public static void setContext(Context pMContext) {
        GroupCore.mContext = pMContext;
    }

    private static IUser mUser;
    public static String getCurrentUri() {
        // The user is cached after the first non-null result; while UCProxy returns null, each
        // call asks again.
        if (mUser == null) {
            mUser = UCProxy.getCurrentUser();
        }
        return mUser == null ? null : mUser.getUri();
    }

    public static boolean isBusinessValid(int pTag,String pBiz) {
        boolean isValid = true;
        // With no checkers every business counts as valid; otherwise only the first loaded checker
        // decides.
        if (!mBusinessCheckers.isEmpty()) {
            isValid = mBusinessCheckers.get(0).isBusinessValid(pTag, pBiz);
        }
        LogProxy.i(TAG, pBiz + " is " + (isValid ? "" : " not ") + " valid for tag " + pTag);
        return isValid;
    }
}
