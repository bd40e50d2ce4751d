package com.nd.android.im.remind.sdk.domainModel.remindRequest;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.RemindRequestDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestBean;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The remind requests of a business on the remind server.
 */
public class RemindRequestList implements IRemindRequestList {

    private final String mBizCode;

    public RemindRequestList(String pBizCode) {
        mBizCode = pBizCode;
    }

    @Override
    public Observable<IRemindRequest> getRequestByID(final String pRequestID) {
        return Observable.fromCallable(new Callable<IRemindRequest>() {
            @Override
            public IRemindRequest call() throws Exception {
                RemindRequestBean bean = new RemindRequestDao(pRequestID).get();
                return new RemindRequest(pRequestID, bean);
            }
        });
    }

    /**
     * A request read from the server; answering it goes back to the server.
     */
    private static class RemindRequest implements IRemindRequest {

        private final String mRequestID;
        private final RemindRequestBean mData;

        RemindRequest(String pRequestID, RemindRequestBean pData) {
            mRequestID = pRequestID;
            mData = pData;
        }

        @Override
        public String getRequestID() {
            return mRequestID;
        }

        @Override
        public String getAuthStatus() {
            return mData.getAuthStatus();
        }

        @Override
        public RemindRequestBean getData() {
            return mData;
        }

        @Override
        public Observable<Boolean> accept() {
            return Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    new RemindRequestDao(mRequestID).accept();
                    return true;
                }
            });
        }

        @Override
        public Observable<Boolean> refuse() {
            return Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    new RemindRequestDao(mRequestID).refuse();
                    return true;
                }
            });
        }
    }
}
