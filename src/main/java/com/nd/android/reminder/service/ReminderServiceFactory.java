/*
 * An enum singleton that hands out one lazily created dynamic service and one user service. Each
 * service is stored in its own volatile field on the first request and reused afterwards. The two
 * getters lock on different Class objects, so creating one service never waits on the other.
 */
package com.nd.android.reminder.service;

import com.nd.android.reminder.service.impl.ReminderDynamicService;
import com.nd.android.reminder.service.impl.ReminderUserService;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 提醒相关服务的类工厂<br/>
 * 注意点：无
 */
public enum ReminderServiceFactory {
    INSTANCE;

    private volatile IReminderDynamicService mReminderDynamicService;
    private volatile IReminderUserService mReminderUserForbidService;

    ReminderServiceFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 功能说明：动态相关服务接口获取.<br/>
     * 注意点：无<br/>
     *
     * @return 动态相关服务接口
     */
    public IReminderDynamicService getReminderDynamicService() {
        // Double-checked creation on a volatile field; another thread may still see
        // it unset and enter the lock.
        if (null == mReminderDynamicService) {
            // Locks the interface's Class object, which is shared with any other code that
            // synchronizes on IReminderDynamicService.class.
            synchronized (IReminderDynamicService.class) {
                if (null == mReminderDynamicService) {
                    synchronized (IReminderDynamicService.class) {
                        mReminderDynamicService = new ReminderDynamicService();
                    }
                }
            }
        }

        return mReminderDynamicService;
    }

    /**
     * 功能说明：用户相关服务接口获取.<br/>
     * 注意点：无<br/>
     *
     * @return 用户相关服务接口
     */
    public IReminderUserService getReminderUserForbidService() {
        // Uses the same lazy creation as the dynamic service, guarded by the IReminderUserService
        // class lock.
        if (null == mReminderUserForbidService) {
            synchronized (IReminderUserService.class) {
                if (null == mReminderUserForbidService) {
                    synchronized (IReminderUserService.class) {
                        mReminderUserForbidService = new ReminderUserService();
                    }
                }
            }
        }

        return mReminderUserForbidService;
    }
}
