/*
 * Runs keyword searches for groups and passes results, errors and completion to a view. A fresh
 * search (append false) goes through a PublishSubject debounced by 500 ms, so only the last
 * request in a burst is searched. A page load (append true) skips the debounce and runs at once.
 * Each search queries the SDK on the IO scheduler, delivers on the main thread, and replaces the
 * previous search subscription in the composite. After release() the composite is null, so no
 * further search may be started.
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.CrashReportManager;
import com.nd.module_im.group.presenter.ISearchGroupPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 搜索讨论组Presenter实现
 *
 */
public class SearchGroupPresenterImpl implements ISearchGroupPresenter {
	private ISearchGroupView mView;
	/**
	 * Holds the debounce subscription and the current search subscription together, so release()
	 * cancels both at once.
	 */
	private CompositeSubscription compositeSubscription;
	/**
	 * Carries only non-append requests into the debounce pipeline.
	 */
	private final PublishSubject<SearchGroupParam> mSearchSubject = PublishSubject.create();
	/**
	 * The search currently running, kept so it can be taken out of the composite when the next one
	 * starts.
	 */
	private Subscription searchGroupSubscription;
	private Subscription recommendGroupSubscription;

	public SearchGroupPresenterImpl(ISearchGroupView view) {
		mView = view;
		this.compositeSubscription = new CompositeSubscription();
		// debounce runs on a computation scheduler. Its output is moved to the main thread before
		// startSearchGroupAsync is called, and that observable switches to IO and the main thread itself.
		Subscription subscription = mSearchSubject.debounce(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<SearchGroupParam>() {
					@Override
					public void call(SearchGroupParam searchGroupParam) {
						if (searchGroupParam != null) {
							startSearchGroupAsync(searchGroupParam.key, searchGroupParam.start, searchGroupParam.size, searchGroupParam.append);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Failures in the debounce pipeline are sent to crash reporting instead of
						// to the view.
						CrashReportManager.postException(throwable);
					}
				});
		this.compositeSubscription.add(subscription);
	}

	@Override
	public void searchGroupByKey(String key, int start, int size, boolean append) {
		if (append) {
			// 分页加载时不能有延时
			startSearchGroupAsync(key, start, size, append);
		} else {
			// Example: requests for "a", "ab" and "abc" made less than 500 ms apart lead to one
			// search for "abc", run 500 ms after the last request.
			mSearchSubject.onNext(new SearchGroupParam(key, start, size, append));
		}
	}

	/**
	 * 根据关键字搜索群组
	 *
	 * @param key
	 * @param start
	 * @param size
	 */
	private void startSearchGroupAsync(final String key, final int start, final int size, final boolean append) {
		// The observable is cold, so the query only runs when it is subscribed below.
		Observable<List<Group>> observable = getSearchGroupObservable(key, start, size);
		if (searchGroupSubscription != null) {
			// Removing the old search first means a slower earlier search cannot finish later and
			// overwrite newer results in the view.
			compositeSubscription.remove(searchGroupSubscription);
		}
		searchGroupSubscription = observable.subscribe(new Subscriber<List<Group>>() {
			@Override
			public void onCompleted() {
				if (mView != null) {
					mView.onSearchComplete();
				}
			}

			@Override
			public void onError(Throwable e) {
				if (mView != null) {
					mView.onSearchError(e);
				}
				if (e != null) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNext(List<Group> groupList) {
				if (mView != null) {
					// append is captured for each call, so the view can tell whether to add this
					// page to its list or replace the list.
					mView.onSearchResult(groupList, append);
				}
			}
		});
		// Every search subscription is also kept in the composite so release() cancels it.
		// The previous one is removed (and cancelled) when a newer search starts.
		compositeSubscription.add(searchGroupSubscription);
	}

	/**
	 * A null result from the SDK becomes an error carrying a localized "not found" message, and
	 * thrown exceptions are also passed on as errors.
	 */
	private Observable<List<Group>> getSearchGroupObservable(final String pKeyWord, final int pStart,
															 final int pSize) {
		return Observable.create(new Observable.OnSubscribe<List<Group>>() {
			@Override
			public void call(Subscriber<? super List<Group>> subscriber) {
				try {
					List<Group> groups = _IMManager.instance.getMyGroups().searchGroup(GroupSearchType.GroupSearchByKeyword, pKeyWord, pStart, pSize);
					if (groups == null) {
						subscriber.onError(new Throwable(AppFactory.instance().getApplicationContext().getString(R.string.im_chat_group_not_found_by_keyword)));
					} else {
						subscriber.onNext(groups);
					}
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				} finally {
					subscriber.onCompleted();
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Fetches one page of hot groups, starting at pStart and sized pSize, with the same IO and
	 * main-thread scheduling as the keyword search.
	 */
	private Observable<List<Group>> getRecommendGroupObservable(final int pStart, final int pSize) {
		return Observable.create(new Observable.OnSubscribe<List<Group>>() {
			@Override
			public void call(Subscriber<? super List<Group>> subscriber) {
				try {
					subscriber.onNext(_IMManager.instance.getMyGroups().getHotGroup(pStart, pSize));
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				} finally {
					subscriber.onCompleted();
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public void release() {
		if (compositeSubscription != null) {
			compositeSubscription.unsubscribe();
			// Nulling the field keeps a second release() from touching the composite that was
			// already unsubscribed.
			compositeSubscription = null;
		}
	}

	/**
	 * Packs one request's arguments into a single item so they can travel through the subject
	 * together.
	 */
	private static class SearchGroupParam {
		String key;
		int start;
		int size;
		boolean append;

		public SearchGroupParam(String key, int start, int size, boolean append) {
			this.key = key;
			this.start = start;
			this.size = size;
			this.append = append;
		}
	}
}
