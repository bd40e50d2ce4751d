/*
 * Enum singleton that owns the current user's subscribed and collected official accounts. It loads
 * the full list from the server or the local database and keeps the database, PspCacheManager and
 * PSP conversations in step. It also offers subscribe, collect, search and lookup calls through
 * one OfficialAccountOperator, created for the context and user URI current when the enum is first
 * initialised. Initialisation runs either asynchronously, on the back scheduler with callbacks on
 * the Android main thread, or synchronously on the caller's thread. Both paths go through
 * loadOfficialAccounts and refuse to start while pspInitState is syning or initSubscription is
 * set.
 */
package nd.sdp.android.im.contact.psp;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.PspGroupMsgs;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetRecommendPspList;
import nd.sdp.android.im.contact.psp.core.OAComFactory;
import nd.sdp.android.im.contact.psp.core.OfficialAccountOperator;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.core.im.conversation.impl.conversationSynchronize.PspConversationSynchronize;
import nd.sdp.android.im.sdk.SynState;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;
import nd.sdp.android.im.sdk.psp.PspCacheManager;
import nd.sdp.android.im.sdk.util.ConfigCentralHelper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 用户当前所有的Psp 包含关注和收藏的
 * 在这边维护一份全量副本，如果添加、删除公共号则维护该副本
 */
public enum MyOfficialAccounts {
    INSTANCE;

    /**
     * Load state shared by both init paths: syning blocks another start, success or faild records
     * the last outcome, and clear() puts it back to unstart.
     */
    private SynState pspInitState = SynState.unstart;
    public static final int PAGE_SIZE = 100;
    /**
     * Non-null only while an asynchronous init is in flight; onNext and onError set it back to
     * null so a later call can start again.
     */
    private Subscription initSubscription;


    public SynState getPspInitState() {
        return pspInitState;
    }

    /**
     * Assigned once in the constructor and never reassigned, so every method here uses the context
     * and user URI captured at that moment.
     */
    private OfficialAccountOperator operator;

    MyOfficialAccounts() {
        operator = OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 初始化我的公共号列表
     *
     * @param uid
     */
    public void initMyOfficialAccounts(long uid) {
        // A uid of 0, an in-flight subscription or a running sync makes this a no-op; the uid is
        // not used beyond this check.
        if (uid == 0 || initSubscription != null || pspInitState == SynState.syning) {
            return;
        }
        pspInitState = SynState.syning;

        // The load runs on ImComExecutor's back scheduler, and the callbacks below update the
        // state fields on the main thread.
        initSubscription = Observable.create(new Observable.OnSubscribe<List<OfficialAccountDetail>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<OfficialAccountDetail>> subscriber) {
                try {
                    List<OfficialAccountDetail> pspList = loadOfficialAccounts();
                    subscriber.onNext(pspList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OfficialAccountDetail>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, status code 10022 goes to loading observers and the
                        // subscription is cleared so that a retry can start.
                        Logger.e("MyOfficialAccounts", "init " + e.getCause() + " " + e.getMessage());
                        initSubscription = null;
                        pspInitState = SynState.faild;
                        OAObserverManager.getInstance().notifyOALoadingStatusChanged(10022);
                    }

                    @Override
                    public void onNext(List<OfficialAccountDetail> list) {
                        // On success, 10021 goes to loading observers, then the loaded list is
                        // pushed to PspInitPublisher subscribers.
                        initSubscription = null;
                        pspInitState = SynState.success;
                        OAObserverManager.getInstance().notifyOALoadingStatusChanged(10021);
                        PspInitPublisher.INTSANCE.notifyInitComplete(list);
                    }

                });


    }


    /**
     * Resets only the state; an initSubscription still in flight stays non-null and keeps running
     * until its callback clears it.
     */
    public void clear() {
        pspInitState = SynState.unstart;
    }

    public static final String PSP_LIST_CONFIG = "IMRequestPublicAccountList";

    /**
     * Synchronized so the async and sync init paths never load at the same time. When the config
     * switch IMRequestPublicAccountList of com.nd.social:im is false (the default is true), only
     * the database copy is used. Otherwise the server list replaces the whole table and the cache.
     * A 304 status falls back to the database copy, and any other ResourceException reaches the
     * caller.
     */
    private synchronized List<OfficialAccountDetail> loadOfficialAccounts() throws Exception {

        List<OfficialAccountDetail> list;
        boolean isPspRequest = ConfigCentralHelper.getBooleanProperty("com.nd.social:im", PSP_LIST_CONFIG, true); //是否请求公共号列表
        if (!isPspRequest) {
            Logger.e("flypig", "psp degrade");
            list = operator.dbGetMyAllOfficialAccount();
            syncConversations(list);
            return list;
        }

        try {
            list = operator.getSubOfficialAccountList().getItems();
            // Deleting before saving keeps accounts that are no longer on the server list from
            // staying in the table.
            operator.dbDeleteAllOfficialAccount();
            operator.dbSaveOrUpdateOfficialAccountInfoList(list);
            PspCacheManager.getInstance().cacheAllPsp(list);
            syncConversations(list);
        } catch (ResourceException e) {
            if (e.getStatus().getCode() == 304) {//如果是304则返回数据库中的公共号列表
                list = operator.dbGetMyAllOfficialAccount();
                syncConversations(list);
            } else {
                throw e;
            }
        }
        return list;
    }


    /**
     * 同步初始化公共号列表
     *
     * @param uid
     */

    public List<OfficialAccountDetail> initMyOfficialsSynchronized(long uid) {
        // Unlike the async path, uid 0 is accepted here and only negative uids are rejected. Null
        // is returned when the call is rejected or when loading throws, and a throw also sets the
        // state to faild.
        if (uid < 0 || initSubscription != null || pspInitState == SynState.syning) {
            return null;
        }
        pspInitState = SynState.syning;

        List<OfficialAccountDetail> officialAccountDetailList = null;

        try {
            officialAccountDetailList = loadOfficialAccounts();
            pspInitState = SynState.success;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("MyOfficialAccounts", "initMyOfficialsSynchronized error:" + e.getMessage());
            pspInitState = SynState.faild;
        }
        return officialAccountDetailList;
    }

    private void syncConversations(List<OfficialAccountDetail> list) {
        List<OfficialAccountDetail> orginPspList;
        // A null list makes it read all accounts from the database (offset 0, limit -1) instead.
        // Each account URI is turned into a string, and the whole set goes to
        // PspConversationSynchronize.
        if (list == null) {
            orginPspList = getSubscribeListByPage(OfficialAccountType.OfficialAccountAll, 0, -1);
        } else {
            orginPspList = list;
        }

        ArrayList<String> pspUris = new ArrayList<String>();
        for (OfficialAccountDetail officialAccountDetail : orginPspList) {
            pspUris.add(officialAccountDetail.getUri() + "");
        }

        Instance.get(PspConversationSynchronize.class).syncConversation(pspUris);
    }

    /**
     * 订阅公共号，公共号详情在这个接口里面返回
     */
    public OfficialAccountDetail subscribeOfficialAccount(long pspId) throws ResourceException {
        // The database and observers are updated only when the server returns a detail; a
        // ResourceException skips both.
        OfficialAccountDetail opResult = operator.subscribeOfficialAccount(pspId);

        if (opResult != null) {
            operator.dbSaveOrUpdateOfficialAccountInfo(opResult);
            OAObserverManager.getInstance().notifyOfficialAccountSubed(opResult);
        }

        return opResult;
    }

    /**
     * 退订公共号，公共号详情在这个接口里面返回
     */
    public OfficialAccountDetail unsubscribeOfficialAccount(long pspId) throws ResourceException {
        // The local detail is read before unsubscribing, because the row is deleted below and its
        // conv_id is still needed to reset no-disturb for that conversation.
        OfficialAccountDetail po = getOfficialAccount(pspId);
        OfficialAccountDetail opResult = operator.unsubscribeOfficialAccount(pspId);
        if (opResult != null) {
            operator.dbDeleteOfficialAccountInfo(pspId);
            OAObserverManager.getInstance().notifyOfficialAccountUnSubed(opResult);
            //重置会话免打扰设置
            if (po != null) {
                NoDisturbManager.INSTANCE.resetNoDisturb(po.getConv_id());
            }
        }

        return opResult;
    }


    /**
     * 收藏公共号，公共号详情在这个接口里面返回
     */
    public OfficialAccountDetail collectOfficialAccount(long pspId) throws ResourceException {
        // Collecting saves the detail and fires the same subscribed event that
        // subscribeOfficialAccount uses.
        OfficialAccountDetail opResult = operator.collectOfficialAccount(pspId);

        if (opResult != null) {
            operator.dbSaveOrUpdateOfficialAccountInfo(opResult);
            OAObserverManager.getInstance().notifyOfficialAccountSubed(opResult);
        }

        return opResult;
    }

    /**
     * 取消收藏公共号，公共号详情在这个接口里面返回
     */
    public OfficialAccountDetail cancelCollectOfficialAccount(long pspId) throws ResourceException {
        // Unlike unsubscribe, cancelling a collection leaves the database row in place and only
        // notifies observers.
        OfficialAccountDetail opResult = operator.cancelCollectOfficialAccount(pspId);

        if (opResult != null) {
            OAObserverManager.getInstance().notifyOfficialAccountUnSubed(opResult);
        }

        return opResult;
    }

    public List<OfficialAccountDetail> getSubscribeListByPage(OfficialAccountType type, int offset, int limit) {
        // Never returns null: a null database result is replaced by an empty list.
        List<OfficialAccountDetail> result = operator.dbGetMyOfficialAccount(type, offset, limit);
        if (result == null)
            result = new ArrayList<OfficialAccountDetail>();
        return result;
    }

    /**
     * 在线自动分页
     *
     * @param keyword  关键字
     * @param page     起始页
     * @param pageSize 每页的大小
     * @return result
     * @throws ResourceException ResourceException
     */
    public ResultGetPspInfoList searchPublicSrvByKeyword(String keyword, int page, int pageSize) throws ResourceException {
        return operator.searchOfficialAccount(keyword, page, pageSize);
    }

    /**
     * 获取推荐公共号
     */
    public ResultGetRecommendPspList getRecommendPspList(int page, int pageSize) throws ResourceException {
        ResultGetRecommendPspList result = operator.getRecommendPspList(page, pageSize);
        // Each recommended item's follow flag comes from the local row. No row means unfollowed,
        // and an ENT type row (compared case-insensitively) counts as followed only when
        // is_visible is 1. Any other local row counts as followed.
        if (result != null && result.getItems() != null && result.getItems().size() > 0) {
            for (OfficialAccountDetail detail : result.getItems()) {
                OfficialAccountDetail pspInfo = getOfficialAccount(detail.getPsp_id());
                if (pspInfo == null) {
                    detail.setIsFollowed(OfficialAccountDetail.IS_FOLLOWED.UN_FOLLOWED);
                } else {
                    if ("ENT".equalsIgnoreCase(pspInfo.getType())) {
                        if (pspInfo.getIs_visible() == 1) {
                            detail.setIsFollowed(OfficialAccountDetail.IS_FOLLOWED.FOLLOWED);
                        } else {
                            detail.setIsFollowed(OfficialAccountDetail.IS_FOLLOWED.UN_FOLLOWED);
                        }
                    } else {
                        detail.setIsFollowed(OfficialAccountDetail.IS_FOLLOWED.FOLLOWED);
                    }

                }

            }
        }
        return result;
    }

    /**
     * 检索本地的公共号
     *
     * @param keyword 关键字
     * @param offset  开始地址
     * @param limit   页面大小
     * @return List<OfficialAccountDetail>
     */
    public List<OfficialAccountDetail> searchLocalOfficialAccount(String keyword, int offset, int limit) {
        return operator.dbSearchOfficialAccount(keyword, offset, limit);
    }

    public OfficialAccountDetail getOfficialAccount(Long id) {
        return operator.dbGetOfficialAccountInfo(id);
    }

    /**
     * 通过convID获取数据
     */
    public OfficialAccountDetail dbGetOfficialAccountByConvID(String convID) {
        return operator.dbGetOfficialAccountByConvID(convID);
    }

    /**
     * 通过uri获取数据
     */
    public OfficialAccountDetail getPspInfoByUri(String uri) {
        return operator.dbGetOfficialAccountByUri(uri);
    }

    //获取Psp 群消息权限
    public Observable<PspGroupMsgs> getPspGroupMsgsObservable(final long pspId, final String type, final long timestamp) {
        // Returns a cold Observable with no scheduler applied: the request runs again on each
        // subscription, on the caller's scheduler, and exceptions go to onError.
        return Observable.create(new Observable.OnSubscribe<PspGroupMsgs>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super PspGroupMsgs> subscriber) {
                try {
                    PspGroupMsgs pspGroupMsgs = operator.getGroupMsgs(pspId, type, timestamp);
                    subscriber.onNext(pspGroupMsgs);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        });
    }

    public Observable<List<OfficialAccountDetail>> getAllPspObservable() {
        return Observable.create(new Observable.OnSubscribe<List<OfficialAccountDetail>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<OfficialAccountDetail>> subscriber) {
                subscriber.onNext(operator.getAllPsp());
                subscriber.onCompleted();
            }
        });

    }

    public void update(OfficialAccountDetail pspInfo) {
        operator.dbModOfficialAccountInfo(pspInfo);
    }

    /**
     * 获取小助手
     * 用于跳转到小助手页面
     */
    public OfficialAccountDetail getAssistant() {
        // The fetched assistant is saved locally before it is returned, so later database lookups
        // find it.
        OfficialAccountDetail pspInfo = operator.getAssistant();
        if (pspInfo != null) {
            operator.dbSaveOrUpdateOfficialAccountInfo(pspInfo);
        }
        return pspInfo;
    }

}
