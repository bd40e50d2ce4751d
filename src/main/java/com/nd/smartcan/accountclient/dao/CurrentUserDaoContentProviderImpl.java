/*
 * Persists and restores the signed-in account through a content provider at a fixed authority
 * rather than a local database, using the column names defined in
 * CurrentUserDaoLocalImpl.AccountInfoTable. save asks the provider to delete with an empty
 * selection, then inserts one row holding the user id, the MAC token fields, the formatted expiry
 * and server time, and the login time. get reads the first row back into a UCOCurrentUser with a
 * MacToken, and delete removes rows by account id. Token fields are written exactly as given, and
 * the is_encrypt, platform, passport and associate-user columns are not used. Every method catches
 * its own exceptions and only logs a warning, so callers never see a failure.
 */
package com.nd.smartcan.accountclient.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManagerConstant;
import com.nd.smartcan.accountclient.UCOCurrentUser;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.ParseException;
import java.util.Date;

public class CurrentUserDaoContentProviderImpl implements CurrentUserDao {

    private static final String TAG = "CurrentUserDaoContentProviderImpl";

    public CurrentUserDaoContentProviderImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Does nothing for a null user. Any exception, such as a null MacToken or a resolver failure,
     * is logged and swallowed, so a failed save keeps whatever the earlier delete already removed.
     */
    @Override
    public void save(UCOCurrentUser currentUser) {
        if (currentUser != null) {
            try {
                Uri accountInfoUri = Uri.parse("content://com.nd.pad.smartcan.framework/account_info");
                // The empty selection asks the provider to drop earlier rows before the insert, so
                // get, which reads only the first row, finds the newly saved user.
                AppContextUtils.getContext().getContentResolver().delete(accountInfoUri, "", null);
                ContentValues values = new ContentValues();
                values.put(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_ACCOUNT_ID, String.valueOf(currentUser.getUserId()));
                values.put(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_ACCESS_TOKEN, currentUser.getMacToken().getAccessToken());
                Date expireData = currentUser.getMacToken().getExpireAt();
                // A missing expiry defaults to one day from now: 24 * 60 * 60 * 1000 = 86,400,000
                // ms, which still fits in int arithmetic before it is added to the long clock
                // value.
                if (expireData == null) {
                    expireData = new Date();
                    expireData.setTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
                }
                values.put(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_ACCESS_TOKEN_EXPIRES_AT, UCManagerConstant.UC_TIME_FORMAT
                        .format(expireData));
                values.put(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_REFRESH_TOKEN, currentUser.getMacToken().getRefreshToken());
                values.put(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_MAC_KEY, currentUser.getMacToken().getMacKey());
                values.put(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_MAC_ALGORITHM, currentUser.getMacToken().getMacAlgorithm());
                // When the token has no server time, the device clock at save time is stored
                // instead.
                Date serviceDate = currentUser.getMacToken().getCurrentTime();
                if (serviceDate == null) {
                    serviceDate = new Date();
                    serviceDate.setTime(System.currentTimeMillis());
                }
                values.put(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_SERVER_TIME, UCManagerConstant.UC_TIME_FORMAT.format(serviceDate));
                values.put(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_LOGIN_TIME, currentUser.getLoginTime());
                AppContextUtils.getContext().getContentResolver().insert(accountInfoUri, values);
            } catch (Exception e) {
                Logger.w(TAG, "保存登录信息失败：" + e.getMessage());
            }
        }
    }
    /**
     * Returns null when the provider gives no cursor, has no rows, or anything throws. A
     * non-numeric account id makes Long.parseLong throw, and the outer catch turns that into a
     * null result.
     */
    @Override
    public UCOCurrentUser get() {
        UCOCurrentUser user = null;
        try {
            Uri accountInfoUri = Uri.parse("content://com.nd.pad.smartcan.framework/account_info");
            Cursor c = AppContextUtils.getContext().getContentResolver().query(accountInfoUri,
                    new String[] { CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_ACCOUNT_ID,
                            CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_ACCESS_TOKEN,
                            CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_ACCESS_TOKEN_EXPIRES_AT,
                            CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_REFRESH_TOKEN,
                            CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_MAC_KEY,
                            CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_MAC_ALGORITHM,
                            CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_SERVER_TIME,
                            CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_LOGIN_TIME }, null, null, null);
            if (c != null) {
                try {
                    // Only the first row is read, and the projection lists the same columns that
                    // save writes.
                    if (c.moveToFirst()) {
                        String accountId = c
                                .getString(c.getColumnIndex(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_ACCOUNT_ID));
                        String accessToken = c
                                .getString(c
                                        .getColumnIndex(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_ACCESS_TOKEN));
                        String accessTokenExpiresAt = c
                                .getString(c
                                        .getColumnIndex(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_ACCESS_TOKEN_EXPIRES_AT));
                        String refreshToken = c
                                .getString(c
                                        .getColumnIndex(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_REFRESH_TOKEN));
                        String macKey = c.getString(c
                                .getColumnIndex(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_MAC_KEY));
                        String macAlgorithm = c.getString(c
                                .getColumnIndex(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_MAC_ALGORITHM));
                        String serverTime = c
                                .getString(c
                                        .getColumnIndex(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_SERVER_TIME));
                        long loginTime = c.getLong(c.getColumnIndex(CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_LOGIN_TIME));
                        // The result is assigned as soon as the id parses, so any later exception
                        // caught outside still returns this partly built user.
                        UCOCurrentUser currentUser = new UCOCurrentUser(Long.parseLong(accountId));
                        user = currentUser;

                        MacToken token = new MacToken();
                        token.setAccessToken(accessToken);
                        token.setRefreshToken(refreshToken);
                        // Both dates share one try, so a bad expiry string also leaves the server
                        // time unset. The failure is only printed, and the token is still
                        // attached.
                        try {
                            token.setExpireAt(UCManagerConstant.UC_TIME_FORMAT.parse(accessTokenExpiresAt));
                            token.setCurrentTime(UCManagerConstant.UC_TIME_FORMAT.parse(serverTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        token.setMacKey(macKey);
                        token.setMacAlgorithm(macAlgorithm);
                        currentUser.setMacToken(token);
                        currentUser.setLoginTime(loginTime);

                        Logger.d(TAG, "query user success");
                    } else {
                        Logger.d(TAG, "没有登录");
                    }
                } finally {
                    // The finally block closes the cursor on both the found and the not-found
                    // paths.
                    PlutoSqliteInstrumentation.cursorClose(c);
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "获取登录信息失败：" + e.getMessage());
        }
        return user;
    }
    /**
     * Removes the rows whose account_id equals uid as text. Failures are only logged.
     */
    @Override
    public void delete(long uid) {
        try {
            Uri accountInfoUri = Uri.parse("content://com.nd.pad.smartcan.framework/account_info");
            AppContextUtils.getContext().getContentResolver()
                    .delete(accountInfoUri, CurrentUserDaoLocalImpl.AccountInfoTable.COLUMN_ACCOUNT_ID + "=?", new String[] { String.valueOf(uid) });
        } catch (Exception e) {
            Logger.w(TAG, "清除登录信息失败：" + e.getMessage());
        }
    }
}
