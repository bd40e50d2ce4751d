/*
 * Handles clicks on the post's praise button behind a role-based check. onClick wraps itself, the
 * view and a join point in a closure for RbacAspect.checkRbac, using the code from @RbacCheck.
 * onClickBody records the click time and toggles praise on the activity, sending the matching
 * statistics event.
 */
package com.nd.schoollife.ui.post.activity;

import android.view.View;

import com.nd.schoollife.common.util.StatisticsManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.rbac.aspect.RbacAspect;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PostDetailActivity$2 implements View.OnClickListener
{
    /**
     * Describes this onClick for the join points. The static initializer fills it once, before any
     * click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PostDetailActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PostDetailActivity.java", PostDetailActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.nd.schoollife.ui.post.activity.PostDetailActivity$2",
                "android.view.View", "arg0", "", "void"), 345);
    }

    PostDetailActivity$2(PostDetailActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @RbacCheck(code = "com.nd.social.forum.post_praise_button", componentId = "com.nd.social.forum")
    public void onClick(final View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            RbacAspect.aspectOf().checkRbac(new PostPraiseClickClosure(new Object[] { this, view, point }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    static final  void onClickBody(final PostDetailActivity$2 listener, final View view, final JoinPoint joinPoint) {
        // The time is stamped before either branch, so it records every praise click and every
        // cancel click.
        listener.activity.lastPraiseClickTime = System.currentTimeMillis();
        // If the post is already praised, this click cancels the praise; otherwise it adds one.
        if (listener.activity.isPraised) {
            StatisticsManager.getInstance().onEvent(listener.activity, "social_forum_action_post_praise_cancel");
            listener.activity.cancelPraise();
        }
        else {
            StatisticsManager.getInstance().onEvent(listener.activity, "social_forum_action_post_praise");
            listener.activity.praise();
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
