/*
 * Handles clicks on the post detail's thread button behind a role-based check. onClick builds an
 * AspectJ join point for itself and passes a closure of the listener, the view and that join point
 * to RbacAspect.checkRbac. The check code comes from @RbacCheck. onClickBody holds the click's
 * effect: it logs a statistics event and, when the user may add threads in the post's forum
 * section, hands the click to a ReplyClickListener.
 */
package com.nd.schoollife.ui.post.activity;

import android.view.View;

import com.nd.schoollife.common.util.StatisticsManager;
import com.nd.schoollife.ui.common.permission.PermissionUtils;
import com.nd.schoollife.ui.common.process.InputContentViewManager;
import com.nd.schoollife.ui.post.listener.ReplyClickListener;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.rbac.aspect.RbacAspect;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PostDetailActivity$1 implements View.OnClickListener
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
        Factory factory = new Factory("PostDetailActivity.java", PostDetailActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.nd.schoollife.ui.post.activity.PostDetailActivity$1",
                "android.view.View", "view", "", "void"), 320);
    }

    PostDetailActivity$1(PostDetailActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @RbacCheck(code = "com.nd.social.forum.post_thread_button", componentId = "com.nd.social.forum")
    public void onClick(final View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            RbacAspect.aspectOf().checkRbac(new PostThreadClickClosure(new Object[] { this, view, point }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, propagates unchanged. rethrow never returns; the
            // throw only satisfies Java's flow rules.
            throw rethrow(throwable);
        }
    }

    static final  void onClickBody(final PostDetailActivity$1 listener, final View view, final JoinPoint joinPoint) {
        StatisticsManager.getInstance().onEvent(listener.activity, "social_forum_action_thread");
        // The check passes when postDetail is null or the section does not deny "thread_add". With
        // a null postDetail the inner check then stops, so only the statistics event is sent.
        if (listener.activity.postDetail == null || !PermissionUtils.isDenied(listener.activity.context, listener.activity.postDetail.getForumSection(), "thread_add")) {
            if (listener.activity.postDetail != null && listener.activity.postDetail.getForumSection() != null) {
                // Hands the click to a ReplyClickListener in COMMENT mode, with the activity's
                // input manager and the post's section.
                final ReplyClickListener replyClickListener = new ReplyClickListener(InputContentViewManager.COMMENT_TYPE.COMMENT, listener.activity.inputContentViewManager, listener.activity.postDetail.getForumSection());
                replyClickListener.onClick(view);
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
