/*
 * Shows the answer card as a full-screen dialog that hosts an AnswerCardFragment. showDialog packs
 * the position, animation, submit-button and paging flags into arguments that @Restore fields read
 * back. afterCreate takes the ProblemContext from ExpCacheManager and dismisses at once if none is
 * cached. Otherwise it sets the header title from the problem type, adds the child fragment and
 * records a scantron view for analytics. The dialog also closes on the
 * ele.exp.core.CLOSE_ANSWER_CARD_DIALOG event and posts an AIManager event on each resume.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExamPlayerViewUtil;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class AnswerCardDialogFragment extends BaseCoreDialogFragment {

    private static final String TAG = "AnswerCardDialogFragment";
    private static final String SHOW_ANIM = "show_anim";
    private static final String DISMISS_SUBMIT_PAPER_BTN = "dismiss_submit_paper_btn";
    private static final String PAGING_ENABLED = "paging_enabled";

    private ExpComSkinHeader mShHeader;
    private ProblemContext mProblemContext;

    /**
     * The key is a literal here and in showDialog, so both must change together.
     */
    @Restore(value = "quiz_current_position")
    private int mCurrentPosition;
    @Restore(value = SHOW_ANIM)
    private boolean mShowAnim;
    @Restore(value = DISMISS_SUBMIT_PAPER_BTN)
    private boolean mDismissSubmitPaperBtn;
    @Restore(value = PAGING_ENABLED)
    private boolean mPagingEnabled;

    /**
     * @param fm    FragmentManager
     * @param currentPosition         题号position
     * @param dismissSubmitPaperBtn 是否隐藏提交试卷按钮
     * @param pagingEnabled 是否允许翻页
     */
    public static void showDialog(final FragmentManager fm,
                                  final int currentPosition,
                                  final boolean dismissSubmitPaperBtn,
                                  boolean pagingEnabled) {
        // Defaults showAnim to true, so callers of this overload get the EleExpComRight animation
        // style.
        showDialog(fm, currentPosition, true, dismissSubmitPaperBtn, pagingEnabled);
    }

    /**
     * @param fm    FragmentManager
     * @param currentPosition         题号position
     * @param showAnim              动画
     * @param dismissSubmitPaperBtn 是否隐藏提交试卷按钮
     * @param pagingEnabled 是否允许翻页
     */
    public static void showDialog(final FragmentManager fm,
                                  final int currentPosition,
                                  final boolean showAnim,
                                  final boolean dismissSubmitPaperBtn,
                                  final boolean pagingEnabled) {
        // Construction is deferred to a builder passed to DialogUtils.safeShowDialogFragment along
        // with TAG.
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return (DialogFragment) FragmentBuilder.create(new AnswerCardDialogFragment())
                        .putInt("quiz_current_position", currentPosition)
                        .putBoolean(SHOW_ANIM, showAnim)
                        .putBoolean(DISMISS_SUBMIT_PAPER_BTN, dismissSubmitPaperBtn)
                        .putBoolean(PAGING_ENABLED, pagingEnabled)
                        .build();
            }
        }, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_answer_card;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        // Must return before initView, which reads mProblemContext for the header title.
        if (mProblemContext == null) {
            dismiss();
            return;
        }

        initView();
        setupFragment();
        // Logged only after the views and child fragment are set up, keyed by the cached user
        // paper answer id.
        ExamPlayerAnalyticsUtil.viewScantronView(
                ExpCacheManager.getInstance().getUserPaperAnswerId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the no-frame full-screen style is in place before the dialog window
        // is built.
        setStyle(STYLE_NO_FRAME, R.style.EleExpComFullDialog);
    }

    @Override
    protected int getAnimStyle() {
        // Reads the restored mShowAnim: true picks EleExpComRight, false picks EleExpComNoAnim.
        return mShowAnim ? R.style.EleExpComRight : R.style.EleExpComNoAnim;
    }

    private void initView() {
        mShHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        // The header's left view acts as the close button.
        mShHeader.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // header title depends on the problem type
        if (mProblemContext.getProblemType() == 17
                || mProblemContext.getProblemType() == 18
                || mProblemContext.getProblemType() == 19
                || mProblemContext.getProblemType() == 20) {
            mShHeader.setCenterText(R.string.ele_exp_core_card_tab_all);
        } else if (mProblemContext.getProblemType() == 16) {
            mShHeader.setCenterText(R.string.ele_exp_core_card_tab_error);
        } else {
            // Every other problem type, including any value outside 16 to 20, gets the generic
            // answer card title.
            mShHeader.setCenterText(getString(R.string.ele_exp_core_answer_card));
        }
    }

    private void setupFragment() {
        // Passes the restored flags straight through; the child is added to fl_container through
        // the child fragment manager, so it lives and dies with this dialog.
        Fragment fragment = AnswerCardFragment.newInstance(mCurrentPosition, mDismissSubmitPaperBtn,
                mPagingEnabled);
        ExamPlayerViewUtil.addFragment(getChildFragmentManager(), fragment, R.id.fl_container);
    }

    /**
     * 收到关闭本Fragment的事件
     */
    @ReceiveEvents(name = {"ele.exp.core.CLOSE_ANSWER_CARD_DIALOG"})
    private void close() {
        // Triggered through the event bus by name, so any sender of that event closes the card
        // without holding a reference to it.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume, not once, so returning to the dialog posts it again.
        AIManager.getInstance().postEvent(1);
    }
}
