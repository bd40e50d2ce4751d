/*
 * Base class for models that act on the UI through an MldController. It stores the controller
 * given at construction and sends each MldControllerApi call (dialogs, toasts, snackbars,
 * keyboard, toolbar, activity and fragment navigation, results) straight to it. Resources and
 * context come from the application context, not from the controller. onCleared drops the
 * controller, so the forwarding methods work only between construction and onCleared.
 */
package com.nd.sdp.uc.nduc.model.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.Pair;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.MldControllerApi;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

public abstract class BaseModel implements MldControllerApi, OnResultListener {

	/**
	 * Set in the constructor and nulled in onCleared. Every forwarding method uses it without a
	 * null check, so a call made after onCleared throws a NullPointerException.
	 */
	private MldController mController;

	public BaseModel(@NonNull MldController mldController) {
		mController = mldController;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Releases the controller when the owning view model is cleared, so the model no longer holds
	 * a reference to the UI side.
	 */
	public void onCleared() {
		mController = null;
	}

	/**
	 * Reads resources from the application context, so this still works after onCleared. It uses
	 * the application's configuration rather than an activity theme.
	 */
	protected Resources getResources() {
		return AppContextUtils.getContext().getResources();
	}

	/**
	 * Does nothing by default. A subclass that passes itself as the listener to the
	 * startActivityForResult or startContainActivityForResult methods overrides this to get the
	 * result.
	 */
	@Override
	public void onResult(int requestCode, int resultCode, Bundle data) {

	}

	@Override
	public void showLoadingDialog() {
		mController.showLoadingDialog();
	}

	@Override
	public void dismissLoadingDialog() {
		mController.dismissLoadingDialog();
	}

	@Override
	public void setResult(int resultCode, Bundle data) {
		mController.setResult(resultCode, data);
	}

	/**
	 * The listener goes to the controller unchanged, and that listener is the one called back with
	 * this request code.
	 */
	@Override
	public void startActivityForResult(int requestCode,
									   Class<? extends Activity> cls,
									   Bundle extras,
									   OnResultListener onResultListener) {
		mController.startActivityForResult(requestCode, cls, extras, onResultListener);
	}

	@Override
	public void startActivity(Class<? extends Activity> cls, Bundle extras) {
		mController.startActivity(cls, extras);
	}

	@Override
	public void startActivity(Intent intent) {
		mController.startActivity(intent);
	}

	/**
	 * This overload lets the controller choose the view model. The next one takes an explicit view
	 * model class.
	 */
	@Override
	public void startContainActivityForResult(int requestCode,
											  Class<? extends BaseMvvmFragment<? extends BaseViewModel>> cls,
											  Bundle extras,
											  OnResultListener onResultListener) {
		mController.startContainActivityForResult(requestCode, cls, extras, onResultListener);
	}

	@Override
	public void startContainActivityForResult(int requestCode,
											  Class<? extends BaseMvvmFragment<? extends BaseViewModel>> cls,
											  Class<? extends BaseViewModel> viewModelCls,
											  Bundle extras,
											  OnResultListener onResultListener) {
		mController.startContainActivityForResult(requestCode, cls, viewModelCls, extras, onResultListener);
	}

	@Override
	public void switchFragment(BaseMvvmFragment nextFragment) {
		mController.switchFragment(nextFragment);
	}

	@Override
	public void switchFragmentByAdding(BaseMvvmFragment nextFragment) {
		mController.switchFragmentByAdding(nextFragment);
	}

	@Override
	public void switchFragmentByReplacing(BaseMvvmFragment nextFragment) {
		mController.switchFragmentByReplacing(nextFragment);
	}

	/**
	 * The class-based switchFragment overloads add the view model class and then a switch type,
	 * and each of them passes its arguments on unchanged.
	 */
	@Override
	public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> cls, Bundle extras) {
		mController.switchFragment(cls, extras);
	}

	@Override
	public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> cls, Class<? extends BaseViewModel> viewModelCls, Bundle extras) {
		mController.switchFragment(cls, viewModelCls, extras);
	}

	@Override
	public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> cls, Class<? extends BaseViewModel> viewModelCls, Bundle extras, int switchType) {
		mController.switchFragment(cls, viewModelCls, extras, switchType);
	}

	@Override
	public void finish() {
		mController.finish();
	}

	@Override
	public void setTitle(@StringRes int titleResId) {
		mController.setTitle(titleResId);
	}

	@Override
	public void popFragment() {
		mController.popFragment();
	}

	@Override
	public void showDialog(DialogMldHandler dialogMldHandler) {
		mController.showDialog(dialogMldHandler);
	}

	@Override
	public void showBottomSheetDialog(List<Pair<String, OnBottomSheelDialogItemClickListener>> stringPairList) {
		mController.showBottomSheetDialog(stringPairList);
	}

	@Override
	public void toastPost(String msg) {
		mController.toastPost(msg);
	}

	@Override
	public void toastPost(@StringRes int msgResId) {
		mController.toastPost(msgResId);
	}

	@Override
	public void toast(String msg) {
		mController.toast(msg);
	}

	@Override
	public void toast(@StringRes int msgResId) {
		mController.toast(msgResId);
	}

	@Override
	public void showSnackbar(SnackbarMldHandler snackbarMldHandler) {
		mController.showSnackbar(snackbarMldHandler);
	}

	@Override
	public void hideKeyboard() {
		mController.hideKeyboard();
	}

	@Override
	public void setToolbarVisibility(int visibility) {
		mController.setToolbarVisibility(visibility);
	}

	/**
	 * Returns the application context, not an activity, so it is not suited to activity-only work
	 * such as inflating themed views.
	 */
	protected Context getContext() {
		return AppContextUtils.getContext();
	}

	/**
	 * Returns null once onCleared has run.
	 */
	protected MldController getMldController() {
		return mController;
	}

}
