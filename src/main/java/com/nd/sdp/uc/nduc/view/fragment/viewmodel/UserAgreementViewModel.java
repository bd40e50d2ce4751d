/*
 * Drives the user-agreement step. On construction it hides the toolbar and asks AMSplash to show
 * the agreement dialog, then reacts to the user's choice. Agreeing records consent and sends the
 * agreement event on an I/O thread. Back on the main thread it closes the loading dialog, opens
 * the configured success page and finishes. Disagreeing finishes at once. A load failure shows the
 * error layout; onRetry hides it and shows the dialog again.
 */
package com.nd.sdp.uc.nduc.view.fragment.viewmodel;

import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.AppFactoryHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.mld.handler.StartActivityMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.ToolbarMldHandler;
import com.nd.sdp.uc.nduc.model.agreement.AMSplash;
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 用户协议弹窗ViewModel
 */
public class UserAgreementViewModel extends BaseViewModel {

    private AMSplash mAgreementModule;
    /**
     * Created at declaration so it exists before the constructor opens the dialog, whose onError
     * callback sets its visibility.
     */
    private CommonViewParams mErrorLayout = new CommonViewParams();

    public UserAgreementViewModel() {
        // 默认不显示title
        getMldController().sendPostEvent(ToolbarMldHandler.create().withVisibility(View.GONE));

        // 弹用户协议弹窗
        mAgreementModule = new AMSplash(getMldController());
        // The dialog is requested from the constructor, so the agreement step starts as soon as
        // the view model is created.
        showAgreementDialog();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 弹用户协议弹窗
     */
    private void showAgreementDialog() {
        // Each call registers a fresh listener with the same AMSplash instance, so a retry reuses
        // the module created in the constructor.
        mAgreementModule.showAgreementDialog(new AgreementModule.OnShowAgreementDialogListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void agree() {
                showLoadingDialog();

                // subscribeOn(Schedulers.io()) moves the preference write and the event off the
                // main thread. observeOn moves the completion back, so dismissing the dialog and
                // navigating run on the UI thread.
                Observable.fromCallable(new Callable<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Object call() throws Exception {
                        PreferencesConfig.getInstance(getContext()).setAgreeAgreement(true);
                        AppFactoryHelper.sendAgreeToAgreementEventIfFirst();
                        // Returning null only signals completion; the subscriber ignores the
                        // emitted value.
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Object o) {
                                dismissLoadingDialog();
                                // 协议确认成功
                                // 进入协议确认成功后的页面
                                getMldController().sendSetEvent(StartActivityMldHandler
                                        .create()
                                        .withPageUrl(ConfigPropertyHelper.getAgreementSuccessPage()));
                                // 关闭当前页面
                                finish();
                            }
                        });
            }

            @Override
            public void disagree() {
                // 不同意协议，退出
                finish();
            }

            @Override
            public void onError() {
                // 加载错误界面显示
                mErrorLayout.getVisibility().set(View.VISIBLE);
            }
        });
    }

    /**
     * 重试
     */
    public void onRetry() {
        // The error layout is hidden before the dialog is shown again, so it stays out of view
        // unless the new attempt also fails.
        mErrorLayout.getVisibility().set(View.GONE);
        showAgreementDialog();
    }

    public CommonViewParams getErrorLayout() {
        return mErrorLayout;
    }
}
