package com.nd.ele.android.exp.core.extra.submit;

import android.app.Activity;

import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.state.ExpStateController;
import com.nd.ele.android.exp.core.data.state.answer.controller.AnswerController;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.ele.common.widget.dialog.LoadingDialog;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Submits the paper: the answers not yet sent are sent first, then the answer sheet is submitted.
 * On success no answer is sent any more and the submit success is posted (the container opens the
 * result); on failure the answers may be sent again and the error is shown. While answers may
 * not be sent (the player is leaving) nothing is submitted.
 */
final class PaperSubmitter {

    private PaperSubmitter() {
    }

    static void submit(Activity activity, ExpCoreConfig config) {
        final AnswerController controller = ExpStateController.getInstance().getAnswerController();
        Observable<List<UserAnswerInfo>> sendAnswers = controller.resultSubmit(
                ExpCacheManager.getInstance().getProblemContext(), config);
        if (sendAnswers == null) {
            return;
        }
        final LoadingDialog loading = activity == null ? null : new LoadingDialog(activity);
        if (loading != null) {
            loading.show();
        }
        controller.startSubmit();
        sendAnswers.flatMap(new Func1<List<UserAnswerInfo>, Observable<UserPaperAnswer>>() {
            @Override
            public Observable<UserPaperAnswer> call(List<UserAnswerInfo> userAnswerInfos) {
                return ExpDataLayerHelper.INSTANCE.getAnswerService()
                        .submitPaper(ExpCacheManager.getInstance().getUserPaperAnswerId());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserPaperAnswer>() {
                    @Override
                    public void call(UserPaperAnswer userPaperAnswer) {
                        dismiss(loading);
                        controller.forbidSubmit();
                        ExpExtraEventProvider.postSubmitSuccess(userPaperAnswer);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismiss(loading);
                        controller.finishSubmit();
                        ErrorHandlerUtil.showErrorToast(throwable);
                    }
                });
    }

    private static void dismiss(LoadingDialog loading) {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
