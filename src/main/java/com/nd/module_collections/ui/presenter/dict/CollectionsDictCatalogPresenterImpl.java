/*
 * Keeps the catalog screen in step with the server and with locally stored badge records. Each
 * public method shows the loading indicator and cancels its own earlier request if that is still
 * running. It then runs the HTTP call and any badge-store update on an IO thread and hands the
 * outcome to View on the main thread, where completion or failure hides the indicator. Every
 * request also goes into one composite subscription, so onDestroy can cancel them all. Listing
 * also marks which catalogs have new content by comparing their sizes with the stored badges.
 */
package com.nd.module_collections.ui.presenter.dict;

import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_collections.sdk.bean.Catalog;
import com.nd.module_collections.sdk.db.dao.CatalogBadgeDao;
import com.nd.module_collections.sdk.http.CollectionsHttpCom;
import com.nd.module_collections.sdk.model.result.ResultGetCatalogs;
import com.nd.module_collections.ui.utils.RxUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CollectionsDictCatalogPresenterImpl implements CollectionsDictCatalogPresenter {

	private CollectionsDictCatalogPresenter.View mView;

	/**
	 * One handle per operation, so repeating a call cancels only that operation's earlier request
	 * and leaves the others running.
	 */
	private Subscription mGetCatalogListSubscription;
	private Subscription mAddCatalogSubscription;
	private Subscription mEditCatalogSubscription;
	private Subscription mDeleteCatalogSubscription;

	/**
	 * Holds every request started here; onDestroy tears it down through freeSubscriber.
	 */
	private CompositeSubscription mSubscription;

	public CollectionsDictCatalogPresenterImpl(CollectionsDictCatalogPresenter.View view) {
		mView = view;
		mSubscription = new CompositeSubscription();
		// never runs; only keeps a reference to ImAppFix
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void getCatalogList(final String catalog_id, final String source) {
		mView.loading(true);

		// Cancelling the previous load keeps an older, slower response from overwriting the newer
		// list in View.
		if (mGetCatalogListSubscription != null && !mGetCatalogListSubscription.isUnsubscribed()) {
			mGetCatalogListSubscription.unsubscribe();
		}

		mGetCatalogListSubscription = Observable.create(new Observable.OnSubscribe<List<Catalog>>() {

			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void call(Subscriber<? super List<Catalog>> subscriber) {

				// Pages of 200 are fetched from offset 0. The offset grows by getTotal(), and the
				// loop repeats only while getTotal() equals 200. For example, totals of 200, 200
				// and 50 give three requests, at offsets 0, 200 and 400. A last page of exactly
				// 200 costs one more request.
				int offset = 0;
				final int mPageSize = 200;

				try {
					List<Catalog> catalogs = new ArrayList<>();
					ResultGetCatalogs result;
					do {
						result = CollectionsHttpCom.getCatalogs(catalog_id, source, true, offset, mPageSize);
						catalogs.addAll(result.getItems());
						offset += result.getTotal();
					}
					while (result.getTotal() == mPageSize);

					// The first pass walks the server catalogs against the stored badges, matching
					// on catalog_id.
					List<Catalog> catalogBadges = CatalogBadgeDao.getInstance().queryAll();
					for (Catalog catalog : catalogs) {

						boolean isFound = false;
						for (Catalog badge : catalogBadges) {

							if (TextUtils.equals(catalog.getCatalog_id(), badge.getCatalog_id())) {
								isFound = true;
								// A size larger than the stored one flags the catalog as new and
								// saves the catalog with its new size. For example, a stored size
								// of 5 and a server size of 7 sets the flag. When the sizes do not
								// grow, an earlier stored flag is carried over.
								if (catalog.getSize() > badge.getSize()) {
									catalog.setExistNew(true);
									CatalogBadgeDao.getInstance().createOrUpdate(catalog);
								}
								else if (badge.isExistNew()) {
									catalog.setExistNew(true);
								}
								break;
							}
						}
						// A catalog with no stored badge is saved unflagged, so the first time it
						// is seen it never shows a badge.
						if (!isFound) {
							catalog.setExistNew(false);
							CatalogBadgeDao.getInstance().createOrUpdate(catalog);
						}
					}

					// The second pass gathers stored badges whose catalog the server no longer
					// returns, so they can be deleted together.
					List<Catalog> tobeDeleteList = new ArrayList<>();
					for (Catalog badge : catalogBadges) {

						boolean isFound = false;
						for (Catalog catalog : catalogs) {
							if (TextUtils.equals(catalog.getCatalog_id(), badge.getCatalog_id())) {
								isFound = true;
								break;
							}
						}
						if (!isFound) {
							tobeDeleteList.add(badge);
						}
					}
					CatalogBadgeDao.getInstance().delete(tobeDeleteList);
					// The list is emitted once, only after the server pages are merged and the
					// badge store is reconciled.
					subscriber.onNext(catalogs);
					subscriber.onCompleted();
				}
				catch (ResourceException e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io())
				  .observeOn(AndroidSchedulers.mainThread())
				  .subscribe(new Subscriber<List<Catalog>>() {

					  {
						  if (Boolean.FALSE) {
							  System.out.println(ImAppFix.class);
						  }
					  }

					  @Override
					  public void onCompleted() {
						  mView.loading(false);
					  }

					  @Override
					  public void onError(Throwable e) {
						  // On failure only the indicator is hidden; gotCatalogList is not called.
						  mView.loading(false);
					  }

					  @Override
					  public void onNext(List<Catalog> catalogList) {
						  mView.gotCatalogList(catalogList);
					  }
				  });

		// Adding it to the composite lets onDestroy cancel a request that is still in flight.
		mSubscription.add(mGetCatalogListSubscription);
	}

	@Override
	public void addCatalog(final Catalog addCatalog) {
		mView.loading(true);

		if (mAddCatalogSubscription != null && !mAddCatalogSubscription.isUnsubscribed()) {
			mAddCatalogSubscription.unsubscribe();
		}

		mAddCatalogSubscription = Observable.create(new Observable.OnSubscribe<Catalog>() {

			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void call(Subscriber<? super Catalog> subscriber) {

				try {

					// The server's copy of the new catalog is saved as a badge record only when it
					// is non-null. A null result is still emitted, so addCatalogSuccess can
					// receive null.
					Catalog result = CollectionsHttpCom.addCatalog(addCatalog);
					if (result != null) {
						CatalogBadgeDao.getInstance().createOrUpdate(result);
					}
					subscriber.onNext(result);
					subscriber.onCompleted();
				}
				catch (ResourceException e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io())
				  .observeOn(AndroidSchedulers.mainThread())
				  .subscribe(new Subscriber<Catalog>() {

					  {
						  if (Boolean.FALSE) {
							  System.out.println(ImAppFix.class);
						  }
					  }

					  @Override
					  public void onCompleted() {
						  mView.loading(false);
					  }

					  @Override
					  public void onError(Throwable e) {
						  // addFail is always reported first. The extra toast appears only when
						  // the server's extra error info carries the catalog-exists code.
						  mView.loading(false);
						  mView.addFail();
						  if (e instanceof ResourceException) {
							  ResourceException re = (ResourceException) e;
							  if (re.getExtraErrorInfo() != null && ("IMFAV/CATALOG_EXISTED").equals(re.getExtraErrorInfo().getCode())) {
								  mView.toast(R.string.collections_dict_catalog_same_name);
								  return;
							  }
						  }
					  }

					  @Override
					  public void onNext(Catalog catalog) {
						  mView.addCatalogSuccess(catalog);
					  }
				  });

		mSubscription.add(mAddCatalogSubscription);
	}

	@Override
	public void editCatalog(final String catalogId, final Catalog catalog) {
		mView.loading(true);

		if (mEditCatalogSubscription != null && !mEditCatalogSubscription.isUnsubscribed()) {
			mEditCatalogSubscription.unsubscribe();
		}

		mEditCatalogSubscription = Observable.create(new Observable.OnSubscribe<String>() {

			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void call(Subscriber<? super String> subscriber) {
				try {

					// The edit call returns nothing to use. The "Success" string exists only to
					// trigger onNext, and the badge store is left unchanged.
					CollectionsHttpCom.editCatalog(catalogId, catalog);
					subscriber.onNext("Success");
					subscriber.onCompleted();
				}
				catch (ResourceException e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io())
				  .observeOn(AndroidSchedulers.mainThread())
				  .subscribe(new Subscriber<String>() {

					  {
						  if (Boolean.FALSE) {
							  System.out.println(ImAppFix.class);
						  }
					  }

					  @Override
					  public void onCompleted() {
						  mView.loading(false);
					  }

					  @Override
					  public void onError(Throwable e) {
						  mView.loading(false);
						  // Same failure handling as addCatalog: editFail always, plus the
						  // same-name toast for the catalog-exists code.
						  mView.editFail();
						  if (e instanceof ResourceException) {
							  ResourceException re = (ResourceException) e;
							  if (re.getExtraErrorInfo() != null && ("IMFAV/CATALOG_EXISTED").equals(re.getExtraErrorInfo().getCode())) {
								  mView.toast(R.string.collections_dict_catalog_same_name);
								  return;
							  }
						  }
					  }

					  @Override
					  public void onNext(String result) {
						  // Reports the catalog object the caller passed in, not a copy fetched
						  // again from the server.
						  mView.editCatalogSuccess(catalog);
					  }
				  });

		mSubscription.add(mEditCatalogSubscription);
	}

	@Override
	public void deleteCatalog(final List<String> catalogIds) {
		mView.loading(true);

		if (mDeleteCatalogSubscription != null && !mDeleteCatalogSubscription.isUnsubscribed()) {
			mDeleteCatalogSubscription.unsubscribe();
		}

		mDeleteCatalogSubscription = Observable.create(new Observable.OnSubscribe<String>() {

			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void call(Subscriber<? super String> subscriber) {
				try {

					// The server delete runs first. If it throws, the badge rows are never
					// removed, and the failure reaches deleteFail.
					CollectionsHttpCom.deleteCatalogs(catalogIds);
					CatalogBadgeDao.getInstance().deleteByIds(catalogIds);

					subscriber.onNext("Success");
					subscriber.onCompleted();
				}
				catch (ResourceException e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io())
				  .observeOn(AndroidSchedulers.mainThread())
				  .subscribe(new Subscriber<String>() {

					  {
						  if (Boolean.FALSE) {
							  System.out.println(ImAppFix.class);
						  }
					  }

					  @Override
					  public void onCompleted() {
						  mView.loading(false);
					  }

					  @Override
					  public void onError(Throwable e) {
						  mView.loading(false);
						  // Unlike add and edit, the delete failure shows no toast.
						  mView.deleteFail();
					  }

					  @Override
					  public void onNext(String result) {
						  // Echoes back the ids the caller asked to delete.
						  mView.deleteCatalogSuccess(catalogIds);
					  }
				  });

		mSubscription.add(mDeleteCatalogSubscription);
	}

	/**
	 * Tears down the composite holding every request started here. If this unsubscribes it,
	 * RxJava's CompositeSubscription also unsubscribes anything added later straight away, so the
	 * presenter should not be reused after onDestroy.
	 */
	private void freeSubscriber() {
		RxUtil.unsubscribeIfNotNull(mSubscription);
	}

	@Override
	public void onDestroy() {
		freeSubscriber();
	}
}
