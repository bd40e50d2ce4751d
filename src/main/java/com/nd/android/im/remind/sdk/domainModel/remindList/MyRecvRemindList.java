/*
 * Reads and deletes the reminds received by the current user, wrapping database rows and server
 * beans as received-remind objects bound to the shared HTTP and database services. Each
 * asynchronous method defers its synchronous counterpart until subscription. Database pages are
 * filtered by business code and by the current user as receiver. Server pages are scoped by
 * business code and returned without being stored, while a single remind fetched by ID is saved
 * locally.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.domainModel.remind.IRecvRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.RecvRemind;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 我接收的提醒对象列表类
 */
public class MyRecvRemindList extends BaseRemindList implements IRecvRemindList {

    /**
     * The business code passed here scopes both the receiver-filtered database pages and the
     * server page requests.
     */
    public MyRecvRemindList(String pBizCode, IRemindHttpService pHttpService, IRemindDbService pDbService) {
        super(pBizCode, pHttpService, pDbService);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 删除指定id的提醒对象
     *
     * @param pRemindID
     *              提醒对象id
     * @return
     *              删除是否成功
     */
    @Override
    public Observable<Boolean> delete(String pRemindID) {
        return super.deleteRemind(pRemindID);
    }

    /**
     * 查询本地数据库中提醒对象的分页列表
     *
     * @param pOffset
     *              分页位移
     * @param pLimit
     *              分页条数
     * @return
     *              提醒列表
     */
    @Override
    public Observable<List<IRecvRemind>> getFromDb(final int pOffset, final int pLimit) {

        return Observable.create(new Observable.OnSubscribe<List<IRecvRemind>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<IRecvRemind>> pSubscriber) {

                List<IRecvRemind> recvReminds = getFromDbSync(pOffset, pLimit);

                pSubscriber.onNext(recvReminds);
                pSubscriber.onCompleted();
            }
        });
    }

    @Override
    public List<IRecvRemind> getFromDbSync(int pOffset, int pLimit) {
        // Filters on the current user as receiver, where the created list filters on sender.
        List<RemindEntity> dbEntities = mDbService.getByReceiver(mBizCode, getUid(), pOffset, pLimit);

        // Null from the database gives null, and an empty list gives an empty list, so callers
        // must handle both.
        List<IRecvRemind> listRecved = dbEntities == null ? null:new ArrayList<IRecvRemind>();
        if(listRecved != null){
            for (RemindEntity entity : dbEntities) {
                RemindBean bean = RemindDataConverter.getFromEntity(entity);
                IRecvRemind remind = new RecvRemind(bean, mHttpService, mDbService);
                listRecved.add(remind);
            }
        }
        return listRecved;
    }

    @Override
    public Observable<IRecvRemind> getFromDb(final String pRemindID) {
        return Observable.create(new Observable.OnSubscribe<IRecvRemind>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super IRecvRemind> pSubscriber) {
                // Emits null when no row matches this ID, then completes normally.
                IRecvRemind remind = getFromDbSync(pRemindID);
                pSubscriber.onNext(remind);
                pSubscriber.onCompleted();
            }
        });
    }

    @Override
    public IRecvRemind getFromDbSync(String pRemindID) {
        // The lookup is by ID only, with no check on business code or receiver.
        RemindEntity entity = mDbService.get(pRemindID);
        RecvRemind remind = null;
        if(entity != null){
            RemindBean bean = RemindDataConverter.getFromEntity(entity);
            remind = new RecvRemind(bean,mHttpService,mDbService);
        }
        return remind;
    }

    /**
     * 查询服务器中提醒对象的分页列表
     *
     * @param pOffset
     *              分页位移
     * @param pLimit
     *              分页条数
     * @return
     *              提醒列表
     */
    @Override
    public Observable<List<IRecvRemind>> getFromServer(final int pOffset, final int pLimit) {

        return Observable.create(new Observable.OnSubscribe<List<IRecvRemind>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<IRecvRemind>> pSubscriber) {
                try {
                    List<IRecvRemind> list = getFromServerSync(pOffset, pLimit);
                    // Zero duration or expiry values are filled in from the default remind config
                    // before the list is emitted.
                    for(IRecvRemind recvRemind :list){
                        appendRemindBeanDurationAndExpired(recvRemind.getData());
                    }
                    pSubscriber.onNext(list);
                    pSubscriber.onCompleted();
                } catch (Exception pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    @Override
    public List<IRecvRemind> getFromServerSync(int pOffset, int pLimit)throws Exception {
        // Unlike the created list, server pages are not written to the database and no bean is
        // dropped: every bean becomes a remind, and a null server result gives null rather than an
        // empty list.
        List<RemindBean> list = mHttpService.getReceived(mBizCode, pOffset, pLimit);
        List<IRecvRemind> listRecved = list == null ? null:new ArrayList<IRecvRemind>();
        if(listRecved != null){
            for (RemindBean bean : list) {
                IRecvRemind remind = new RecvRemind(bean, mHttpService, mDbService);
                listRecved.add(remind);
            }
        }
        return listRecved;
    }

    /**
     * 查询服务器中提醒对象
     *
     * @param pRemindID
     *              提醒对象id
     * @return
     *              提醒对象
     */
    @Override
    public Observable<IRecvRemind> getFromServer(final String pRemindID) {
        return Observable.create(new Observable.OnSubscribe<IRecvRemind>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super IRecvRemind> pSubscriber) {
                try {
                    // Emits null when the server returns no bean or the bean cannot be converted.
                    IRecvRemind remind = getFromServerSync(pRemindID);
                    pSubscriber.onNext(remind);
                    pSubscriber.onCompleted();
                } catch (DaoException pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    @Override
    public IRecvRemind getFromServerSync(String pRemindID) throws DaoException {
        RemindBean bean = mHttpService.get(pRemindID);
        RecvRemind remind = null;
        // The remind is saved locally and returned only when the bean exists and converts to an
        // entity; otherwise the method returns null.
        if(bean != null){
            RemindEntity entity = RemindDataConverter.getFromBean(bean);
            if(entity != null) {
                mDbService.saveOrUpdate(entity);
                remind = new RecvRemind(bean,mHttpService,mDbService);
            }
        }
        return remind;
    }
}
