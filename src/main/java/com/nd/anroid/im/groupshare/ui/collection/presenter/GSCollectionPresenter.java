/*
 * Group-share version of the collection presenter. It binds the shared browsing logic to a group's
 * tenant and supplies the getters the base class uses to load the current directory from the
 * database, the cache or the network. Each getter targets mCurrentDir and needs the tenant's
 * conversation ID, so it casts mTenant to GSTenant. The presenter also fetches the user's RoleInfo
 * for the group and passes it to the view.
 */
package com.nd.anroid.im.groupshare.ui.collection.presenter;

import android.util.Log;

import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.DirGetterInfo;
import com.nd.android.im.filecollection.ui.collection.presenter.BaseCollectionPresenter;
import com.nd.android.im.filecollection.ui.collection.presenter.IBaseCollectionPresenter;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSDbFileGetter;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSFileCacheGetter;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSFileGetter;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.app.factory.goodquestion.R;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GSCollectionPresenter extends BaseCollectionPresenter implements IGSCollectionPresenter {

	private static final String TAG = "GSCollectionPresenter";

	/**
	 * Resolves the tenant from the group id and starts at the tenant's root directory. If either
	 * is missing, the view is asked to finish and mCurrentDir stays null, so the getters below
	 * must not be reached in that state.
	 */
	public GSCollectionPresenter(IGSCollectionPresenter.IView view, long gid) {
		super(view);

		mTenant = GroupShareSDK.getInstance().getTenantByBizID(gid);
		if (mTenant == null) {
			Log.d(TAG, "Tenant is null~~~");
			mView.finishActivity();
		} else {
			mCurrentDir = mTenant.getRootDir();

			if (mCurrentDir == null) {
				Log.d(TAG, "RootDir is null~~~");
				mView.finishActivity();
			}
		}
	}

	/**
	 * Local first page: offset 0, read from the database, using the sort and order types saved on
	 * the current directory.
	 */
	@Override
	protected IFileGetter generateLoadDataFromLocalGetter(int pageSize) {
		DirGetterInfo getterInfo = new DirGetterInfo(mCurrentDir.getID(), pageSize, 0, mCurrentDir.getSortType(), mCurrentDir.getOrderType());
		return new GSDbFileGetter(mView.getContext(), mTenant, mCurrentDir, ((GSTenant) mTenant).getConvID(), getterInfo);
	}

	/**
	 * Network first page with StorageType.Override; the sort settings come from the current
	 * directory.
	 */
	@Override
	protected IFileGetter generateLoadDataFromNetGetter(int pageSize) {
		DirGetterInfo getterInfo = new DirGetterInfo(mCurrentDir.getID(), pageSize, 0, mCurrentDir.getSortType(), mCurrentDir.getOrderType());
		return new GSFileGetter(mView.getContext(), mTenant, ((GSTenant) mTenant).getConvID(), mCurrentDir, getterInfo, StorageType.Override);
	}

	/**
	 * Same as the network first page but with caller-chosen sorting. DirGetterInfo takes sortType
	 * before orderType, the reverse of this method's parameter order.
	 */
	@Override
	protected IFileGetter generateLoadDataBySortFromNetGetter(int pageSize, String orderType, String sortType) {
		DirGetterInfo getterInfo = new DirGetterInfo(mCurrentDir.getID(), pageSize, 0, sortType, orderType);
		return new GSFileGetter(mView.getContext(), mTenant, ((GSTenant) mTenant).getConvID(), mCurrentDir, getterInfo, StorageType.Override);
	}

	/**
	 * Fetches the page starting at the given offset with StorageType.No, unlike the first-page
	 * loads, which pass StorageType.Override.
	 */
	@Override
	protected IFileGetter generateLoadMoreDataFromNetGetter(int pageSize, int offset) {
		DirGetterInfo getterInfo = new DirGetterInfo(mCurrentDir.getID(), pageSize, offset, mCurrentDir.getSortType(), mCurrentDir.getOrderType());
		return new GSFileGetter(mView.getContext(), mTenant, ((GSTenant) mTenant).getConvID(), mCurrentDir, getterInfo, StorageType.No);
	}

	/**
	 * Going back to a directory first reads the file cache, given only a page size and no sort
	 * settings.
	 */
	@Override
	protected IFileGetter generateGoBackDataFromLocalGetter(int pageSize) {
		return new GSFileCacheGetter(mView.getContext(), mTenant, mCurrentDir, ((GSTenant) mTenant).getConvID(), pageSize);
	}

	/**
	 * The network refresh after going back matches the plain first-page load.
	 */
	@Override
	protected IFileGetter generateGoBackDataFromNetGetter(int pageSize) {
		DirGetterInfo getterInfo = new DirGetterInfo(mCurrentDir.getID(), pageSize, 0, mCurrentDir.getSortType(), mCurrentDir.getOrderType());
		return new GSFileGetter(mView.getContext(), mTenant, ((GSTenant) mTenant).getConvID(), mCurrentDir, getterInfo, StorageType.Override);
	}

	/**
	 * Skips the request with an error log when no tenant was found. Otherwise the role request
	 * runs on the io scheduler, and its result or failure reaches the view on the main thread. A
	 * failure also shows the permission-failed toast before getPermissionFailed is called.
	 */
	@Override
	public void getPermission() {
		if (mTenant == null) {
			Log.e(TAG, "get permission, tenant is null");
			return;
		}

		((GSTenant) mTenant).getPermission()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<RoleInfo>(){

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						mView.toast(e, R.string.group_share_get_permission_failed);
						((IGSCollectionPresenter.IView) mView).getPermissionFailed();
					}

					@Override
					public void onNext(RoleInfo roleInfo) {
						((IGSCollectionPresenter.IView) mView).getPermissionSuccess(roleInfo);
					}
				});
	}
}
