/*
 * Offers a blocking API over the stored login accounts, while the database work runs on a
 * dedicated background thread. Each public method packs its inputs into a DbPayload and posts it
 * to the handler. It then blocks until that thread finishes or 100 seconds pass, and rethrows any
 * recorded failure as NdUcSdkException. Requests from several threads run one at a time, in
 * arrival order, because the single handler processes its messages sequentially. The handler is
 * built once in the constructor; if that fails, requests are only logged and each caller waits out
 * the full timeout.
 */
package com.nd.uc.account.internal.database.handler;

import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.DataEntryptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.io.File;
import java.sql.SQLException;

public class LoginAccountDbDao {
    private static final String TAG = LoginAccountDbDao.class.getSimpleName();
    private LoginAccountHandler mLoginAccountHandler;
    /**
     * Counts database-file deletions made while building the handler; it limits retries to three.
     */
    private int mRetryTime;

    public LoginAccountDbDao() {
        mLoginAccountHandler = createHandler();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private LoginAccountHandler createHandler() {
        // All database work runs on this thread's looper, off the calling thread.
        HandlerThread accountHandler = new HandlerThread("LoginAccount", 10);
        accountHandler.start();
        LoginAccountHandler loginAccountHandler = null;
        try {
            loginAccountHandler = new LoginAccountHandler(accountHandler.getLooper());
        } catch (SQLException e) {
            Logger.w(TAG, "LoginAccountDbDao create fail!!!");
            accountHandler.quit();
            File databasePath = NdUcDagger.instance.getCommonCmp().getContext().getDatabasePath("UcAccount.db");
            // Retry only while a database file exists to delete; with no file, or after three
            // deletions, null is returned. Example: three failures each delete the file and
            // recurse, and the fourth failure sees mRetryTime 3 and gives up.
            if (databasePath.exists() && mRetryTime < 3) {
                mRetryTime++;
                Logger.w(TAG, "重试 mRetryTime = " + mRetryTime);
                databasePath.delete();
                // Recursive retry; each attempt starts another HandlerThread, and the one whose
                // handler failed to build has been quit above.
                loginAccountHandler = createHandler();
            }
        }
        return loginAccountHandler;
    }


    public void saveInfo(LoginResponse loginResponse) throws NdUcSdkException {
        // Encrypts before posting, so the worker stores the encrypted values; this changes the
        // caller's LoginResponse object.
        encryptMacKey(loginResponse);
        DbPayload<Object> payload = DbPayload.createPayload("saveLoginAccountInfo");
        payload.mParam.put("login_account_info", loginResponse);
        execute(R.id.login_account_db_save_info, payload);
        // Without waiting here, the method would return before the write ran and would never see a
        // SQLException.
        DbPayload.await(payload);
        if (payload.mException != null) {
            throw new NdUcSdkException(payload.mException);
        }
    }

    public LoginResponse queryByType(String accountType) throws NdUcSdkException {
        DbPayload<Object> payload = DbPayload.createPayload("queryByType");
        payload.mParam.put("account_type", accountType);
        execute(R.id.login_account_db_query_by_type, payload);
        DbPayload.await(payload);
        if (payload.mException != null) {
            throw new NdUcSdkException(payload.mException);
        }
        // Null when no row exists for the given type.
        return (LoginResponse) payload.mResult;
    }

    public void updateLoginAccountTime(String accountType, long serverTime, long clientTime) throws NdUcSdkException {
        DbPayload<Object> payload = DbPayload.createPayload("updateLoginAccountTime");
        payload.mParam.put("account_type", accountType);
        payload.mParam.put("server_time", serverTime);
        // The client time is stored under login_time, and the handler reads it back from that key.
        payload.mParam.put("login_time", clientTime);
        execute(R.id.login_account_db_update_time, payload);
        DbPayload.await(payload);
        if (payload.mException != null) {
            throw new NdUcSdkException(payload.mException);
        }
    }

    /**
     * 敏感信息加密，不影响使用
     */
    private void encryptMacKey(LoginResponse loginResponse) {
        //涉及机密信息，加密
        String encryptMacKey = DataEntryptionUtil.encryptStr(loginResponse.getMacKey());
        String encryptAccessToken = DataEntryptionUtil.encryptStr(loginResponse.getAccessToken());
        String encryptRefreshToken = DataEntryptionUtil.encryptStr(loginResponse.getRefreshToken());
        String encryptMacAlgorithm = DataEntryptionUtil.encryptStr(loginResponse.getMacAlgorithm());
        // All four values must encrypt to non-empty text. If any comes back empty, no field is
        // replaced, the values stay as received and encrypt type 0 is set; otherwise all four are
        // swapped and type 2 is set.
        if (TextUtils.isEmpty(encryptMacKey) || TextUtils.isEmpty(encryptAccessToken) || TextUtils.isEmpty(encryptRefreshToken) || TextUtils.isEmpty(encryptMacAlgorithm)) {
            loginResponse.setEncryptType(0);
        } else {
            loginResponse.setMacKey(encryptMacKey);
            loginResponse.setAccessToken(encryptAccessToken);
            loginResponse.setRefreshToken(encryptRefreshToken);
            loginResponse.setMacAlgorithm(encryptMacAlgorithm);
            loginResponse.setEncryptType(2);
        }
    }

    public void deleteAll() throws NdUcSdkException {
        DbPayload<Object> payload = DbPayload.createPayload("deleteAll");
        execute(R.id.login_account_db_delete_all, payload);
        DbPayload.await(payload);
        if (payload.mException != null) {
            throw new NdUcSdkException(payload.mException);
        }
    }

    public void deleteByType(String accountType) throws NdUcSdkException {
        DbPayload<Object> payload = DbPayload.createPayload("deleteByType");
        payload.mParam.put("account_type", accountType);
        execute(R.id.login_account_db_delete_by_type, payload);
        DbPayload.await(payload);
        if (payload.mException != null) {
            throw new NdUcSdkException(payload.mException);
        }
    }

    private void execute(int action, DbPayload payload) {
        if (mLoginAccountHandler != null) {
            Message message = mLoginAccountHandler.obtainMessage(action);
            message.obj = payload;
            mLoginAccountHandler.sendMessage(message);
        } else {
            // Nothing is posted, so the following await runs the full 100 seconds and then records
            // a TimeoutException, which the caller rethrows.
            Logger.w(TAG, "mLoginAccountHandler is null!!!");
        }
    }

}
