/*
 * Lets a view model ask its host screen for UI actions without holding a reference to it. Those
 * actions include loading dialogs, navigation, results, fragments, dialogs, toasts, snackbars,
 * bottom sheets and hiding the keyboard. Each request is published as an LdEvent to observers
 * registered through observe. sendSetEvent and sendPostEvent publish any event directly.
 */
package com.nd.sdp.nduc.base.ld;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.util.Pair;

import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.ld.event.DialogLdEvent;
import com.nd.sdp.nduc.base.ld.event.SnackbarLdEvent;
import com.nd.sdp.nduc.base.listener.OnBottomSheetDialogItemClickListener;
import com.nd.sdp.nduc.base.listener.OnResultListener;

import java.util.List;

/**
 * 通用响应式事件提供
 *
 */
public interface ILdEventSender {

    /**
     * Registers an observer, bound to the owner's lifecycle, that receives published events.
     */
    void observe(LifecycleOwner owner, Observer<LdEvent> observer);

    void reset();

    void showLoadingDialog();

    void dismissLoadingDialog();

    /**
     * data, when given, becomes the result extras before the screen closes.
     */
    void setResultAndFinish(int resultCode, Bundle data);

    void startActivity(Intent intent);

    void startActivity(Class<? extends Activity> activity, Bundle data);

    /**
     * 启动Activity
     * @param requestCode requestCode
     * @param action 要启动的Activity
     * @param data 额外数据
     */
    void startActivityForResult(int requestCode, Class<? extends Activity> action, Bundle data, OnResultListener listener);

    /**
     * Takes both a prepared intent and a target class; the listener receives the result for
     * requestCode.
     */
    void startActivityForResultByIntent(int requestCode, Intent intent, Class<? extends Activity> action, OnResultListener listener);

    /**
     * 通过容器Activity启动Fragment
     * @param requestCode requestCode
     * @param fragmentClass fragment
     * @param data 额外数据
     */

    void startContainActivityForResult(int requestCode, Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Bundle data, OnResultListener listener);

    /**
     * 通过容器启动Fragment
     * @param requestCode requestCode
     * @param fragmentClass fragment
     * @param data 额外数据
     */
    void startContainActivityForResult(int requestCode,Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Class<? extends BaseViewModel> viewModel, Bundle data, OnResultListener listener);

    /**
     * fragmentClass and data describe the fragment to show inside the current host.
     */
    void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Bundle data, int addOrReplace);

    void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Class<? extends BaseViewModel> viewModelClass, Bundle data, int addOrReplace);

    void finish();

    /**
     * The caller builds the dialog event itself, and it is published unchanged.
     */
    void showDialog(DialogLdEvent dialogMldHandler);

    void toast(String msg);

    void toast(@StringRes int msg);

    void showSnackbar(SnackbarLdEvent snackbarMldHandler);

    void showBottomSheetDialog(List<Pair<String, OnBottomSheetDialogItemClickListener>> pairs);

    void hideKeyboard();

    /**
     * Publishes an event that the host handles later on its main thread.
     */
    void sendPostEvent(LdEvent handler);

    /**
     * Publishes an event immediately.
     */
    void sendSetEvent(LdEvent handler);
}
