/*
 * Lists, fetches, creates and deletes the reminds sent by the current user, turning stored rows
 * and server beans into created-remind objects bound to the same HTTP and database services.
 * Creation validates the parameters at call time. On subscription it then posts the request, reads
 * the new remind back from the server and saves it locally before emitting it. Server reads write
 * each bean that converts to an entity into the local database. Database page reads filter by
 * business code and by the user ID from the business config. Each asynchronous method wraps its
 * synchronous counterpart in an Observable that does the work on subscription.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.CreateRemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.domainModel.remind.CreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 我创建的提醒对象列表类
 */
public class MyCreatedRemindList extends BaseRemindList implements ICreatedRemindList {

    /**
     * The business code passed here becomes the base class's filter for both local and server list
     * queries.
     */
    public MyCreatedRemindList(String pBizID, IRemindHttpService pHttpService, IRemindDbService pDbService) {
        super(pBizID, pHttpService, pDbService);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 创建提醒对象
     *
     * @param pParam CreateRemindParam实例，创建提醒所需的属性配置
     * @return Observable<ICreatedRemind> Observable实例
     */
    @Override
    public Observable<ICreatedRemind> createRemind(final CreateRemindParam pParam) {

        // Validation runs at call time, not on subscription, so a bad parameter yields an
        // Observable that fails at once with IllegalArgumentException and sends nothing to the
        // server. The sender must be positive; the business code, order number and title must be
        // non-empty; and modalities, contents and strategies must each hold at least one entry.
        if (TextUtils.isEmpty(pParam.getBizCode())
                || TextUtils.isEmpty(pParam.getBizOrderNo())
                || pParam.getSender() <= 0
                || isErrorReceiver(pParam)
                || pParam.getModalities() == null
                || pParam.getModalities().size() <= 0
                || TextUtils.isEmpty(pParam.getTitle())
                || pParam.getContents() == null
                || pParam.getContents().size() <= 0
                || pParam.getStrategies() == null
                || pParam.getStrategies().size() <= 0) {

            return Observable.error(new IllegalArgumentException("create remind error with invalid argument"));
        }

        return Observable.create(new Observable.OnSubscribe<ICreatedRemind>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super ICreatedRemind> pSubscriber) {

                try {
                    Log.d("REMIND_BUSINESS", "createRemind: " + pParam.getBizCode() + "," + pParam.getTitle());

                    CreateRemindBean bean = new CreateRemindBean();
                    bean.setBizCode(pParam.getBizCode());
                    bean.setBizOrderNo(pParam.getBizOrderNo());
                    // Both the receiver list and the single receiver are sent, although validation
                    // only requires one of them.
                    bean.setReceivers(pParam.getReceivers());
                    bean.setSender(pParam.getSender());
                    bean.setReceiver(pParam.getRecver());
                    bean.setRemindType(pParam.getModalities());
                    bean.setTitle(pParam.getTitle());
                    bean.setContents(pParam.getContents());
                    bean.setStrategies(pParam.getStrategies());

                    // Going through the getters means unset values become the config defaults or
                    // the fixed fallbacks before they reach the request.
                    int duration = pParam.getDuration();
                    int expired = pParam.getExpired();
                    RemindExtBean extBean = new RemindExtBean(duration, expired);
                    bean.setCreateRemindExtBean(extBean);

                    //调用网络数据中心创建提醒接口
                    RemindResult result = mHttpService.create(bean);
                    // The create call is only used for the ID it returns, so the full remind is
                    // fetched back from the server before it is stored and returned.
                    RemindBean newBean = mHttpService.get(result.getRemindID());

                    //更新本地数据库
                    RemindEntity entity = RemindDataConverter.getFromBean(newBean);
                    // Saving before emitting means a subscriber that reads the database afterwards
                    // will find the new remind.
                    mDbService.saveOrUpdate(entity);

                    //生成创建提醒返回对象
                    ICreatedRemind remind = new CreatedRemind(newBean, mHttpService, mDbService);
                    pSubscriber.onNext(remind);
                    pSubscriber.onCompleted();
                } catch (Exception pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    /**
     * Reports an error only when both receiver forms are missing. Recver 0 with an empty list
     * fails; recver 0 with one list entry passes, and so does recver 42 with an empty list.
     */
    private boolean isErrorReceiver(CreateRemindParam pParam) {

        return pParam.getRecver() <= 0 &&
                pParam.getReceivers().size() < 1;
    }

    /**
     * 删除指定的提醒对象
     *
     * @param pRemindID 待删除的提醒对象id
     * @return 提醒操作是否成功
     */
    @Override
    public Observable<Boolean> delete(String pRemindID) {
        return super.deleteRemind(pRemindID);
    }

    /**
     * 从本地数据库获取提醒列表
     *
     * @param pOffset 分页偏移量
     * @param pLimit  分页大小
     * @return Observable<List<ICreatedRemind>> Observable实例
     */
    @Override
    public Observable<List<ICreatedRemind>> getFromDb(final int pOffset, final int pLimit) {

        return Observable.create(new Observable.OnSubscribe<List<ICreatedRemind>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<ICreatedRemind>> pSubscriber) {

                // Whatever the synchronous read returns is emitted, including null when the
                // database yields no list.
                List<ICreatedRemind> list = getFromDbSync(pOffset, pLimit);

                pSubscriber.onNext(list);
                pSubscriber.onCompleted();
            }
        });
    }

    @Override
    public List<ICreatedRemind> getFromDbSync(int pOffset, int pLimit) {
        // Offset and limit go straight to the database query, which is scoped to this list's
        // business code and to the current user as sender.
        List<RemindEntity> list = mDbService.getBySender(mBizCode, getUid(), pOffset, pLimit);
        // A null result from the database stays null, while an empty one gives an empty list, so
        // callers must handle both.
        List<ICreatedRemind> listCreated = list == null ? null : new ArrayList<ICreatedRemind>();
        if(listCreated != null){
            for (RemindEntity entity : list) {
                RemindBean bean = RemindDataConverter.getFromEntity(entity);
                ICreatedRemind remind = new CreatedRemind(bean, mHttpService, mDbService);
                listCreated.add(remind);
            }
        }
        return  listCreated;
    }

    /**
     * 从本地数据库获取提醒对象
     *
     * @param pRemindID 指定id
     * @return Observable<ICreatedRemind> Observable实例
     */
    @Override
    public Observable<ICreatedRemind> getFromDb(final String pRemindID) {

        return Observable.create(new Observable.OnSubscribe<ICreatedRemind>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super ICreatedRemind> pSubscriber) {

                // Emits null when no row has this ID, then completes normally.
                ICreatedRemind remind = getFromDbSync(pRemindID);

                pSubscriber.onNext(remind);
                pSubscriber.onCompleted();
            }
        });
    }

    @Override
    public ICreatedRemind getFromDbSync(String pRemindID) {
        // The lookup is by ID only, with no check on business code or sender.
        RemindEntity entity = mDbService.get(pRemindID);
        CreatedRemind remind = null;
        if (entity != null) {
            RemindBean bean = RemindDataConverter.getFromEntity(entity);
            remind = new CreatedRemind(bean, mHttpService, mDbService);
        }
        return remind;
    }

    /**
     * 从网络数据中心获取提醒列表
     *
     * @param pOffset 分页偏移量
     * @param pLimit  分页大小
     * @return Observable<List<ICreatedRemind>> Observable实例
     */
    @Override
    public Observable<List<ICreatedRemind>> getFromServer(final int pOffset, final int pLimit) {

        return Observable.create(new Observable.OnSubscribe<List<ICreatedRemind>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<ICreatedRemind>> pSubscriber) {
                try {
                    List<ICreatedRemind> list = getFromServerSync(pOffset,pLimit);
                    // Each remind's bean gets zero duration or expiry filled in from the default
                    // config. This happens after getFromServerSync has saved the entities, and the
                    // database is not written again here.
                    for(ICreatedRemind createdRemind : list) {
                        appendRemindBeanDurationAndExpired(createdRemind.getData());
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
    public List<ICreatedRemind> getFromServerSync(int pOffset, int pLimit) throws Exception {

        List<ICreatedRemind> allRemind = new ArrayList<>();
        int offset = pOffset;
        List<RemindBean> list = mHttpService.getCreated(mBizCode, offset, pLimit);
        // A missing or empty page returns an empty list, never null.
        if(list== null || list.size() == 0) {
            return  allRemind;
        }
        for (RemindBean bean : list) {
            RemindEntity entity = RemindDataConverter.getFromBean(bean);
            // Beans that the converter turns into null are neither saved nor returned, so the
            // result can be shorter than the page the server sent.
            if(entity != null){
                mDbService.saveOrUpdate(entity);
                ICreatedRemind remind = new CreatedRemind(bean, mHttpService, mDbService);
                allRemind.add(remind);
            }
        }
        return  allRemind;
    }

    /**
     * 从网络数据中心获取提醒对象
     *
     * @param pRemindID 指定id
     * @return Observable<ICreatedRemind> Observable实例
     */
    @Override
    public Observable<ICreatedRemind> getFromServer(final String pRemindID) {

        return Observable.create(new Observable.OnSubscribe<ICreatedRemind>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super ICreatedRemind> pSubscriber) {

                try {
                    // Emits null when the server returns no bean or the bean cannot be converted.
                    ICreatedRemind remind = getFromServerSync(pRemindID);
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
    public ICreatedRemind getFromServerSync(String pRemindID) throws DaoException {
        RemindBean bean = mHttpService.get(pRemindID);
        CreatedRemind remind = null;
        // Only a bean that converts to an entity is saved and wrapped; otherwise null is returned
        // even though the server sent data.
        if (bean != null) {
            RemindEntity entity = RemindDataConverter.getFromBean(bean);
            if(entity != null){
                mDbService.saveOrUpdate(entity);
                remind = new CreatedRemind(bean, mHttpService, mDbService);
            }
        }
        return remind;
    }
}
