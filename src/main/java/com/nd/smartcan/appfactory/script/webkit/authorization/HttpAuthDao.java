/*
 * Stores HTTP authentication credentials per host in a local database table. The user name,
 * password and new row ids are encrypted with AES under a key from WebViewUtils.calculateUniqueID
 * for the stored context. insertData encrypts the values and either updates the row of a previous
 * bean or inserts a new one. queryByHost returns the newest row for a host, decrypted, if it is
 * less than a week old, and otherwise deletes that host's rows. HttpAuthMgr wraps this class and
 * serializes these calls with a lock.
 */
package com.nd.smartcan.appfactory.script.webkit.authorization;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.AES;
import com.nd.smartcan.frame.dao.OrmDao;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库的一张授权表，按host保存加密后的用户名和密码，数据有效期为一周。
 */
class HttpAuthDao extends OrmDao<HttpAuthBean, String> {
    private Context mContext;
    private static final String TAG = HttpAuthDao.class.getName();
    private static final String DB_NAME = "apfhttpauth.db";
    private static final String TABLE_NAME = "apf_http_auth";
    /**
     * 7 days × 24 h × 3600 s × 1000 ms = 604,800,000 ms. The trailing L makes the last
     * multiplication long.
     */
    private static final long PERIOD_OF_VALIDITY = 7 * 24 * 3600 * 1000L;// 数据后台存活期限。

    public HttpAuthDao(Context context) {
        super(context, DB_NAME, false);
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    HttpAuthBean queryByHost(String host) {
        try {
            // Ordering by time descending puts the newest saved credentials first, so only index 0
            // is checked.
            String sql = " select * from " + TABLE_NAME + " where host=? " + "order by time DESC";
            List<HttpAuthBean> authBeanList = query(sql, new String[] { host });
            if (null != authBeanList && !authBeanList.isEmpty()) {
                HttpAuthBean authBean = authBeanList.get(0);
                /*检查数据是否有效*/
                if (System.currentTimeMillis() - authBean.getTime() < PERIOD_OF_VALIDITY) {
                    String userName = new String(AES.decrypt(getUniqueID(), authBean.getUsername().getBytes()), "UTF-8");
                    authBean.setUsername(userName);
                    String password = new String(AES.decrypt(getUniqueID(), authBean.getPassword().getBytes()), "UTF-8");
                    authBean.setPassword(password);
                    return authBean;
                } else {
                    // Since the newest row has expired, every older row for the host has too, so
                    // all of them are deleted.
                    List<String> ids = new ArrayList<String>();
                    for (HttpAuthBean bean : authBeanList) {
                        ids.add(bean.getId());
                    }
                    /*如果数据过期了删掉*/
                    deletes(ids);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        // Null means no row, an expired row, or a failure while querying or decrypting.
        return null;
    }

    boolean insertData(String host, String username, String password, HttpAuthBean oldBean) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Logger.w(TAG, "host、username、password 参数不能为空");
            return false;
        }

        try {
            HttpAuthBean bean = new HttpAuthBean();
            bean.setUsername(new String(AES.encrypt(getUniqueID(), username), "UTF-8"));
            bean.setPassword(new String(AES.encrypt(getUniqueID(), password), "UTF-8"));
            bean.setTime(System.currentTimeMillis());
            bean.setHost(host);

            boolean isUpdate = false;
            // Compares the old bean's user name, as queryByHost returns it (decrypted), with the
            // plain new name. A different user on the same host gets a new row.
            if(null != oldBean && TextUtils.equals(oldBean.getUsername(), username) && TextUtils.equals(oldBean.getHost(), host)){
                isUpdate = true;
            }
            if (isUpdate) { // 已经存在,需要更新
                bean.setId(oldBean.getId());
                update(bean);
            } else {
                // The id is built from the host and user name together, encrypted the same way as
                // the credentials.
                bean.setId(new String(AES.encrypt(getUniqueID(), host + username), "UTF-8"));
                insert(bean);
            }
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, e.getMessage());
            return false;
        } catch (com.nd.smartcan.commons.util.security.SecurityException e) {
            Logger.e(TAG, e.getMessage());
            return false;
        }
        return true;
    }

    public void clearTable() {
        // Removes every saved credential for every host.
        executeRaw("delete from " + TABLE_NAME);
    }

    private String getUniqueID() {
        // The key depends only on the context given at construction. A different key would leave
        // the stored rows unreadable.
        return WebViewUtils.calculateUniqueID(mContext);
    }
}
