package com.nd.sdp.uc.nduc.view.base;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Pair;

import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.MldControllerApi;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

/**
 * MVVM 的 ViewModel 基类：持有一个 {@link MldController}，页面（Activity 或 Fragment）观察它发出的
 * 事件（toast、loading、页面跳转……）并执行。
 */
public abstract class BaseViewModel extends ViewModel implements MldControllerApi, OnResultListener {

    /** 当前操作的 id（绑定、注册、重置密码……），由子类设置 */
    protected int mActionId;

    private final MldController mMldController = new MldController();

    private Bundle mBundle;

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * 页面创建后调用一次，此时 bundle 已设置。
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * 页面观察本 ViewModel 的事件。
     */
    public void observe(LifecycleOwner owner, Observer<MldHandler> observer) {
        mMldController.observe(owner, observer);
    }

    /**
     * 事件处理完后清除，避免页面重新可见时再次收到。
     */
    public void resetMldHandler() {
        mMldController.reset();
    }

    protected MldController getMldController() {
        return mMldController;
    }

    protected BaseViewModel getThis() {
        return this;
    }

    protected Context getContext() {
        return AppContextUtils.getContext();
    }

    protected Resources getResources() {
        return getContext().getResources();
    }

    @Override
    public void showLoadingDialog() {
        mMldController.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        mMldController.dismissLoadingDialog();
    }

    @Override
    public void setResult(int resultCode, Bundle bundle) {
        mMldController.setResult(resultCode, bundle);
    }

    @Override
    public void startActivityForResult(int requestCode, Class<? extends Activity> activityClass, Bundle bundle,
                                       OnResultListener onResultListener) {
        mMldController.startActivityForResult(requestCode, activityClass, bundle, onResultListener);
    }

    @Override
    public void startContainActivityForResult(int requestCode,
                                              Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass,
                                              Bundle bundle, OnResultListener listener) {
        mMldController.startContainActivityForResult(requestCode, fragmentClass, bundle, listener);
    }

    @Override
    public void startContainActivityForResult(int requestCode,
                                              Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass,
                                              Class<? extends BaseViewModel> viewModelClass, Bundle bundle,
                                              OnResultListener listener) {
        mMldController.startContainActivityForResult(requestCode, fragmentClass, viewModelClass, bundle, listener);
    }

    @Override
    public void startActivity(Class<? extends Activity> activityClass, Bundle bundle) {
        mMldController.startActivity(activityClass, bundle);
    }

    @Override
    public void startActivity(Intent intent) {
        mMldController.startActivity(intent);
    }

    @Override
    public void switchFragment(BaseMvvmFragment next) {
        mMldController.switchFragment(next);
    }

    /**
     * Shows another fragment: added over the current one when isAdding, else in its place; with
     * hideKeyboard the soft keyboard is closed first.
     */
    public void switchFragment(BaseMvvmFragment next, boolean isAdding, boolean hideKeyboard) {
        if (hideKeyboard) {
            hideKeyboard();
        }
        if (isAdding) {
            switchFragmentByAdding(next);
        } else {
            switchFragmentByReplacing(next);
        }
    }

    @Override
    public void switchFragmentByAdding(BaseMvvmFragment next) {
        mMldController.switchFragmentByAdding(next);
    }

    @Override
    public void switchFragmentByReplacing(BaseMvvmFragment next) {
        mMldController.switchFragmentByReplacing(next);
    }

    @Override
    public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> clazz, Bundle bundle) {
        mMldController.switchFragment(clazz, bundle);
    }

    @Override
    public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> clazz,
                               Class<? extends BaseViewModel> vmClazz, Bundle bundle) {
        mMldController.switchFragment(clazz, vmClazz, bundle);
    }

    @Override
    public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> clazz,
                               Class<? extends BaseViewModel> vmClazz, Bundle bundle, int switchType) {
        mMldController.switchFragment(clazz, vmClazz, bundle, switchType);
    }

    @Override
    public void finish() {
        mMldController.finish();
    }

    @Override
    public void setTitle(int title) {
        mMldController.setTitle(title);
    }

    @Override
    public void popFragment() {
        mMldController.popFragment();
    }

    @Override
    public void showDialog(DialogMldHandler dialogMldHandler) {
        mMldController.showDialog(dialogMldHandler);
    }

    @Override
    public void toastPost(String msg) {
        mMldController.toastPost(msg);
    }

    @Override
    public void toastPost(@StringRes int id) {
        mMldController.toastPost(id);
    }

    @Override
    public void toast(String msg) {
        mMldController.toast(msg);
    }

    @Override
    public void toast(@StringRes int id) {
        mMldController.toast(id);
    }

    @Override
    public void showSnackbar(SnackbarMldHandler snackbarMldHandler) {
        mMldController.showSnackbar(snackbarMldHandler);
    }

    @Override
    public void showBottomSheetDialog(List<Pair<String, OnBottomSheelDialogItemClickListener>> items) {
        mMldController.showBottomSheetDialog(items);
    }

    @Override
    public void hideKeyboard() {
        mMldController.hideKeyboard();
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        mMldController.setToolbarVisibility(visibility);
    }
}
