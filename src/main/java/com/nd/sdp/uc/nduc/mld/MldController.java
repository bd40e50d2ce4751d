/*
 * Turns view-model requests such as toasts, dialogs, navigation, fragment switches and result
 * setting into MldHandler objects, and pushes each one through a single MutableLiveData that an
 * activity observes. Each command method builds a handler and hands it to sendSetEvent, except the
 * two toastPost overloads, which use sendPostEvent. Because one LiveData carries every command, it
 * keeps only the latest value. An observer that becomes active receives that last handler again,
 * and reset() replaces it with null. Set-based commands must run on the main thread, as
 * LiveData.setValue requires.
 */
package com.nd.sdp.uc.nduc.mld;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.util.Pair;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.BottomSheetDialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.FinishMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.FragmentMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.LoadingMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SoftKeyboardMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.StartActivityMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.ToastMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.ToolbarMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.container.NdUcContainerActivity;

import java.util.List;

/**
 * 一个Mld(Multi-Live-Data)的控制器，事件分为setEvent和postEvent两种
 *
 */
public class MldController implements MldControllerApi {
    /**
     * The one channel for all commands. It holds the last handler sent, so an observer that is
     * registered or reactivated later still receives it until reset() or another command replaces
     * it.
     */
    private MutableLiveData<MldHandler> mMldHandler = new MutableLiveData<>();

    public MldController() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 观察Mld事件
     *
     * @param owner    LifecycleOwner
     * @param observer observer
     */
    public void observe(LifecycleOwner owner, Observer<MldHandler> observer) {
        // Delivery follows the owner's lifecycle: values arrive only while the owner is at least
        // STARTED, and the observer is removed when the owner is destroyed. After reset() the
        // observer is called with null, so it has to tolerate a null handler.
        mMldHandler.observe(owner, observer);
    }

    /**
     * 清除粘性事件
     */
    public void reset() {
        // Overwrites the held handler with null so a restarted or re-subscribing observer does not
        // replay the last command. Active observers are notified with null. This must run on the
        // main thread.
        sendSetEvent(null);
    }

    /**
     * 显示loading框
     */
    @Override
    public void showLoadingDialog() {
        // Like every sendSetEvent caller, this must run on the main thread; LiveData.setValue
        // throws IllegalStateException elsewhere.
        sendSetEvent(LoadingMldHandler.createMld()
                .withShowLoadingDialog());
    }

    /**
     * 如果loading框还没关闭，就关闭
     */
    @Override
    public void dismissLoadingDialog() {
        // A fresh handler is built per call. If the observer is inactive, a dismiss overwrites an
        // unseen show, and only the dismiss is delivered.
        sendSetEvent(LoadingMldHandler.createMld()
                .withDismissLoadingDialog());
    }

    /**
     * 设置Activity的resultCode和数据
     *
     * @param resultCode 结果,如RESULT_OK
     * @param bundle     Bundle
     */
    @Override
    public void setResult(int resultCode, Bundle bundle) {
        // The result code and bundle travel in a FinishMldHandler built by setResultAndFinish, the
        // same handler type that finish() and popFragment() use.
        sendSetEvent(FinishMldHandler.create()
                .setResultAndFinish(resultCode, bundle));
    }

    /**
     * 跳转Activity，并自动接收返回
     *
     * @param requestCode      请求码
     * @param clazz            目标Activity
     * @param bundle           待传输的Bundle
     * @param onResultListener onResult回调
     */
    @Override
    public void startActivityForResult(int requestCode, Class<? extends Activity> clazz, Bundle bundle, OnResultListener onResultListener) {
        // The listener travels inside the handler with the request code; this controller keeps no
        // reference to it.
        sendSetEvent(StartActivityMldHandler.create()
                .withActivityForResult(requestCode, clazz, bundle, onResultListener));
    }

    /**
     * 启动基于mvvm架构的NdUcContainerActivity界面，并且获取返回值
     *
     * @param requestCode   请求码
     * @param fragmentClass fragmentClass
     * @param bundle        待传输的Bundle
     * @param listener      onResult回调
     */
    @Override
    public void startContainActivityForResult(int requestCode, Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass,
                                              Bundle bundle, OnResultListener listener) {
        // Passes a null view-model class, so only the fragment class is written into the bundle.
        startContainActivityForResult(requestCode, fragmentClass, null, bundle, listener);
    }

    /**
     * 启动基于mvvm架构的NdUcContainerActivity界面，并且获取返回值
     *
     * @param requestCode    requestCode
     * @param fragmentClass  fragmentClass
     * @param viewModelClass viewModelClass
     * @param bundle         bundle
     * @param listener       listener
     */
    @Override
    public void startContainActivityForResult(int requestCode, Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass,
                                              Class<? extends BaseViewModel> viewModelClass, Bundle bundle, OnResultListener listener) {
        // A null bundle is replaced so that BundleHelper always has one to write into.
        if (bundle == null) {
            bundle = new Bundle();
        }
        BundleHelper bundleHelper = BundleHelper.createByBundle(bundle);
        // Class entries are added only when non-null, so a null class adds no entry.
        if (fragmentClass != null) {
            bundleHelper.withFragmentClass(fragmentClass);
        }
        if (viewModelClass != null) {
            bundleHelper.withViewModelClass(viewModelClass);
        }
        // Always targets NdUcContainerActivity; the fragment and view-model classes reach it only
        // through the built bundle. Example: (7, SomeFragment.class, null, null, l) creates a new
        // bundle holding just the fragment class and requests the container with code 7.
        startActivityForResult(requestCode, NdUcContainerActivity.class, bundleHelper.build(), listener);
    }

    /**
     * 启动目标Activity
     *
     * @param clazz  目标Activity
     * @param bundle 待传输的Bundle
     */
    @Override
    public void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        // A plain start with no request code, so no result listener is attached.
        sendSetEvent(StartActivityMldHandler.create()
                .withActivity(clazz, bundle));
    }

    /**
     * 启动目标页面
     *
     * @param intent Intent对象，可以预定假如的必要条件等
     * @see android.content.Intent
     */
    @Override
    public void startActivity(Intent intent) {
        // Lets a caller set the target, extras and flags directly on the Intent instead of passing
        // a class and a bundle.
        sendSetEvent(StartActivityMldHandler.create()
                .withIntent(intent));
    }

    /**
     * 切换一个fragment
     *
     * @param nextFragment 目标fragment
     */
    @Override
    public void switchFragment(BaseMvvmFragment nextFragment) {
        // No switch type is set here, so the FragmentMldHandler default applies, unlike the adding
        // (1) and replacing (2) variants below.
        sendSetEvent(FragmentMldHandler.create()
                .withFragment(nextFragment));
    }

    /**
     * 增加一个fragment
     *
     * @param nextFragment 目标fragment
     */
    @Override
    public void switchFragmentByAdding(BaseMvvmFragment nextFragment) {
        // Switch type 1 marks adding the fragment.
        sendSetEvent(FragmentMldHandler.create()
                .withFragment(nextFragment)
                .withSwitchType(1));
    }

    /**
     * 替换一个fragment
     *
     * @param nextFragment 目标fragment
     */
    @Override
    public void switchFragmentByReplacing(BaseMvvmFragment nextFragment) {
        // Switch type 2 marks replacing the fragment.
        sendSetEvent(FragmentMldHandler.create()
                .withFragment(nextFragment)
                .withSwitchType(2));
    }

    /**
     * Fragment跳转，目标Fragment和当前Fragment同一个Activity
     *
     * @param fragmentClass 目标Fragment
     * @param bundle        待传输的Bundle
     */
    @Override
    public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Bundle bundle) {
        // A null view-model class falls through to the three-argument overload and then to switch
        // type 1, so this is an add-style switch.
        switchFragment(fragmentClass, null, bundle);
    }

    /**
     * Fragment跳转，目标Fragment和当前Fragment同一个Activity
     *
     * @param clazz    目标Fragment
     * @param vmClazz  目标ViewModel
     * @param bundle   待传输的Bundle
     */
    @Override
    public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> clazz, Class<? extends BaseViewModel> vmClazz, Bundle bundle) {
        // Fixes the switch type at 1, the same value that switchFragmentByAdding uses.
        switchFragment(clazz, vmClazz, bundle, 1);
    }

    /**
     * Fragment跳转，目标Fragment和当前Fragment同一个Activity
     *
     * @param clazz      目标Fragment
     * @param bundle     待传输的Bundle
     * @param vmClazz    vm自定义viewModel
     * @param switchType fragment切换方式
     */
    @Override
    public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> clazz, Class<? extends BaseViewModel> vmClazz,
                               Bundle bundle, int switchType) {
        // The fragment is described by its class rather than an instance. A null vmClazz or bundle
        // goes straight to the handler builder, and switchType is forwarded as given.
        sendSetEvent(FragmentMldHandler.create()
                .withFragmentClass(clazz)
                .withBundle(bundle)
                .withViewModelClass(vmClazz)
                .withSwitchType(switchType));
    }

    /**
     * 关闭现在的页面
     */
    @Override
    public void finish() {
        // Uses the same FinishMldHandler type as setResult and popFragment; only the builder call
        // differs.
        sendSetEvent(FinishMldHandler.create()
                .finish());
    }

    /**
     * 设置该页面的标题
     *
     * @param title 标题资源
     */
    @Override
    public void setTitle(final int title) {
        // Only the string resource ID is stored; no text is looked up here.
        sendSetEvent(ToolbarMldHandler.create()
                .withTitle(title));
    }

    /**
     * 回退为上一个Fragment
     */
    @Override
    public void popFragment() {
        // This shares the single-value channel with finish. If the observer is inactive, whichever
        // of the two is sent later is the only one seen.
        sendSetEvent(FinishMldHandler.create()
                .popFragment());
    }

    /**
     * 弹出提示框
     *
     * @param dialogMldHandler DialogMldHandler
     */
    @Override
    public void showDialog(final DialogMldHandler dialogMldHandler) {
        // The caller-built handler is sent as is, so passing null behaves like reset().
        sendSetEvent(dialogMldHandler);
    }

    /**
     * Posting lets any thread call this. Several posts made before the main thread runs collapse
     * into the last value, and a set event issued meanwhile is overwritten when the pending post
     * lands.
     */
    @Override
    public void toastPost(String msg) {
        sendPostEvent(ToastMldHandler.create()
                .withMsg(msg));
    }

    /**
     * 在UI线程里弹出Toast，是postEvent，可以在子线程中使用.消息可能会不及时
     *
     * @param id 提示内容的资源ID
     */
    @Override
    public void toastPost(@StringRes final int id) {
        // Follows the same posting rules as the String overload, but carries a string resource ID.
        sendPostEvent(ToastMldHandler.create()
                .withMsg(id));
    }

    /**
     * 在UI线程里弹出Toast
     *
     * @param msg Toast内容
     */
    @Override
    public void toast(String msg) {
        // Set-based counterpart of toastPost: active observers receive it synchronously, but it
        // can only be called on the main thread.
        sendSetEvent(ToastMldHandler.create()
                .withMsg(msg));
    }

    /**
     * 在UI线程里弹出Toast
     *
     * @param id 提示内容的资源ID
     */
    @Override
    public void toast(@StringRes final int id) {
        sendSetEvent(ToastMldHandler.create()
                .withMsg(id));
    }

    /**
     * 显示Snackbar提示框
     *
     * @param snackbarMldHandler handle
     */
    @Override
    public void showSnackbar(final SnackbarMldHandler snackbarMldHandler) {
        // Like showDialog, the caller's handler is forwarded directly.
        sendSetEvent(snackbarMldHandler);
    }

    /**
     * 弹出底部弹窗
     *
     * @param items                  底部弹窗的条目
     */
    @Override
    public void showBottomSheetDialog(List<Pair<String, OnBottomSheelDialogItemClickListener>> items) {
        // The item list goes into the handler; an empty list produces no dialog when the handler
        // runs.
        sendSetEvent(BottomSheetDialogMldHandler.create(items));
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void hideKeyboard() {
        // Built from a factory method rather than create(), but it is still a set event.
        sendSetEvent(SoftKeyboardMldHandler.hideKeyboard());
    }

    /**
     * 通知activity，修改Toolbar显示/隐藏
     *
     * @param visibility visibility
     */
    @Override
    public void setToolbarVisibility(int visibility) {
        // Title and visibility go in separate ToolbarMldHandler events; while the observer is
        // inactive, the later one replaces the earlier.
        sendSetEvent(ToolbarMldHandler.create().withVisibility(visibility));
    }

    /**
     * Callable from background threads. The value reaches observers later on the main thread, and
     * only the newest of several pending posts is delivered.
     */
    public void sendPostEvent(MldHandler handler) {
        mMldHandler.postValue(handler);
    }

    /**
     * Main thread only; active observers run synchronously inside this call, before it returns.
     */
    public void sendSetEvent(MldHandler handler) {
        mMldHandler.setValue(handler);
    }

}
