/*
 * Runs the login-account database operations on the looper thread it is given, serving requests
 * posted by LoginAccountDbDao. handleMessage picks an operation from the message id. Each
 * operation reads its inputs from the payload's param map, calls the DAO, and stores a result or
 * SQLException in the payload. Each one counts the latch down in finally, so the blocked caller
 * wakes. The constructor opens the database and builds the DAO; it throws SQLException so that its
 * creator can delete the file and retry. Converting between the response bean and the database row
 * turns the ex-info map into JSON text and back.
 */
package com.nd.uc.account.internal.database.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.db.LoginAccountDb;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.database.Database;
import com.nd.uc.account.internal.database.config.LoginAccountConfig;
import com.nd.uc.account.internal.database.dao.LoginAccountDao;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.JsonUtil;
import com.nd.uc.account.internal.util.Logger;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;

public class LoginAccountHandler extends Handler {

    private static final String TAG = LoginAccountHandler.class.getSimpleName();
    /**
     * Used only from the looper thread, so two operations never run at once.
     */
    private LoginAccountDao mDao;

    LoginAccountHandler(Looper looper) throws SQLException {
        super(looper);
        Database database = new Database();
        database.connect(NdUcDagger.instance.getCommonCmp().getContext(), new LoginAccountConfig());
        mDao = new LoginAccountDao(database.createDao(LoginAccountDb.class));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        final int action = msg.what;
        if (action == R.id.login_account_db_save_info) {
            DbPayload<LoginResponse> payload = (DbPayload<LoginResponse>) msg.obj;
            saveInfo(payload);

        } else if (action == R.id.login_account_db_delete_all) {
            DbPayload<Object> payload = (DbPayload<Object>) msg.obj;
            deleteAll(payload);

        } else if (action == R.id.login_account_db_delete_by_type) {
            DbPayload<Object> payload = (DbPayload<Object>) msg.obj;
            deleteByType(payload);

        } else if (action == R.id.login_account_db_query_by_type) {
            DbPayload<Object> payload = (DbPayload<Object>) msg.obj;
            queryByType(payload);
        } else if (action == R.id.login_account_db_update_time) {
            DbPayload<Object> payload = (DbPayload<Object>) msg.obj;
            updateTime(payload);
        } else {
            // An unknown id counts no latch down, so its caller would wait until the timeout.
            Logger.w(TAG, "未知操作");
        }

    }

    private void updateTime(DbPayload<Object> payload) {
        final String accountType = DbPayload.getKey(payload.mParam, "account_type");
        // The sender stores these as boxed Long values; unboxing them here relies on both keys
        // being present.
        final long serverTime = DbPayload.getKey(payload.mParam, "server_time");
        final long clientTime = DbPayload.getKey(payload.mParam, "login_time");
        try {
            mDao.updateTime(accountType, serverTime, clientTime);
        } catch (SQLException e) {
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    private void queryByType(DbPayload<Object> payload) {
        final String accountType = DbPayload.getKey(payload.mParam, "account_type");
        try {
            // The account type is the row id; a missing row gives a null result through
            // toLoginResponse.
            LoginAccountDb lad = mDao.queryForId(accountType);
            payload.mResult = toLoginResponse(lad);
        } catch (SQLException e) {
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    private void deleteByType(DbPayload<Object> payload) {
        final String accountType = DbPayload.getKey(payload.mParam, "account_type");
        try {
            mDao.deleteById(accountType);
        } catch (SQLException e) {
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    private void deleteAll(DbPayload<Object> payload) {
        try {
            // Removes every stored account row, whatever its type.
            mDao.deleteAll();
        } catch (SQLException e) {
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    private void saveInfo(DbPayload<LoginResponse> payload) {
        final LoginResponse loginAccountInfo = DbPayload.getKey(payload.mParam, "login_account_info");
        try {
            // Stored entries are kept under the incoming ones: for a key present in both the new
            // value wins.
            mergeExInfo(loginAccountInfo);
            mDao.createOrUpdate(toDb(loginAccountInfo));
        } catch (SQLException e) {
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    private void mergeExInfo(LoginResponse loginAccountInfo) throws SQLException {
        // Reads the existing row for the same account type before createOrUpdate replaces it.
        LoginAccountDb loginAccountDbOld = mDao.queryForId(loginAccountInfo.getAccountType());
        if (loginAccountDbOld != null) {
            String exInfo = loginAccountDbOld.getExInfo();
            if (!TextUtils.isEmpty(exInfo)) {
                try {
                    // If the stored JSON fails to parse, the exception is only printed and the
                    // incoming ex-info is saved unchanged, dropping the stored entries.
                    Map<String, Object> exInfoMapOld = JsonUtil.json2map(exInfo);
                    Map<String, Object> exInfoNew = loginAccountInfo.getExInfo();
                    // If the incoming response has no ex-info map, the stored ex-info is
                    // carried over as is.
                    if (exInfoNew != null) {
                        // Example: stored {a:1, b:2} and incoming {b:3} give {a:1, b:3}.
                        exInfoMapOld.putAll(exInfoNew);
                        loginAccountInfo.setExInfo(exInfoMapOld);
                    } else {
                        loginAccountInfo.setExInfo(exInfoMapOld);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Copies the row's values without decrypting them, so the token fields come back in their
     * stored form, together with the stored encrypt type.
     */
    private LoginResponse toLoginResponse(LoginAccountDb lad) {
        LoginResponse responseLegacy;
        if (lad == null) {
            responseLegacy = null;
        } else {
            responseLegacy = new LoginResponse();
            responseLegacy.setAccountType(lad.getAccountType());
            responseLegacy.setAccountId(lad.getAccountId());
            responseLegacy.setUid(lad.getUserId());
            responseLegacy.setAccessToken(lad.getAccessToken());
            responseLegacy.setRefreshToken(lad.getRefreshToken());
            responseLegacy.setExpireAt(lad.getExpiresAt());
            responseLegacy.setServerTime(lad.getServerTime());
            responseLegacy.setMacAlgorithm(lad.getMacAlgorithm());
            responseLegacy.setMacKey(lad.getMacKey());
            responseLegacy.setClientLoginTime(lad.getClientTime());
            responseLegacy.setEncryptType(lad.getEncryptType());
            responseLegacy.setSourceTokenAccountType(lad.getSourceTokenAccountType());
            String extInfoStr = lad.getExInfo();
            // Empty or missing ex-info text leaves the response's ex-info unset, and a parse
            // failure does the same.
            if (!TextUtils.isEmpty(extInfoStr)) {
                try {
                    Map<String, Object> extInfo = JsonUtil.json2map(extInfoStr);
                    responseLegacy.setExInfo(extInfo);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return responseLegacy;
    }

    private LoginAccountDb toDb(LoginResponse ar) {
        LoginAccountDb loginAccountDb = new LoginAccountDb();
        loginAccountDb.setAccessToken(ar.getAccessToken());
        loginAccountDb.setAccountId(ar.getAccountId());
        loginAccountDb.setAccountType(ar.getAccountType());
        loginAccountDb.setExpiresAt(ar.getExpireAt());
        loginAccountDb.setServerTime(ar.getServerTime());
        loginAccountDb.setMacAlgorithm(ar.getMacAlgorithm());
        loginAccountDb.setUserId(ar.getUid());
        loginAccountDb.setRefreshToken(ar.getRefreshToken());
        loginAccountDb.setClientTime(ar.getClientLoginTime());
        loginAccountDb.setEncryptType(ar.getEncryptType());
        loginAccountDb.setMacKey(ar.getMacKey());
        String sourceTokenAccountType = ar.getSourceTokenAccountType();
        // A null source type is stored as an empty string, so reading it back gives an empty
        // string rather than null.
        loginAccountDb.setSourceTokenAccountType(sourceTokenAccountType == null ? "" : sourceTokenAccountType);
        Map<String, Object> exInfo = ar.getExInfo();
        // A null or empty map leaves the ex-info column unset, so toLoginResponse later skips
        // parsing it.
        if (exInfo != null && exInfo.size() > 0) {
            try {
                String extInfoStr = JsonUtil.map2jsonStr(exInfo);
                loginAccountDb.setExInfo(extInfoStr);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return loginAccountDb;
    }
}
