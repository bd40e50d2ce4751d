/*
 * Implements the event contract with one MutableLiveData. Each UI request is wrapped in its own
 * LdEvent subclass and published, and observers registered through observe receive it under
 * LiveData's lifecycle rules. Because LiveData keeps only the latest value, an observer that is
 * inactive or subscribes late receives only the most recent event. Container screens are routed
 * through startActivityForResult to NdUcContainerActivity, with the target classes written into
 * the bundle.
 */
package com.nd.sdp.nduc.base.ld;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.util.Pair;

import com.nd.sdp.nduc.base.container.NdUcContainerActivity;
import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.helper.BundleHelper;
import com.nd.sdp.nduc.base.ld.event.BottomSheetDialogLdEvent;
import com.nd.sdp.nduc.base.ld.event.DialogLdEvent;
import com.nd.sdp.nduc.base.ld.event.FinishActivityLdEvent;
import com.nd.sdp.nduc.base.ld.event.FinishActivityWithResultLdEvent;
import com.nd.sdp.nduc.base.ld.event.FragmentLdEvent;
import com.nd.sdp.nduc.base.ld.event.HideSoftKeyboardLdEvent;
import com.nd.sdp.nduc.base.ld.event.LoadingLdEvent;
import com.nd.sdp.nduc.base.ld.event.SnackbarLdEvent;
import com.nd.sdp.nduc.base.ld.event.StartActivityByIntentLdEvent;
import com.nd.sdp.nduc.base.ld.event.StartActivityForResultByIntentLdEvent;
import com.nd.sdp.nduc.base.ld.event.StartActivityForResultLdEvent;
import com.nd.sdp.nduc.base.ld.event.StartActivityLdEvent;
import com.nd.sdp.nduc.base.ld.event.ToastLdEvent;
import com.nd.sdp.nduc.base.listener.OnBottomSheetDialogItemClickListener;
import com.nd.sdp.nduc.base.listener.OnResultListener;

import java.util.List;

/**
 * 通用响应式事件提供--内部实现
 *
 */
public class LdEventSenderImp implements ILdEventSender {
    /**
     * Holds the latest event, which is handed again to every new observer.
     */
    private MutableLiveData<LdEvent> mMldHandler;

    public LdEventSenderImp(){
        mMldHandler = new MutableLiveData<>();
    }

    public void observe(LifecycleOwner owner, Observer<LdEvent> observer){
        mMldHandler.observe(owner, observer);
    }

    @Override
    public void reset() {
        // Publishing null stops the last event from being replayed when observation starts again,
        // so observers must accept a null value.
        sendSetEvent(null);
    }

    @Override
    public void showLoadingDialog() {
        sendSetEvent(new LoadingLdEvent(true));
    }

    @Override
    public void dismissLoadingDialog() {
        sendSetEvent(new LoadingLdEvent(false));
    }

    @Override
    public void setResultAndFinish(int resultCode, Bundle data){
        // Without data the result carries a null intent rather than an empty one.
        Intent finalIntent = null;
        if(data != null){
            finalIntent = new Intent();
            finalIntent.putExtras(data);
        }
        sendSetEvent(new FinishActivityWithResultLdEvent(resultCode, finalIntent));
    }

    @Override
    public void startActivityForResult(int requestCode, Class<? extends  Activity> action, Bundle data, OnResultListener onResultListener){
        sendSetEvent(new StartActivityForResultLdEvent(requestCode, action, data, onResultListener));
    }

    @Override
    public void startActivityForResultByIntent(int requestCode, Intent intent, Class<? extends Activity> action, OnResultListener listener) {
        sendSetEvent(new StartActivityForResultByIntentLdEvent(requestCode, intent, action, listener));
    }

    @Override
    public void startContainActivityForResult(int requestCode, Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Bundle data, OnResultListener listener) {
        // Delegates with a null view model, so no view model class key is written.
        startContainActivityForResult(requestCode, fragmentClass, null, data, listener);
    }

    @Override
    public void startContainActivityForResult(int requestCode, Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Class<? extends BaseViewModel> viewModel, Bundle data, OnResultListener listener) {
        // A caller-supplied bundle is written into directly and gains the class keys; null falls
        // back to a fresh bundle.
        Bundle tempData = (data == null ? new Bundle() : data);
        BundleHelper bundleHelper = BundleHelper.createByBundle(tempData);
        // Null classes are skipped, so the receiving side reads those keys back as null through
        // BundleHelper.
        if(fragmentClass != null){
            bundleHelper.withFragmentClass(fragmentClass);
        }
        if(viewModel != null){
            bundleHelper.withViewModelClass(viewModel);
        }

        // Reuses the plain result path, so the container starts like any other activity and the
        // listener gets its result.
        startActivityForResult(requestCode, NdUcContainerActivity.class, bundleHelper.build(), listener);
    }

    @Override
    public void startActivity(Class<? extends Activity> activity, Bundle data) {
        new Intent();
        sendSetEvent(new StartActivityLdEvent(activity, data));
    }

    @Override
    public void startActivity(Intent intent) {
        sendSetEvent(new StartActivityByIntentLdEvent(intent));
    }

    @Override
    public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Bundle data, int addOrReplace) {
        switchFragment(fragmentClass,null, data, addOrReplace);
    }

    @Override
    public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Class<? extends BaseViewModel> viewModelClass, Bundle data, int addOrReplace) {
        sendSetEvent(FragmentLdEvent.create()
                .withFragmentClass(fragmentClass)
                .withBundle(data)
                .withViewModelClass(viewModelClass));
    }

    @Override
    public void finish() {
        sendSetEvent(new FinishActivityLdEvent());
    }

    @Override
    public void showDialog(DialogLdEvent dialogMldHandler) {
        sendSetEvent(dialogMldHandler);
    }

    @Override
    public void toast(String msg) {
        // ToastLdEvent takes either a literal message or a string resource id through its
        // overloaded withMsg.
        sendSetEvent(ToastLdEvent.create().withMsg(msg));
    }

    @Override
    public void toast(@StringRes int msg) {
        sendSetEvent(ToastLdEvent.create().withMsg(msg));
    }

    @Override
    public void showSnackbar(SnackbarLdEvent snackbarMldHandler) {
        sendSetEvent(snackbarMldHandler);
    }

    @Override
    public void showBottomSheetDialog(List<Pair<String, OnBottomSheetDialogItemClickListener>> pairs) {
        sendSetEvent(BottomSheetDialogLdEvent.create(pairs));
    }

    @Override
    public void hideKeyboard() {
        sendSetEvent(new HideSoftKeyboardLdEvent());
    }

    @Override
    public void sendPostEvent(LdEvent handler){
        // postValue can be called from any thread and hands the event to the main thread later; if
        // several posts arrive before that runs, only the last is delivered.
        mMldHandler.postValue(handler);
    }

    @Override
    public void sendSetEvent(LdEvent handler){
        // setValue must run on the main thread and dispatches at once to active observers. Every
        // request method here except sendPostEvent ends up in this call, so all of them share that
        // rule.
        mMldHandler.setValue(handler);
    }


}
