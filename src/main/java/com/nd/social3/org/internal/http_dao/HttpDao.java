package com.nd.social3.org.internal.http_dao;

import android.content.Context;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.ServiceTime;

/**
 * Requests of the organization component that are not part of an organization manager.
 */
public final class HttpDao {

    private static volatile HttpDao sInstance;

    private HttpDao() {
    }

    public static HttpDao instance(Context context) {
        if (sInstance == null) {
            synchronized (HttpDao.class) {
                if (sInstance == null) {
                    sInstance = new HttpDao();
                }
            }
        }
        return sInstance;
    }

    /**
     * The user center's clock: GET ${BaseUrl}/time, answer {"sys_time": "..."}.
     */
    public ServiceTime getServiceTime() throws DaoException {
        try {
            return new ClientResource("${BaseUrl}/time").get(ServiceTime.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
