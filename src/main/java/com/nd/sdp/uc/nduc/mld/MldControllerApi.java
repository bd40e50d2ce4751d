package com.nd.sdp.uc.nduc.mld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.util.Pair;

import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

import java.util.List;

/**
 * 该接口定义了MldController对外的方法的语义和契约
 *
 */
public interface MldControllerApi {

    /**
     * 显示loading对话框
     */
    void showLoadingDialog();

    /**
     * 隐藏loading对话框
     */
    void dismissLoadingDialog();

    /**
     * 设置结果码
     *
     * @param resultCode 结果,如RESULT_OK
     * @param bundle     Bundle
     */
    void setResult(int resultCode, Bundle bundle);

    /**
     * 使用带结果码的方式启动Activity
     *
     * @param requestCode      请求码
     * @param activityClass    目标Activity的class实例
     * @param bundle           待传输的Bundle
     * @param onResultListener onResult回调
     */
    void startActivityForResult(int requestCode, Class<? extends Activity> activityClass, Bundle bundle, OnResultListener onResultListener);

    /**
     * 使用带结果码的方式启动NdUcContainerActivity
     *
     * @param requestCode   请求码
     * @param fragmentClass fragment实例
     * @param bundle        待传输的Bundle
     * @param listener      onResult回调
     */
    void startContainActivityForResult(int requestCode,
                                                       Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass,
                                                       Bundle bundle,
                                                       OnResultListener listener);

    /**
     * 使用带结果码的方式启动NdUcContainerActivity
     *
     * @param requestCode    请求码
     * @param fragmentClass  fragment实例
     * @param viewModelClass viewmodel实例
     * @param bundle         待传输的Bundle
     * @param listener       onResult回调
     */
    void startContainActivityForResult(int requestCode,
                                                       Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass,
                                                       Class<? extends BaseViewModel> viewModelClass,
                                                       Bundle bundle,
                                                       OnResultListener listener);


    /**
     * 启动目标Activity
     *
     * @param activityClass 目标Activity
     * @param bundle        待传输的Bundle
     */
    void startActivity(Class<? extends Activity> activityClass, Bundle bundle);

    /**
     * 启动目标页面
     *
     * @param intent Intent对象，可以预定假如的必要条件等
     * @see android.content.Intent
     */
    void startActivity(Intent intent);


    /**
     * Fragment跳转，目标Fragment和当前Fragment同一个Activity
     *
     * @param next 目标Fragment
     */
    void switchFragment(BaseMvvmFragment next);


    /**
     * 增加一个fragment
     *
     * @param next 目标fragment
     */
    void switchFragmentByAdding(BaseMvvmFragment next);

    /**
     * 替换一个fragment
     *
     * @param next 目标fragment
     */
    void switchFragmentByReplacing(BaseMvvmFragment next);

    /**
     * Fragment跳转，目标Fragment和当前Fragment同一个Activity
     *
     * @param clazz  目标Fragment
     * @param bundle 待传输的Bundle
     */
    void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> clazz, Bundle bundle);

    /**
     * Fragment跳转，目标Fragment和当前Fragment同一个Activity
     *
     * @param clazz   目标Fragment
     * @param vmClazz 目标ViewModel
     * @param bundle  待传输的Bundle
     */
    void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> clazz, Class<? extends BaseViewModel> vmClazz, Bundle bundle);


    /**
     * Fragment跳转，目标Fragment和当前Fragment同一个Activity
     *
     * @param clazz      目标Fragment
     * @param vmClazz    vm自定义viewModel
     * @param bundle     目标传递Bundle
     * @param switchType 切换方式
     */
    void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> clazz,
                        Class<? extends BaseViewModel> vmClazz, Bundle bundle,
                        int switchType);

    /**
     * 关闭Activity
     */
    void finish();

    /**
     * 设置Toolbar的Title，使用的资源ID
     *
     * @param title 标题资源
     */
    void setTitle(final int title);

    /**
     * 弹出一个Fragment
     */
    void popFragment();

    /**
     * 在UI线程里弹出dialog，是setEvent，只能在主线程中使用。
     *
     */
    void showDialog(final DialogMldHandler dialogMldHandler);

    /**
     * 在UI线程里弹出Toast，是postEvent，可以在子线程中使用.消息可能会不及时
     *
     * @param msg Toast内容
     */
    void toastPost(String msg);

    /**
     * 在UI线程里弹出Toast，是postEvent，可以在子线程中使用.消息可能会不及时
     *
     * @param id 提示内容的资源ID
     */
    void toastPost(@StringRes int id);

    /**
     * 在UI线程里弹出Toast，是setEvent，只能在主线程中使用。
     *
     * @param msg Toast内容
     */
    void toast(String msg);

    /**
     * 在UI线程里弹出Toast，是setEvent，只能在主线程中使用。
     *
     * @param id 提示内容的资源ID
     */
    void toast(@StringRes int id);

    /**
     * 在UI线程里弹出Snackbar
     *
     * @param snackbarMldHandler 提示数据对象
     */
    void showSnackbar(SnackbarMldHandler snackbarMldHandler);

    /**
     * 弹出底部弹窗
     *
     * @param items                  底部弹窗的条目
     */
    void showBottomSheetDialog(List<Pair<String, OnBottomSheelDialogItemClickListener>> items);

    /**
     * 隐藏键盘
     */
    void hideKeyboard();

    /**
     * 通知activity，修改Toolbar显示/隐藏
     *
     * @param visibility visibility
     */
    void setToolbarVisibility(int visibility);

}
