/*
 * Holds the business code and the HTTP and database services that the remind list classes share,
 * and supplies the work they have in common. Single and batch deletes run on subscription. Each
 * removes from the server first and then from the local database. Lists read from the server get
 * any zero duration or expiry filled in from the default remind config. Local queries are scoped
 * by the current user ID, which is read from the business config.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import android.support.annotation.NonNull;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 提醒对象列表基类,提供基本公共方法
 */
public abstract class BaseRemindList {

    protected String mBizCode = "";
    protected IRemindHttpService mHttpService = null;
    protected IRemindDbService mDbService = null;

    /**
     * Subclasses pass in the business code that scopes their queries and the two services every
     * list operation goes through; none of them is checked for null here.
     */
    public BaseRemindList(String pBizCode, IRemindHttpService pHttpService, IRemindDbService pDbService) {

        mBizCode = pBizCode;
        mHttpService = pHttpService;
        mDbService = pDbService;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 删除提醒
     *
     * @param pRemindID 提醒对象Id
     * @return Observable<Boolean> 操作是否成功
     */
    protected Observable<Boolean> deleteRemind(String pRemindID) {

        // The ID is copied into a final local so the anonymous subscriber can capture it; nothing
        // is deleted until the Observable is subscribed.
        final String pRemindIDTemp = pRemindID;
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {

                try {
                    // The server delete comes first, so if it throws, the database delete is
                    // skipped and the exception goes to onError.
                    mHttpService.delete(pRemindIDTemp);
                    mDbService.delete(pRemindIDTemp);

                    // Success is only ever signalled as true; a failure never emits false and
                    // arrives through onError instead.
                    pSubscriber.onNext(true);
                    pSubscriber.onCompleted();
                } catch (Exception pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    /**
     * 若是从服务器获取数据，对duration,expired为0的进行赋值
     * @param remindBean
     */
    protected void appendRemindBeanDurationAndExpired(RemindBean remindBean){
        RemindExtBean remindExtBean = remindBean.getRemindExtBean();
        // A value counts as missing only when it is exactly 0, so negative values are kept. For
        // example, duration 0 with expiry 900 leads to only the duration being replaced by the
        // config default.
        if(remindExtBean == null || remindExtBean.getReminderDuration() == 0
                || remindExtBean.getReminderExpired() == 0 ){
            RemindConfig config = RemindManager.getInstance().getDefaultRemindConfig();
            // Without a default config the bean is left unchanged, even when it has no ext bean at
            // all.
            if(config != null){
                if(remindExtBean == null){
                    remindExtBean = new RemindExtBean();
                }
                if(remindExtBean.getReminderDuration() == 0 ){
                    remindExtBean.setReminderDuration(config.getDefaultReminderDuration());
                }
                if(remindExtBean.getReminderExpired() == 0 ){
                    remindExtBean.setReminderExpired(config.getDefaultReminderExpired());
                }
                // Setting it back matters when a new ext bean was created above; otherwise the
                // same object is reattached.
                remindBean.setRemindExtBean(remindExtBean);
            }
        }
    }
    /**
     * 批量删除
     *
     * @param pRemindIDs 要删除的提醒对象ID的集合
     * @return 删除是否成功
     */
    public Observable<Boolean> deleteBatch(@NonNull final List<String> pRemindIDs) {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {

                try {
                    // This uses the same order as the single delete: server first, then the local
                    // database. Any exception ends in onError and no value is emitted.
                    mHttpService.deleteBatch(pRemindIDs);
                    mDbService.deleteBatch(pRemindIDs);

                    pSubscriber.onNext(true);
                    pSubscriber.onCompleted();
                } catch (Exception pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    /**
     * 获取当前用户的UID
     * @return 用户UID
     */
    protected long getUid(){

        // Used as the sender or receiver filter when the subclasses read pages from the local
        // database.
        return BusinessConfig.getInstance().getUserID();
    }
}
