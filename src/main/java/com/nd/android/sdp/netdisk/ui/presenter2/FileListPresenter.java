/*
 * Loads and shows net-disk folder listings for a DentryListHost view. enterDentry pushes a folder
 * onto the host's stack and, through loadDentries and fetchDentryPage, lists its children on the
 * io thread, sorts them by the current sortOrder and delivers the entries and a loading status on
 * the main thread. loadPage instead reads a single file record from the local DAO, and
 * showDentries re-sorts a list the caller already has. loadSubscription tracks the single active
 * folder load so that a new one cancels it, while all other work goes into a
 * CompositeSubscription; destroy() cancels both.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import android.util.Log;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultFile;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.android.sdp.netdisk.ui.dagger.NetDiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.enunn.SortType2;
import com.nd.android.sdp.netdisk.ui.sort.SortOperator;
import com.nd.android.sdp.netdisk.ui.presenter.DentryListView;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FileListPresenter implements DentryListView {

    /**
     * Non-null only while a folder load started by enterDentryWithStatus is running; both terminal
     * callbacks reset it to null.
     */
    private Subscription loadSubscription;
    private CompositeSubscription compositeSubscription;
    private final DentryListHost view;
    /**
     * Written by FileListPresenterMembersInjector during the constructor; every fetchDentryPage
     * call depends on it.
     */
    @Inject
    NetDiskSdk netDiskSdk;
    /**
     * Passed to the DAO and SDK calls to choose which disk is listed.
     */
    protected int diskType;
    /**
     * Read when each loaded page is sorted; changed by setSortType at once, and by showDentries
     * only after its sort completes.
     */
    private SortType2 sortOrder = SortType2.ByNameOrder;

    public FileListPresenter(DentryListHost view, int diskType) {
        this.view = view;
        this.diskType = diskType;

        // Injection must finish here, before any load reaches netDiskSdk.
        NetDiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public SortType2 getRootDentry2() {
        return this.sortOrder;
    }

    /**
     * Carries a parent folder, its children and the status code worked out from the listing.
     */
    public static class DentryPage {
        private NetDiskDentry dentry;
        private List<NetDiskDentry> dentries;
        private int status;

        public DentryPage(NetDiskDentry dentry, List<NetDiskDentry> dentries, int status) {
            this.status = status;
            // Null is rejected. In fetchDentryPage a null listing triggers this
            // IllegalArgumentException, which its catch turns into onError, so a page with status
            // 2 never reaches the subscriber.
            if (dentry == null || dentries == null)
                throw new IllegalArgumentException();

            this.dentry = dentry;
            this.dentries = dentries;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    @Override
    public void loadPage(final long fileId) {
        loadPageWithStatus(fileId, 1);
    }

    @Override
    public void loadPageWithStatus(final long fileId, int LOADING_STATUS) {

        // The status is set before the background work starts, so the host can show loading at
        // once.
        view.setLoadingStatus(LOADING_STATUS);

        Subscription subscription = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    // Reads the record from the local NetDiskDaoManager store by id and diskType;
                    // there is no network call here.
                    ResultFile resultFile = NetDiskDaoManager.getInstance().getFile(fileId, diskType);
                    // When no record is found nothing is emitted; the stream only completes,
                    // setting status 4 and leaving the host's list unchanged.
                    if (resultFile != null) {
                        subscriber.onNext(resultFile.buildNetDiskDentry());
                        return;
                    }

                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<NetDiskDentry>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.setLoadingStatus(4);
                        view.getDataComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoadingStatus(2);
                        view.error(e);
                        view.getDataComplete();
                    }

                    @Override
                    public void onNext(NetDiskDentry item) {
                        // The host's list is replaced by a list holding only this one entry.
                        List<NetDiskDentry> items = new ArrayList<>();
                        items.add(item);
                        view.setNetDiskDentries(items);
                    }
                });

        // Kept in the composite so that destroy() can cancel it.
        getSubscriptions().add(subscription);
    }

    private Subscription loadDentries(final NetDiskDentry parent) {

        List<Observable<DentryPage>> pages = new ArrayList<>();
        pages.add(fetchDentryPage(parent));

        // A single page is merged; mergeDelayError over this one-element list keeps the same
        // pipeline usable for more pages.
        Subscription subscription = Observable.mergeDelayError(Observable.from(pages))
                .map(new Func1<DentryPage, DentryPage>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public DentryPage call(DentryPage dentryPage) {
                        //修改排序
                        dentryPage.dentries = SortOperator.sortDentries(dentryPage.dentries,
                                FileListPresenter.this.sortOrder);
                        return dentryPage;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DentryPage>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        loadSubscription = null;
                        view.getDataComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadSubscription = null;
                        e.printStackTrace();
                        view.error(e);
                        view.setLoadingStatus(2);
                        view.getDataComplete();
                    }

                    @Override
                    public void onNext(DentryPage page) {

                        // A null parent means the root was loaded, so the host also learns the
                        // root entry and gets it pushed onto its stack.
                        if (parent == null) {
                            view.setRootDentry(page.dentry);
                            view.pushToStack(page.dentry);
                        }
                        view.setNetDiskDentries(page.dentries);
                        view.setLoadingStatus(page.status);
                    }
                });

        return subscription;
    }

    private CompositeSubscription getSubscriptions() {
        // After unsubscribe a CompositeSubscription cancels anything added to it, so a fresh one
        // is created whenever the old one is spent.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed())
            compositeSubscription = new CompositeSubscription();
        return compositeSubscription;
    }

    /**
     * Lazy: nothing is fetched until the returned Observable is subscribed.
     */
    private Observable<DentryPage> fetchDentryPage(final NetDiskDentry parent) {
        return Observable.create(new Observable.OnSubscribe<DentryPage>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super DentryPage> subscriber) {
                NetDiskDentry parentNetDiskDentry = parent;
                try {
                    if (parentNetDiskDentry == null) {
                        // A null parent is resolved to the SDK's root entry.
                        parentNetDiskDentry = netDiskSdk.getNetDiskList().getRootDentry();
                    }
                    // The root object is fetched only so it can be logged.
                    NetDiskRoot root = netDiskSdk.getNetDiskList().getRoot(diskType);
                    if (root != null) {
                        Log.i("FileListViewPresenter", root.toString());
                    }

                    // Lists the parent's children from the server for this presenter's diskType.
                    // For example, an empty list gives status 3 and a list of five gives 4.
                    List<NetDiskDentry> netDiskDentries = netDiskSdk.getNetDiskList().getListNet(parentNetDiskDentry.getId(), diskType);
                    // 2: error, 3: empty, 4: content
                    int status;
                    if (netDiskDentries != null) {
                        if (netDiskDentries.isEmpty()) {
                            status = 3;
                        } else {
                            status = 4;
                        }
                    } else {
                        status = 2;
                    }
                    subscriber.onNext(new DentryPage(parentNetDiskDentry, netDiskDentries, status));
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public void enterDentry(NetDiskDentry dentry) {
        enterDentryWithStatus(dentry, 1);
    }

    @Override
    public void enterDentryWithStatus(NetDiskDentry dentry, int status) {
        view.setTitle(dentry);
        view.setLoadingStatus(status);
        view.pushToStack(dentry);
        // Cancels any previous folder load so that its late results cannot overwrite the new
        // folder's list.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = loadDentries(dentry);
    }

    @Override
    public void setSortType(SortType2 sortType) {
        this.sortOrder = sortType;
    }

    @Override
    public void showDentries(final List<NetDiskDentry> dentries, final SortType2 sortType, boolean useLoading) {
        // While the host shows the error status 2, re-sorting requests are ignored.
        if (view.getLoadingStatus() == 2) {
            return;
        }

        if (useLoading) {
            view.setLoadingStatus(1);
        }

        // SortOperator is lifted onto the list and sorts it on the io thread, and the result
        // arrives on the main thread.
        Subscription subscription = Observable.just(dentries).lift(new SortOperator(sortType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<NetDiskDentry>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // A null list is treated like content and gives 4; only an empty list
                        // gives 3.
                        if (dentries != null && dentries.isEmpty()) {
                            view.setLoadingStatus(3);
                        } else {
                            view.setLoadingStatus(4);
                        }
                        // The new sort type is remembered only after the sort succeeds; on error
                        // the previous order stays in use.
                        sortOrder = sortType;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        view.getDataComplete();
                    }

                    @Override
                    public void onNext(List<NetDiskDentry> netDiskDentries) {
                        view.refreshDiskDentries(netDiskDentries);
                        view.getDataComplete();
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * Cancels the folder load and every load held in the composite; a later load creates a new
     * composite through getSubscriptions.
     */
    @Override
    public void destroy() {
        //取消订阅列表
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }

        //取消list加载
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }
}
