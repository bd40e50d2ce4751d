/*
 * Singleton data access for LightVerificationInfo records with String keys, adding only a clear
 * method that deletes every row of light_verification_info through raw SQL.
 */
package com.nd.smartcan.appfactory.script.hotfix.dao;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightVerificationInfo;
import com.nd.smartcan.frame.dao.OrmDao;

public class LightComponentVerificationDao extends OrmDao<LightVerificationInfo, String> {

    private static LightComponentVerificationDao mInstance = null;

    public static LightComponentVerificationDao getInstance() {
        if (mInstance == null) {
            mInstance = new LightComponentVerificationDao();
        }
        return mInstance;
    }


    public LightComponentVerificationDao() {
        super();
    }

    public void clear(){
        executeRaw("delete from light_verification_info");
    }
}
