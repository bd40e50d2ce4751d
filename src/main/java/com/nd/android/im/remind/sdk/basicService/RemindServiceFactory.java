/*
 * Hands out one lazily created instance of each remind HTTP, storage and database service through
 * a shared factory. Each getter builds its service on the first call and returns the cached object
 * after that. clear drops all cached services, so the next getter call builds a fresh one. The
 * database service is built from BusinessConfig's context and a database path that embeds the
 * current user id, so it is tied to the user logged in when it was first created.
 */
package com.nd.android.im.remind.sdk.basicService;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.AlarmStoreServiceImpl;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.impl.RemindDbServiceImpl;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindRequestHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IUserHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.impl.AlarmHttpServiceImpl;
import com.nd.android.im.remind.sdk.basicService.dao.http.impl.RemindHttpServiceImpl;
import com.nd.android.im.remind.sdk.basicService.dao.http.impl.RemindRequestHttpServiceImpl;
import com.nd.android.im.remind.sdk.basicService.dao.http.impl.UserHttpServiceImpl;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 服务工厂类
 *
 */
public class RemindServiceFactory {
    /**
     * Created eagerly when the class loads, and getInstance always returns this same object.
     */
    private static RemindServiceFactory ourInstance = new RemindServiceFactory();

    private IUserHttpService mUserService = null;
    private IRemindRequestHttpService mRequestService = null;
    private IAlarmHttpService mAlarmHttpService = null;
    private IAlarmStoreService mAlarmStorageService = null;
    private IRemindHttpService mRemindService = null;
    private IRemindDbService mRemindDbService = null;

    public RemindServiceFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static RemindServiceFactory getInstance() {
        return ourInstance;
    }

    public IUserHttpService getUserHttpService() {
        if (mUserService == null) {
            mUserService = new UserHttpServiceImpl();
        }
        return mUserService;
    }


    public IRemindRequestHttpService getRemindRequestHttpService() {
        if (mRequestService == null) {
            mRequestService = new RemindRequestHttpServiceImpl();
        }
        return mRequestService;
    }

    public IAlarmHttpService getAlarmHttpService() {
        if (mAlarmHttpService == null) {
            mAlarmHttpService = new AlarmHttpServiceImpl();
        }
        return mAlarmHttpService;
    }

    public IRemindHttpService getRemindHttpService() {
        if (mRemindService == null) {
            mRemindService = new RemindHttpServiceImpl();
        }
        return mRemindService;
    }

    public IRemindDbService getRemindDbService() {
        if (mRemindDbService == null) {
            try {
                // The path comes from BusinessConfig.getDbPath. For user 42 it ends in
                // alarm_42.db, and it is "" when the database folder cannot be created.
                mRemindDbService = new RemindDbServiceImpl(BusinessConfig.getInstance().getContext(),
                        BusinessConfig.getInstance().getDbPath());
            } catch (Exception e) {
                // A failed construction returns null and leaves the field null, so the next call
                // tries to build the service again.
                return null;
            }
        }
        return mRemindDbService;
    }

    public IAlarmStoreService getAlarmStorageService() {
        if (mAlarmStorageService == null) {
            mAlarmStorageService = new AlarmStoreServiceImpl();
        }
        return mAlarmStorageService;
    }

    /**
     * Instances already handed out stay with their holders; only later getter calls see new
     * instances, each one building its service again.
     */
    public void clear() {
        mAlarmHttpService = null;
        mAlarmStorageService = null;
        mRemindService = null;
        mRequestService = null;
        mUserService = null;
        mRemindDbService = null;
    }

}
