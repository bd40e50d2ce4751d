/*
 * Backs a contact-selection screen with two loads: the recent contacts of a search section, and
 * the list of entry items offered for picking contacts. The entry list starts with an org-tree
 * launcher when CompPage_OrgTree allows it. When the view supplies a filter, the list is extended
 * with page launchers parsed from JSON held by the matching key-value data providers. Both loads
 * run on the IO scheduler, show a pending indicator and deliver on the main thread. Each load
 * cancels its own previous run, and quit() cancels both.
 */
package com.nd.module_im.group.presenter.impl;

import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.group.bean.FilterSelectItem;
import com.nd.module_im.group.bean.launcher.OrgSelectLauncher;
import com.nd.module_im.group.bean.launcher.PageSelectLauncher;
import com.nd.module_im.group.presenter.ISelectMemeberPresenter;
import com.nd.module_im.search_v2.section.SearchSection2;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 选择联系人Presenter
 *
 */
public class SelectMemeberPresenter implements ISelectMemeberPresenter {
    private IView mView;
    /**
     * Each load keeps its own subscription, so restarting one never cancels the other.
     */
    private Subscription mLoadRecentContactSub;
    private Subscription mLoadSelectContactItemSub;

    public SelectMemeberPresenter(IView view) {
        mView = view;
    }

    @Override
    public void loadRecentContact(final SearchSection2 mSearchType) {
        // A new request cancels the previous one, so only the latest recent list reaches the view.
        if (mLoadRecentContactSub != null) {
            mLoadRecentContactSub.unsubscribe();
        }
        mView.showPending();
        mLoadRecentContactSub = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Asks the section for its recent list with an empty key; an exception thrown here
                // reaches onError through Observable.create's error handling.
                subscriber.onNext(mSearchType.searchRecentList(mView.getContext(), "", false));
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.dismissPending();
                        mView.onLoadRecentContactFaild(e);
                    }

                    @Override
                    public void onNext(Object object) {
                        // The result is cast to a raw List, so its element type is whatever
                        // searchRecentList returns.
                        mView.onLoadRecentContactSucs((List) object);
                    }
                });
    }

    @Override
    public void loadSelectContactItem() {
        // This list is shared by the immediate path, the worker and the error fallback, so items
        // added before a failure are still delivered.
        final List<FilterSelectItem> items = new ArrayList<FilterSelectItem>();
        //判断是否需要组织架构选项
        if (CompPage_OrgTree.getOrgTreeVisable()) {
            items.add(new OrgSelectLauncher());
        }

        final String providerFilter = mView.getSelectContactItemFilter();
        // With no filter, no providers are queried, and the view gets the list at once without any
        // pending indicator.
        if (TextUtils.isEmpty(providerFilter)) {
            mView.onLoadSelectContactItemSucs(items);
        } else {

            if (mLoadSelectContactItemSub != null) {
                mLoadSelectContactItemSub.unsubscribe();
            }

            mView.showPending();
            mLoadSelectContactItemSub = Observable.create(new Observable.OnSubscribe<List<FilterSelectItem>>() {
                @Override
                public void call(Subscriber<? super List<FilterSelectItem>> subscriber) {

                    List<IKvDataProvider> kvDataProviderList =
                            AppFactory.instance().getIApfData().getDataCenter()
                                    .queryKvProviderByFilter(providerFilter);

                    if (kvDataProviderList != null) {
                        for (IKvDataProvider dataProvider : kvDataProviderList) {
                            // Each provider may hold a JSON array under the GetContactSelectItem
                            // key; a provider with no value there is logged and skipped.
                            String json = dataProvider.getString("GetContactSelectItem");
                            if (TextUtils.isEmpty(json)) {
                                Logger.e("DynTitleMenuUtils", "empty json");
                                continue;
                            }
                            try {
                                JSONArray jsonArray = new JSONArray(json);
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String cmp = jsonObject.optString("cmp");
                                    int titleResId = jsonObject.optInt("titleResId");
                                    // Example: an entry with cmp "x" and titleResId 123 adds a
                                    // launcher for page x with title resource 123. An entry
                                    // missing cmp, or with titleResId 0 or absent, is logged and
                                    // skipped.
                                    if (TextUtils.isEmpty(cmp) || 0 == titleResId) {
                                        Logger.e("GetContactSelectItem", "json " + json);
                                        continue;
                                    }
                                    items.add(new PageSelectLauncher(titleResId, cmp));
                                }
                            } catch (Exception e) {
                                // A malformed array stops only the rest of that provider's
                                // entries. Entries already added from it stay in the list, and
                                // later providers are still read.
                                e.printStackTrace();

                            }
                        }
                    }

                    subscriber.onNext(items);
                    subscriber.onCompleted();
                }
            })
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<FilterSelectItem>>>() {
                        @Override
                        public Observable<? extends List<FilterSelectItem>> call(Throwable throwable) {
                            return Observable.just(items);
                        }
                    })
                    .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<FilterSelectItem>>() {
                        @Override
                        public void onCompleted() {
                            mView.dismissPending();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(List<FilterSelectItem> filterSelectItems) {
                            mView.onLoadSelectContactItemSucs(filterSelectItems);
                        }
                    });
        }
    }

    @Override
    public void quit() {
        // Both loads are cancelled independently, and either may be null if it was never started.
        if (mLoadRecentContactSub != null) {
            mLoadRecentContactSub.unsubscribe();
        }
        if (mLoadSelectContactItemSub != null) {
            mLoadSelectContactItemSub.unsubscribe();
        }
    }
}
