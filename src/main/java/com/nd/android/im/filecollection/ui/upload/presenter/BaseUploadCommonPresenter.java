/*
 * Uploads a list of local file paths into a common directory from an abstract presenter. upload()
 * first checks the network and shows a toast if it is down, then silently drops a null directory
 * or an empty path list. Otherwise it passes the request through the transmit interceptor and
 * starts the upload only when the interceptor calls onContinue. The upload runs dir.uploadFile on
 * the IO scheduler and delivers results on the Android main thread, with the subscription held in
 * the presenter's inherited mCompositeSubscription. The view gets a pending indicator, then
 * uploadSuccess, or a toast plus uploadFailed.
 */
package com.nd.android.im.filecollection.ui.upload.presenter;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.ui.base.presenter.BasePresenter;
import com.nd.android.im.filecollection.ui.base.utils.NetWorkUiUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.transmit.interceptor.IInterceptorCallback;
import com.nd.sdp.im.transmit.interceptor.InterceptOptionsBuilder;
import com.nd.sdp.im.transmit.interceptor.TransmitInterceptManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用于向通用目录上传
 */
public abstract class BaseUploadCommonPresenter extends BasePresenter<IBaseUploadCommonPresenter.IView> implements IBaseUploadCommonPresenter {

    public BaseUploadCommonPresenter(IBaseUploadCommonPresenter.IView view) {
        super(view);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void upload(final CommonDir dir, final List<String> localPathList) {
        // The network check runs before the argument check, so with no network even a null dir or
        // empty list produces the toast.
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }

        // A null directory or an empty path list returns with no view feedback and never reaches
        // the interceptor.
        if ((dir == null) || ParamUtils.isListEmpty(localPathList)) {
            return;
        }

        // Nothing is uploaded until the interceptor decides; the type value 0 is passed through as
        // given.
        TransmitInterceptManager.getInstance().intercept(mView.getContext(), new InterceptOptionsBuilder()
                .type(0)
                .callback(new IInterceptorCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onContinue() {
                        // The pending indicator is shown here and removed by onCompleted or
                        // onError, so both terminal paths must keep their dismissPending calls.
                        mView.showPending(R.string.cscollection_dealing);
                        // subscribeOn(io) keeps the upload off the UI thread, and
                        // observeOn(mainThread) lets the callbacks below touch the view.
                        mCompositeSubscription.add(dir.uploadFile(localPathList)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Boolean>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // onCompleted only clears the indicator; the result itself
                                        // is handled in onNext, which runs first.
                                        mView.dismissPending();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On error the indicator is dismissed, the throwable is
                                        // shown in a toast with the fallback failure text, and the
                                        // view is told the upload failed.
                                        mView.dismissPending();
                                        mView.toast(e, R.string.cscollection_dealing_failed);
                                        mView.uploadFailed();
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // A true result reports success; false shows the failure
                                        // toast and uploadFailed, and onCompleted still dismisses
                                        // the pending indicator afterwards.
                                        if (aBoolean) {
                                            mView.uploadSuccess();
                                        } else {
                                            mView.toast(R.string.cscollection_dealing_failed);
                                            mView.uploadFailed();
                                        }
                                    }
                                }));
                    }

                    // Cancelling leaves the view untouched, because no pending indicator has been
                    // shown yet at this point.
                    @Override
                    public void onCancel() {
                        //取消上传，不作处理
                    }
                })
                .build());
    }
}
