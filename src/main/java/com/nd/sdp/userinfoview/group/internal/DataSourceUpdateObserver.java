/*
 * Rebuilds user-info views after a user's data source changes, using the local database first and
 * the server only when asked to. refreshDataSource reads the user's cached rows on an IO thread,
 * clears the matching refresh caches and turns the rows into Request objects. Back on the main
 * thread, those requests go to live views through refreshNetData(List, long, String). When nothing
 * is cached and forcing is on, refreshNetData(long, String, boolean) instead updates from the
 * server and calls refreshDataSource again. The constructor's injection must fill both managers
 * before any refresh reaches the view-posting step.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ent.EntStringUtil;
import com.nd.ent.lifecycle.manager.LifecycleListener;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.Request;
import com.nd.sdp.userinfoview.sdk.TemplateRequest;
import com.nd.sdp.userinfoview.sdk.internal.dao.RefreshUserDataDao;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.provider.DbProvider;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.UserInfoView;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.LifecycleListenerManager;
import com.nd.sdp.userinfoview.single.internal.UIVInternalLifecycleListener;
import com.nd.sdp.userinfoview.single.internal.view.IUserInfoViewInternal;
import com.nd.sdp.userinfoview.single.utils.Util;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 刷新数据
 */
public class DataSourceUpdateObserver {
    private static final String TAG = "DataSourceUpdateObserve";

    /**
     * Receives refresh events meant for group views; assigned by the injector during construction.
     */
    @Inject
    IViewManagerG mViewManagerG;

    /**
     * Receives refresh events meant for single user-info views; assigned together with
     * mViewManagerG.
     */
    @Inject
    IUserInfoViewManager mViewManager;

    public DataSourceUpdateObserver() {
        // Injection runs before any refresh can start, because refreshNetData(List, long, String)
        // posts through both managers and would otherwise dereference null fields.
        UserInfoGroupDagger.instance.getUserInfoGroupCmp().inject(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param uid            uid
     * @param sourceType     为空时代表刷新所有楼层
     * @param isForceRefresh 数据库没有数据时，是否强制重新从服务器获取
     */
    public void refreshDataSource(final String uid, final String sourceType,
                                  final boolean isForceRefresh) {

        // The database steps run on the IO scheduler. The result is delivered on the Android main
        // thread, where views are flagged and events are posted.
        Observable
                .create(new Observable.OnSubscribe<List<Request>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super List<Request>> subscriber) {
                        DbProvider dbProvider = new DbProvider();
                        try {
                            // Long.parseLong throws on a non-numeric uid. The exception is caught
                            // below and reaches onError, which reports the refresh as failed.
                            List<DBUserData> dbUserDataList = dbProvider.getUserDataBySourceType(
                                    Long.parseLong(uid), sourceType);
                            // Item ids are de-duplicated while keeping first-seen order. For
                            // example, rows with items a, b, a give [a, b], so each template
                            // lookup key appears once.
                            List<String> itemIdList = new ArrayList<>(dbUserDataList.size());
                            for (DBUserData dbUserData : dbUserDataList) {
                                if (!itemIdList.contains(dbUserData.getItemId())) {
                                    itemIdList.add(dbUserData.getItemId());
                                }
                            }

                            List<Request> requestList = new ArrayList<>();
                            // When this returns null, requestList stays the empty list built just
                            // above, so onNext treats the refresh as having no local data.
                            List<String> templateIdList = dbProvider.getTemplateIdList(itemIdList);
                            if (templateIdList != null) {
                                // An empty sourceType means every floor. The user's name cache is
                                // cleared, each found template id is wrapped in a TemplateRequest,
                                // and requests are built from the refreshable templates plus all
                                // cached rows.
                                if (EntStringUtil.isEmpty(sourceType)) {
                                    // 清除该用户的名称刷新缓存
                                    dbProvider.deleteRefreshCacheName(Long.valueOf(uid));
                                    List<TemplateRequest> reList = new ArrayList<>();
                                    for (String templateId : templateIdList) {
                                        reList.add(new TemplateRequest(templateId, 2));
                                    }
                                    List<BizTemplate> templateList = dbProvider.getRefreshTemplates(reList);
                                    requestList = Util.getRequestsFromTemplate(dbUserDataList, templateList);
                                } else {
                                    // With a specific source type, the name cache is cleared only
                                    // for the three name-related types that isNameSourceType
                                    // accepts. Requests are then built straight from the rows and
                                    // the template ids.
                                    if (isNameSourceType(sourceType)) {
                                        dbProvider.deleteRefreshCacheName(Long.valueOf(uid));
                                    }
                                    requestList = Util.getRequestsFromSourceData(dbUserDataList,
                                            templateIdList);
                                }

                            }

                            // The cached refresh entries for each request are deleted before the
                            // list is emitted. Each deletion is keyed by template id, uid, item
                            // ids and extra params.
                            for (Request request : requestList) {
                                dbProvider.deleteRefreshCacheUserData(
                                        request.mTemplateId, Long.valueOf(uid),
                                        request.mItemIdList,request.mExtraParams);
                            }

                            subscriber.onNext(requestList);
                        } catch (Exception e) {
                            subscriber.onError(e);
                        } finally {
                            subscriber.onCompleted();
                        }
                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Request>>() {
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
                        // Any exception thrown in the database step, including a bad uid, ends in
                        // a failed refresh-finish event for this uid and source type.
                        Util.triggerRefreshFinishEvent(false, uid, sourceType);
                    }

                    @Override
                    public void onNext(List<Request> result) {
                        // Local data found means views are refreshed from cache. With none, a
                        // server fetch happens only when isForceRefresh is set; otherwise the
                        // finish event is sent at once.
                        if ((result != null) && (!result.isEmpty())) {
                            Log.d(TAG, "Refresh has local data");
                            // 在数据库中有模板缓存，并且相关模板的数据都已缓存，本地数据刷新
                            refreshNetData(result, Long.parseLong(uid), sourceType);
                        } else if (isForceRefresh) {
                            Log.d(TAG, "forceRefresh no local data");
                            // This branch runs only when isForceRefresh is true, so the server
                            // path below always proceeds here.
                            refreshNetData(Long.parseLong(uid), sourceType, isForceRefresh);
                        } else {
                            // With no cached data and no forcing, the refresh is reported as
                            // successful even though nothing was updated.
                            Util.triggerRefreshFinishEvent(true, uid, sourceType);
                        }
                    }
                });
    }


    private boolean isNameSourceType(String sourceType) {
        // Comparison is exact and case-sensitive, and is written literal-first so that a null
        // sourceType returns false instead of throwing.
        return ("UC_USER_NAME".equals(sourceType))
                || ("UC_NICKNAME".equals(sourceType))
                || ("REMARK_NAME_DISPLAY_NAME".equals(sourceType));
    }

    /**
     * 强制刷新时，先从服务器更新数据，成功后再重新刷新数据源
     */
    private void refreshNetData(final long uid, final String sourceType, boolean isForceRefresh) {
        Log.d(TAG, "forceRefresh = " + isForceRefresh);
        // When the flag is false, the method does nothing beyond the log line. No finish event is
        // sent from here in that case.
        if (isForceRefresh) {
            Observable
                    .create(new Observable.OnSubscribe<Object>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Subscriber<? super Object> subscriber) {
                            try {
                                // 从服务器更新数据
                                List<Long> uids = new ArrayList<Long>(1);
                                uids.add(uid);
                                // Left null for a null or empty sourceType; otherwise this becomes
                                // a one-element list holding that type.
                                List<String> sourceTypes = null;
                                if (!TextUtils.isEmpty(sourceType)) {
                                    sourceTypes = new ArrayList<String>(1);
                                    sourceTypes.add(sourceType);
                                }
                                RefreshUserDataDao refreshUserDataDao = new RefreshUserDataDao();
                                // A DaoException from the server update goes to onError, and the
                                // database is not read again.
                                refreshUserDataDao.refreshServiceData(uids, sourceTypes);
                                subscriber.onNext(true);
                            } catch (DaoException e) {
                                subscriber.onError(e);
                            } finally {
                                subscriber.onCompleted();
                            }
                        }
                    })

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        // A server failure sends a failed refresh-finish event on this path.
                        @Override
                        public void onError(Throwable e) {
                            Util.triggerRefreshFinishEvent(false, String.valueOf(uid), sourceType);
                        }

                        @Override
                        public void onNext(Object o) {
                            Log.i(TAG, "Force refresh source_type");
                            // After the server update, the data source is read again with forcing
                            // off. If the database is still empty, that pass ends in a success
                            // finish event instead of another server call, so this path cannot
                            // loop.
                            refreshDataSource(String.valueOf(uid), sourceType, false);
                        }
                    });
        }

    }

    /**
     * 刷新群组内所有的view
     */
    private void refreshNetData(
            List<Request> requestList, long uid, String requestSourceType) {
        // Registered lifecycle listeners, grouped by Context, show which kinds of user-info views
        // are currently alive and so which manager should receive each request.
        Map<Context, List<LifecycleListener>> lifecycleListenerMap =
                LifecycleListenerManager.get().getLifecycleListenerMap();

        // With no listeners, the finish event goes out first and every request is posted to the
        // group manager only. No single-view event is sent on this branch.
        if (lifecycleListenerMap == null || lifecycleListenerMap.isEmpty()) {
            Util.triggerRefreshFinishEvent(true, String.valueOf(uid), requestSourceType);
            for (Request request : requestList) {
                InfoKey infoKey = new InfoKey(request.mTemplateId, uid, request.mExtraParams);
                GroupViewManager.MyRequest myRequest =
                        new GroupViewManager.MyRequest(infoKey, null, null,
                                1, requestSourceType);
                mViewManagerG.postEventRefresh(myRequest, request.mItemIdList);
            }
            return;
        }
        // Each request is routed separately. A GroupViewLifecycleListener under any context sends
        // it to the group manager, and a UIVInternalLifecycleListener under any context sends it
        // to the single-view manager; both may fire for the same request.
        for (Request request : requestList) {
            boolean hasGroupView = false;
            boolean hasSingleView = false;
            Set<Map.Entry<Context, List<LifecycleListener>>> lifecycleListenerEntrySet = lifecycleListenerMap.entrySet();
            for (Map.Entry<Context, List<LifecycleListener>> entry : lifecycleListenerEntrySet) {
                List<LifecycleListener> listenerList = entry.getValue();
                for (LifecycleListener listener : listenerList) {
                    if (listener instanceof GroupViewLifecycleListener) {
                        hasGroupView = true;
                        List<UserInfoGroupView> groupViewList =
                                ((GroupViewLifecycleListener) listener).getGroupViewList();
                        for (UserInfoGroupView view : groupViewList) {
                            // Only group views whose InfoKey matches both this uid and the
                            // request's template are flagged with setUpdated(false); all other
                            // views keep their flag.
                            if (view.getMyRequest().getInfoKey().getUid() == uid
                                    && view.getMyRequest().getInfoKey().getTemplateId().equals(request.mTemplateId)) {
                                view.setUpdated(false);
                            }
                        }
                    } else if (listener instanceof UIVInternalLifecycleListener) {
                        hasSingleView = true;
                        List<List<UserInfoView>> userInfoViewLists =
                                ((UIVInternalLifecycleListener) listener).getViewInternalList();
                        for (List<UserInfoView> userInfoViews : userInfoViewLists) {
                            UserInfoView viewInternal = userInfoViews.isEmpty() ? null : userInfoViews.get(0);
                            if (viewInternal instanceof IUserInfoViewInternal) {
                                IUserInfoViewInternal internal = (IUserInfoViewInternal) viewInternal;
                                if (internal.getInfoKey().getUid() == uid
                                        && internal.getInfoKey().getTemplateId().equals(request.mTemplateId)) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (hasGroupView) {
                // The group event carries a MyRequest built from the request's template, uid and
                // extra params, along with the source type that started the refresh and the
                // request's item ids.
                InfoKey infoKey = new InfoKey(request.mTemplateId, uid, request.mExtraParams);
                GroupViewManager.MyRequest myRequest =
                        new GroupViewManager.MyRequest(infoKey, null, null,
                                1, requestSourceType);
                mViewManagerG.postEventRefresh(myRequest, request.mItemIdList);
            }
            if (hasSingleView) {
                // Single views are notified through the other manager with the same template, uid,
                // params, source type and item ids.
                mViewManager.postEventRefresh(request.mTemplateId, uid,
                        request.mExtraParams, -1, requestSourceType, request.mItemIdList);
            }


        }

    }
}
