/*
 * Shared base for switch strategies that send the user to an org-account page. goPage shows a
 * loading dialog on the main thread and fetches pending applications on io. It dismisses the
 * dialog on success or error. It then merges associated users and applications into bound and
 * joined lists via getBoundAndJoinedOrgAccount. Finally it opens a container activity whose
 * fragment and view model depend on the page type. The result emits a single null and completes on
 * RESULT_OK, and otherwise fails with InterruptedException.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfoByJoining;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.DynamicRecycleViewFragment;
import com.nd.sdp.uc.nduc.view.base.view.DynamicRecycleViewWithButtonFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountViewModel;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AssociatedOrgAccountsViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 切换模式的基类
 */
abstract class BaseSwitchModeStrategy implements SwitchModeStrategy {
	private static final String TAG = BaseSwitchModeStrategy.class.getSimpleName();
	/**
	 * Page types for goPage. Type 0 picks the adding page when both the bound and joined lists are
	 * empty, and the associated-accounts page otherwise. Types 1 and 2 each map to a fixed page.
	 */
	public static final int PAGE_TYPE_ASSOCIATE_ORG_ACCOUNTS_IF_LIST_NONNULL = 0;
	public static final int PAGE_TYPE_ASSOCIATE_ORG_ACCOUNTS = 1;
	public static final int PAGE_TYPE_ADDING_ORG_ACCOUNT = 2;

	/**
	 * pageType must be one of the three constants. Any other value throws IllegalArgumentException
	 * inside the create block, before any page is opened.
	 */
	protected Observable<Object> goPage(final MldController mldController, final List<User> associatedUsers, final int pageType)  {
		return Observable.fromCallable(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				mldController.showLoadingDialog();
				return null;
			}
		}).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
				.flatMap(new Func1<Object, Observable<List<ApplicationItem>>>() {
					@Override
					public Observable<List<ApplicationItem>> call(Object o) {
						return RemoteDataHelper.getApplyingItemListObservable(1);
					}
				}).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						mldController.dismissLoadingDialog();
					}
				})
				.doOnNext(new Action1<List<ApplicationItem>>() {
					@Override
					public void call(List<ApplicationItem> iDataBindingAdapterItems) {
						mldController.dismissLoadingDialog();
					}
				}).flatMap(new Func1<List<ApplicationItem>, Observable<?>>() {
					@Override
					public Observable<?> call(final List<ApplicationItem> applyingItems) {
						return Observable.create(new Observable.OnSubscribe<Object>() {
							@Override
							public void call(final Subscriber<? super Object> subscriber) {
								final Pair<ArrayList<OrgAccountInfo>, ArrayList<OrgAccountInfoByJoining>> pair =
										getBoundAndJoinedOrgAccount(associatedUsers, applyingItems);
								BundleHelper bundleHelper = BundleHelper.create().withBoundOrgAccountList(pair.first).withJoinedOrgAccountList(pair.second);
								Bundle bundle = bundleHelper.build();
								Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass;
								Class<? extends BaseViewModel> viewModelClass;
								if(pageType == PAGE_TYPE_ASSOCIATE_ORG_ACCOUNTS) {
									fragmentClass = DynamicRecycleViewWithButtonFragment.class;
									viewModelClass = AssociatedOrgAccountsViewModel.class;
								} else if (pageType == PAGE_TYPE_ADDING_ORG_ACCOUNT) {
									fragmentClass = DynamicRecycleViewFragment.class;
									viewModelClass = AddingOrgAccountViewModel.class;
								} else if (pageType == PAGE_TYPE_ASSOCIATE_ORG_ACCOUNTS_IF_LIST_NONNULL) {
									// Example: no associated users and no pending applications
									// give two empty lists, so the adding page opens instead of an
									// empty associated list.
									if(CollectionUtils.isEmpty(pair.first) && CollectionUtils.isEmpty(pair.second)) {
										fragmentClass = DynamicRecycleViewFragment.class;
										viewModelClass = AddingOrgAccountViewModel.class;
									} else {
										fragmentClass = DynamicRecycleViewWithButtonFragment.class;
										viewModelClass = AssociatedOrgAccountsViewModel.class;
									}
								} else {
									throw new IllegalArgumentException("Fragment 类型错误！");
								}

								// The subscriber is finished only from the result callback, so the
								// observable stays pending while the launched page is open.
								mldController.startContainActivityForResult(100, fragmentClass, viewModelClass,
										bundle, new OnResultListener() {
									@Override
									public void onResult(int requestCode, int resultCode, Bundle data) {
										if(resultCode == Activity.RESULT_OK) {
											subscriber.onNext(null);
											subscriber.onCompleted();
										} else if(!CollectionUtils.isEmpty(associatedUsers)
												&& associatedUsers.size() > 0
												&& pageType == PAGE_TYPE_ADDING_ORG_ACCOUNT) {
											// The adding page returned without RESULT_OK, but the
											// user already has associated accounts. The
											// associated-accounts page opens next with the same
											// bound and joined lists, and its result decides the
											// outcome.
											Bundle newBundle = BundleHelper.create().withBoundOrgAccountList(pair.first)
													.withJoinedOrgAccountList(pair.second).build();
											mldController.startContainActivityForResult(100,
													DynamicRecycleViewWithButtonFragment.class,
													AssociatedOrgAccountsViewModel.class,
													newBundle, new OnResultListener() {
														@Override
														public void onResult(int requestCode, int resultCode, Bundle data) {
															if(resultCode == Activity.RESULT_OK) {
																subscriber.onNext(null);
																subscriber.onCompleted();
															} else {
																subscriber.onError(new InterruptedException());
															}
														}
													});
										} else {
											// Any other non-OK result ends the flow as an error
											// rather than a value.
											subscriber.onError(new InterruptedException());
										}

									}
								});

							}
						}).subscribeOn(AndroidSchedulers.mainThread());
					}
				});
	}

	/**
	 * Splits associated users by create type into bound or joined entries, then appends each
	 * pending application as a joined entry. Null users and users without org info are logged and
	 * skipped. Create types other than 1, 2 and 3 are ignored. Null or empty inputs simply yield
	 * empty lists.
	 */
	private Pair<ArrayList<OrgAccountInfo>, ArrayList<OrgAccountInfoByJoining>> getBoundAndJoinedOrgAccount(List<User> associateUsers, List<ApplicationItem> applyingItems) {
		ArrayList<OrgAccountInfo> boundOrgAccount = new ArrayList<>();
		ArrayList<OrgAccountInfoByJoining> joinedOrgAccount = new ArrayList<>();
		if(!CollectionUtils.isEmpty(associateUsers)) {
			for (User user : associateUsers) {
				if(user != null && user.getOrgInfo() != null) {
					// 1: bound account; 2 and 3: joined account
					switch (user.getCreateType()) {
						case 1:
							boundOrgAccount.add(createBoundAccount(user));
							break;
						case 2:
						case 3:
							joinedOrgAccount.add(createJoinedAccount(user));
							break;
					}
				} else {
					Logger.w(TAG, "User or OrgInfo is null!!!");
				}

			}
		}

		// Applications are added after the joined users, so in the joined list existing
		// memberships come before pending ones.
		if(!CollectionUtils.isEmpty(applyingItems)) {
			for (ApplicationItem item : applyingItems) {
				joinedOrgAccount.add(createApplyingAccount(item));
			}
		}
		return Pair.create(boundOrgAccount, joinedOrgAccount);
	}

	/**
	 * Copies user and org fields; the caller has already checked that org info is non-null. The
	 * account value is read from the standard extension map under ND101_login_name and is null
	 * when the map is missing.
	 */
	private OrgAccountInfo createBoundAccount(User user) {
		OrgAccountInfo result = new OrgAccountInfo();
		result.setUserId(user.getUid());
		result.setOrgId(user.getOrgId());
		result.setOrgUserCode(user.getOrgUserCode());
		result.setNickName(user.getNickName());
		result.setRealName(user.getRealName());
		result.setMobile(user.getMobile());
		result.setEmail(user.getEmail());

		Org orgInfo = user.getOrgInfo();
		result.setOrgName(orgInfo.getOrgName());
		result.setOrgCode(orgInfo.getOrgCode());
		result.setOrgTypeName(orgInfo.getTypeName());

		Map<String, Object> extByStandard = user.getExtByStandard();
		result.setAccount101(extByStandard != null ? (String) extByStandard.get("ND101_login_name") : null);
		return result;
	}

	private OrgAccountInfoByJoining createApplyingAccount(ApplicationItem applicationItem) {
		OrgAccountInfoByJoining result = new OrgAccountInfoByJoining();
		result.setOrgId(applicationItem.getOrgId());
		result.setOrgName(applicationItem.getOrgName());
		result.setOrgTypeName(applicationItem.getTypeName());
		// Applying entries get status 1 while joined users get status 2, which separates the two
		// kinds inside the shared joined list.
		result.setApplyStatus(1);
		result.setApplicationId(applicationItem.getApplyId());
		result.setNodeName(applicationItem.getNodeName());
		result.setNodeId(applicationItem.getNodeId());
		return result;
	}

	/**
	 * Unlike applying entries, joined entries carry the user's identity fields. They take the org
	 * id from the user's org info.
	 */
	private OrgAccountInfoByJoining createJoinedAccount(User user) {
		OrgAccountInfoByJoining result = new OrgAccountInfoByJoining();
		result.setNickName(user.getNickName());
		result.setRealName(user.getRealName());
		result.setMobile(user.getMobile());
		result.setEmail(user.getEmail());
		result.setUserId(user.getUid());
		result.setOrgUserCode(user.getOrgUserCode());

		result.setApplyStatus(2);
		Org orgInfo = user.getOrgInfo();
		result.setOrgId(orgInfo.getOrgId());
		result.setOrgName(orgInfo.getOrgName());
		result.setOrgTypeName(orgInfo.getTypeName());

		return result;
	}
}
