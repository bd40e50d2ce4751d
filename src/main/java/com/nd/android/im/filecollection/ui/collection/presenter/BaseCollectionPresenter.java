package com.nd.android.im.filecollection.ui.collection.presenter;

import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.base.presenter.BasePresenter;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The folder browsing of a tenant's collection: the subclass says where each listing comes from
 * (database, cache or service); a listing is shown from the local copy first, then from the service.
 */
public abstract class BaseCollectionPresenter extends BasePresenter<IBaseCollectionPresenter.IView>
        implements IBaseCollectionPresenter {

    protected ITenant mTenant;
    protected CSBaseDir mCurrentDir;
    private final Deque<CSBaseDir> mParentDirs = new ArrayDeque<>();
    private int mLoadedCount;
    private boolean mIsEnd;

    public BaseCollectionPresenter(IBaseCollectionPresenter.IView view) {
        super(view);
    }

    protected abstract IFileGetter generateLoadDataFromLocalGetter(int pageSize);

    protected abstract IFileGetter generateLoadDataFromNetGetter(int pageSize);

    protected abstract IFileGetter generateLoadDataBySortFromNetGetter(int pageSize, String orderType, String sortType);

    protected abstract IFileGetter generateLoadMoreDataFromNetGetter(int pageSize, int offset);

    protected abstract IFileGetter generateGoBackDataFromLocalGetter(int pageSize);

    protected abstract IFileGetter generateGoBackDataFromNetGetter(int pageSize);

    @Override
    public CSBaseDir getCurrentDir() {
        return mCurrentDir;
    }

    @Override
    public void loadData() {
        int limit = mView.getPageLimit();
        show(generateLoadDataFromLocalGetter(limit), generateLoadDataFromNetGetter(limit));
    }

    @Override
    public void loadDataBySelectDir(long dirId) {
        mCompositeSubscription.add(mTenant.getEntityObservable(dirId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ICSEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(e, R.string.group_share_entity_not_found);
                        mView.getDataFailed();
                    }

                    @Override
                    public void onNext(ICSEntity entity) {
                        if (entity instanceof CSBaseDir) {
                            mCurrentDir = (CSBaseDir) entity;
                            mView.getDataSuccess(entity);
                            loadData();
                        } else {
                            mView.toast(R.string.group_share_entity_not_found);
                            mView.getDataFailed();
                        }
                    }
                }));
    }

    @Override
    public void refresh() {
        show(null, generateLoadDataFromNetGetter(mView.getPageLimit()));
    }

    @Override
    public void loadDataBySort(String orderType, String sortType) {
        show(null, generateLoadDataBySortFromNetGetter(mView.getPageLimit(), orderType, sortType));
    }

    @Override
    public void loadMoreData(int nextPageIndex) {
        if (mIsEnd) {
            mView.showNoMoreData();
            return;
        }
        final CSBaseDir dir = mCurrentDir;
        mCompositeSubscription.add(fetch(generateLoadMoreDataFromNetGetter(mView.getPageLimit(), mLoadedCount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EntitiesResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(e, R.string.cscollection_dealing_failed);
                        mView.showNoMoreData();
                    }

                    @Override
                    public void onNext(EntitiesResponse response) {
                        if (dir != mCurrentDir) {
                            return;
                        }
                        mIsEnd = response.isEnd();
                        List<ICSEntity> entities = response.getEntities();
                        if (entities == null || entities.isEmpty()) {
                            mView.showNoMoreData();
                        } else {
                            mLoadedCount += entities.size();
                            mView.showMoreData(entities);
                        }
                    }
                }));
    }

    @Override
    public void visit(CSBaseDir dir) {
        mParentDirs.push(mCurrentDir);
        mCurrentDir = dir;
        loadData();
    }

    @Override
    public void goBack() {
        if (mParentDirs.isEmpty()) {
            mView.finishActivity();
            return;
        }
        mCurrentDir = mParentDirs.pop();
        int limit = mView.getPageLimit();
        show(generateGoBackDataFromLocalGetter(limit), generateGoBackDataFromNetGetter(limit));
    }

    @Override
    public void newFolder(final String folderName) {
        final CSBaseDir dir = mCurrentDir;
        change(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                mTenant.getDirHttpOperator().addDir(dir, folderName);
                return true;
            }
        });
    }

    @Override
    public void deleteList(final List<ICSEntity> entityList) {
        change(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (ICSEntity entity : entityList) {
                    mTenant.getDirHttpOperator().delete(entity);
                }
                return true;
            }
        });
    }

    /** Runs a change at the service with the pending dialog up, then lists the folder again. */
    private void change(Callable<Boolean> action) {
        mView.showPending(R.string.cscollection_dealing);
        mCompositeSubscription.add(Observable.fromCallable(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissPending();
                        mView.toast(e, R.string.cscollection_dealing_failed);
                    }

                    @Override
                    public void onNext(Boolean done) {
                        refresh();
                    }
                }));
    }

    private Observable<EntitiesResponse> fetch(final IFileGetter getter) {
        return Observable.fromCallable(new Callable<EntitiesResponse>() {
            @Override
            public EntitiesResponse call() throws Exception {
                return getter.getMore(mView.getContext());
            }
        });
    }

    /** The local listing (its failure ignored), then the service's; each replaces what is shown. */
    private void show(IFileGetter localGetter, IFileGetter netGetter) {
        Observable<EntitiesResponse> local = localGetter == null ? Observable.<EntitiesResponse>empty()
                : fetch(localGetter).onErrorResumeNext(Observable.<EntitiesResponse>empty());
        final CSBaseDir dir = mCurrentDir;
        mCompositeSubscription.add(Observable.concat(local, fetch(netGetter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EntitiesResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.stopRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.stopRefreshing();
                        mView.toast(e, R.string.cscollection_dealing_failed);
                    }

                    @Override
                    public void onNext(EntitiesResponse response) {
                        if (dir != mCurrentDir) {
                            return;
                        }
                        List<ICSEntity> entities = response.getEntities();
                        mIsEnd = response.isEnd();
                        mLoadedCount = entities == null ? 0 : entities.size();
                        if (mLoadedCount == 0) {
                            mView.showEmpty();
                        } else {
                            mView.showData(entities);
                        }
                    }
                }));
    }
}
