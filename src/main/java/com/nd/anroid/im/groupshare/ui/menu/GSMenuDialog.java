/*
 * Builds and shows the action menu for one group-share entity. The constructor looks up the tenant
 * by group id. show and showForSearch fetch the user's RoleInfo on the IO scheduler and receive it
 * on the main thread. They then pass it to a private builder that adds menu items by permission
 * and entity kind. The builder either opens a MenuDialog or shows a no-permission toast when no
 * item was added. Each dialog gets a new GSMenuItemPresenter that shares this object's view,
 * tenant and callback.
 */
package com.nd.anroid.im.groupshare.ui.menu;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.dialog.MenuDialog;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItem;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItemCallback;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItemPresenter;
import com.nd.android.im.filecollection.ui.base.menu.MenuItemBuilder;
import com.nd.android.im.filecollection.ui.base.presenter.IBasePresenter;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.anroid.im.groupshare.ui.utils.PermissionUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GSMenuDialog {

	private IBasePresenter.IBaseView mView;

	private GSTenant mTenant;
	private IMenuItemCallback mCallback;

	public GSMenuDialog(IBasePresenter.IBaseView view, long gid, IMenuItemCallback callback) {
		mView = view;
		// The lookup can return null, and then both show methods do nothing at all, without even a
		// toast.
		mTenant = (GSTenant) GroupShareSDK.getInstance().getTenantByBizID(gid);

		mCallback = callback;
	}

	public void show(final ICSEntity entity) {

		if (mTenant != null) {
			mTenant.getPermission().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<RoleInfo>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							// A failed permission fetch only shows a toast, so no dialog appears
							// without a RoleInfo.
							mView.toast(e, R.string.group_share_get_permission_failed);
						}

						@Override
						public void onNext(RoleInfo roleInfo) {
							// Because of observeOn(mainThread), the dialog is built and shown on
							// the UI thread.
							showMenuDialog(roleInfo, entity);
						}
					});
		}
	}

	private void showMenuDialog(RoleInfo roleInfo, ICSEntity entity) {
		IMenuItemPresenter presenter = new GSMenuItemPresenter(mView, mTenant, mCallback);
		MenuItemBuilder builder = new MenuItemBuilder(presenter);
		boolean isSystemFile =false;
		if (entity.getBeanData()!=null){
			// Only a flag value of exactly 1 marks a system file; entities with null bean data
			// count as ordinary files.
			isSystemFile = entity.getBeanData().getSystemFileFlag()==1?true:false;
		}
		// System files get no rename, move, top or delete items, but they can still get the
		// forward items below.
		if (!isSystemFile){
			if (PermissionUtils.isAllowManager(roleInfo,entity)) {
				builder.buildMenuItemRename().buildMenuItemMove();
			}
			//添加置顶权限
			if (PermissionUtils.isAllowManager(roleInfo)) {
				// The pin item toggles: a pinned entity gets an untop item, any other entity gets
				// a top item.
				if (entity.isTop()) {
					builder.buildMenuItemUntop();
				} else {
					builder.buildMenuItemTop();
				}
			}
			if (PermissionUtils.isAllowManager(roleInfo,entity)) {
				builder.buildMenuItemDelete();
			}
		}

		// Only non-secret CSBaseFile entities can be forwarded, and saving to the net disk also
		// needs the component enabled in GroupShareConfig.
		if (entity instanceof CSBaseFile) {
			//私密文件不需要进行转发
			if (!isSecret(((CSBaseFile) entity))) {
				builder.buildMenuItemForward();
				if (GroupShareConfig.getInstance().isNetDiskComponentAvailable()){
					builder.buildMenuItemForwardNetDisk();
				}
			}
		}

		List<IMenuItem> menuItems = builder.build();
		// If the builder produced no item, for example for a secret system file, the user sees the
		// no-permission toast instead of an empty dialog.
		if (ParamUtils.isListEmpty(menuItems)) {
			mView.toast(R.string.group_share_no_permission);
			return;
		}
		MenuDialog menuDialog = new MenuDialog(mView.getContext(), entity, menuItems);
		menuDialog.show();
	}

	public void showForSearch(ICSEntity entity) {
		if (mTenant != null) {
			mTenant.getPermission().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<RoleInfo>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							mView.toast(e, R.string.group_share_get_permission_failed);
						}

						@Override
						public void onNext(RoleInfo roleInfo) {
							showMenuDialogForSearch(roleInfo, entity);
						}
					});
		}
	}

	/**
	 * The search variant offers only delete and the forward items. It skips the system-file check,
	 * so delete depends only on the entity-level permission.
	 */
	private void showMenuDialogForSearch(RoleInfo roleInfo, ICSEntity entity) {
		IMenuItemPresenter presenter = new GSMenuItemPresenter(mView, mTenant, mCallback);
		MenuItemBuilder builder = new MenuItemBuilder(presenter);

		if (PermissionUtils.isAllowManager(roleInfo,entity)) {
			builder.buildMenuItemDelete();
		}

		if (entity instanceof CSBaseFile){
			if (!isSecret((CSBaseFile) entity)) {
				builder.buildMenuItemForward();
				if (GroupShareConfig.getInstance().isNetDiskComponentAvailable()){
					builder.buildMenuItemForwardNetDisk();
				}
			}
		}

		List<IMenuItem> menuItems = builder.build();
		if (ParamUtils.isListEmpty(menuItems)) {
			mView.toast(R.string.group_share_no_permission);
			return;
		}
		MenuDialog menuDialog = new MenuDialog(mView.getContext(), entity, menuItems);
		menuDialog.show();
	}

	/**
	 *文件时是私密文件吗
	 */
	private boolean isSecret(CSBaseFile data) {
		return data.isSecret();
	}

}
