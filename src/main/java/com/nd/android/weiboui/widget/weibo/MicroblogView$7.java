/*
 * Handles a selection in a microblog's action list by matching the chosen item's text against
 * localized strings. Delete opens a confirm dialog; report calls WeiboUtil.report and logs a
 * statistics event. Call praise and collect run interactions that are cached on the owning
 * MicroblogView, and both are refused for posts whose publish type is not 0. The translate items
 * set the microblog's flag and refresh the barrage view. Collect goes through
 * getWeiboInteractionFavorate, which wraps the action in an RBAC check using an AspectJ join
 * point; that join point's static part is built once when the class loads.
 */
package com.nd.android.weiboui.widget.weibo;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.weiboui.dialog.DeleteTweetDialog;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.rbac.aspect.RbacAspect;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import utils.EventAspect;

/**
 * <pre>
 *     操作列表点击事件
 * </pre>
 */
class MicroblogView$7 implements MaterialDialog.ListCallback {

    final /* synthetic */ MicroblogView this$0;

    MicroblogView$7(MicroblogView this$0) {
        this.this$0 = this$0;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Matching uses the displayed text, so the item labels must equal these string resources
        // in the current locale.
        if (text.equals(this.this$0.context.getString(R.string.weibo_delete_weibo))) {
            (new DeleteTweetDialog(this.this$0.context, this.this$0.microblog.getId(), this.this$0.isDetail, this.this$0.config)).show();
        } else if (text.equals(this.this$0.context.getString(R.string.weibo_report_weibo))) {
            WeiboUtil.report(StyleUtils.contextThemeWrapperToActivity(this.this$0.context), this.this$0.microblog.getId(), this.this$0.config.bizContextId);
            EventAspect.statisticsEvent(this.this$0.context, "social_weibo_action_report", null);
        } else if (!text.equals(this.this$0.context.getString(R.string.weibo_cancel_collect)) && !text.equals(this.this$0.context.getString(R.string.weibo_collect))) {
            if (text.equals(this.this$0.context.getString(R.string.weibo_call_praise))) {
                // A publish type other than 0 shows a privacy toast and skips the interaction.
                if (this.this$0.microblog.getPublishType() != 0) {
                    ToastUtils.display(this.this$0.context, this.this$0.context.getString(R.string.weibo_privacy_forbid_call_somebody_praise));
                } else {
                    // Created on the first use and stored on the MicroblogView, so later
                    // selections reuse the same interaction.
                    if (this.this$0.praiseInteraction == null) {
                        this.this$0.praiseInteraction = new MicroblogView$7$1(this);
                    }
                    this.this$0.praiseInteraction.doBussiness(this.this$0.context, this.this$0.microblog, this.this$0.config);
                }
            } else if (text.equals(this.this$0.context.getString(R.string.weibo_dialog_translate_disable))) {
                this.this$0.microblog.setShowTran(false);
                this.this$0.hideTranslateView();
                this.this$0.barrageView.refresh();
            } else if (text.equals(this.this$0.context.getString(R.string.weibo_dialog_translate_enable))) {
                this.this$0.microblog.setShowTran(true);
                // Enabling always sets the flag, but the translation is shown only when a
                // translate manager exists; the barrage view is refreshed in either case.
                if (!(this.this$0.translateManager == null)) {
                    this.this$0.showTranslation(this.this$0.translateManager);
                }

                this.this$0.barrageView.refresh();
            }

        } else {//点击收藏
            getWeiboInteractionFavorate();
        }
    }

    static final void doCollect(MicroblogView$7 this$1, JoinPoint joinPoint) {
        // Applies the same privacy rule as call praise: a publish type other than 0 shows a toast,
        // and otherwise the cached collect interaction runs.
        if (this$1.this$0.microblog.getPublishType() != 0) {
            ToastUtils.display(this$1.this$0.context, this$1.this$0.context.getString(R.string.weibo_privacy_forbid_collect));
        } else {
            if (this$1.this$0.collectInteraction == null) {
                this$1.this$0.collectInteraction = new MicroblogView$7$2(this$1);
            }
            this$1.this$0.collectInteraction.doBussiness(this$1.this$0.context, this$1.this$0.microblog, this$1.this$0.config);
        }
    }


    /**
     * Stays null until the static initializer builds it, and is then shared by every instance.
     */
    private static JoinPoint.StaticPart interactionJoinPoint = null;


    static {
        initJoinPoints();
    }

    @RbacCheck(componentId = "com.nd.social.weibo", code = "com.nd.social.weibo_interaction_favorate_button")
    private void getWeiboInteractionFavorate() {
        try {
            // The current instance is passed as both the "this" object and the target of the join
            // point.
            JoinPoint joinPoint = Factory.makeJP(interactionJoinPoint, this, this);
            // checkRbac receives a closure that carries this instance and the join point.
            RbacAspect.aspectOf().checkRbac(new MicroblogView7Closure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // checkRbac declares Throwable; pass it on unchecked
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without being declared; the
     * RuntimeException return type lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MicroblogView.java", MicroblogView$7.class);
        // Describes the execution of getWeiboInteractionFavorate on this class, which the join
        // point built per call refers to.
        interactionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getWeiboInteractionFavorate", "com.nd.android.weiboui.widget.weibo.MicroblogView$7", "", "", "", "void"), 1362);
    }


}
