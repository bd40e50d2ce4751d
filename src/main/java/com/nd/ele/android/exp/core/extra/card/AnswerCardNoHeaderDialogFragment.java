/*
 * Shows the answer card as a frameless dialog anchored to the bottom of the screen, hosting an
 * AnswerCardFragment in a child container. The static showDialog methods pack the position,
 * animation, submit-button and paging flags into the arguments, which the @Restore fields read
 * back under the same keys. afterCreate takes the ProblemContext cached in ExpCacheManager,
 * dismisses at once if there is none, and otherwise adds the child fragment and logs the view.
 * onStart sizes the window to the screen height minus the header height. The dialog closes on a
 * normal dismissal or on the close-answer-card bus event, and the dismiss listener fires from
 * onDestroy.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExamPlayerViewUtil;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 包含答题卡界面(无header)
 */
public class AnswerCardNoHeaderDialogFragment extends BaseCoreDialogFragment {

    private static final String TAG = "AnswerCardNoHeaderDialogFragment";

    private static final String DISMISS_SUBMIT_PAPER_BTN = "dismiss_submit_paper_btn";
    private static final String PAGING_ENABLED = "paging_enabled";
    private static final String SHOW_ANIM = "show_anim";

    /**
     * The literal key must match the putInt key used in build(), or the child fragment opens at
     * position 0.
     */
    @Restore("quiz_current_position")
    private int mCurrentPosition;
    @Restore(DISMISS_SUBMIT_PAPER_BTN)
    private boolean mDismissSubmitPaperBtn;
    @Restore(PAGING_ENABLED)
    private boolean mPagingEnabled;
    @Restore(SHOW_ANIM)
    private boolean mShowAnim;

    private ProblemContext mProblemContext;
    /**
     * Set only through setOnDismissListener and not stored in the arguments, so a dialog the
     * system rebuilds from saved state has no listener.
     */
    private OnDismissListener onDismissListener;

    public AnswerCardNoHeaderDialogFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Passes false for showAnim, so this overload opens with the no-animation window style.
     */
    public static void showDialog(FragmentManager fm, int currentPosition, boolean dismissSubmitPaperBtn, boolean pagingEnabled, OnDismissListener onDismissListener) {
        showDialog(fm, currentPosition, false, dismissSubmitPaperBtn, pagingEnabled, onDismissListener);
    }

    public static void showDialog(FragmentManager fm, final int currentPosition, final boolean showAnim, final boolean dismissSubmitPaperBtn, final boolean pagingEnabled,
                                  final OnDismissListener onDismissListener) {
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public DialogFragment build() {
                AnswerCardNoHeaderDialogFragment dialogFragment = (AnswerCardNoHeaderDialogFragment) FragmentBuilder.create(new AnswerCardNoHeaderDialogFragment())
                        .putInt("quiz_current_position", currentPosition)
                        .putBoolean(SHOW_ANIM, showAnim)
                        .putBoolean(DISMISS_SUBMIT_PAPER_BTN, dismissSubmitPaperBtn)
                        .putBoolean(PAGING_ENABLED, pagingEnabled)
                        .build();
                // The listener is attached to the new instance after the arguments are built,
                // because it cannot travel in the Bundle.
                dialogFragment.setOnDismissListener(onDismissListener);
                return dialogFragment;
            }
        }, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_answer_card_no_header;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();

        // With no cached ProblemContext the dialog closes before the child fragment is added, so
        // nothing is shown and no view event is logged.
        if (mProblemContext == null) {
            dismiss();
            return;
        }

        setupFragment();
        // 日志
        ExamPlayerAnalyticsUtil.viewScantronView(ExpCacheManager.getInstance().getUserPaperAnswerId());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the frameless style and the no-dim theme before the dialog is created; setStyle has
        // no effect once the dialog exists.
        setStyle(STYLE_NO_FRAME, R.style.EleExpComNoDimDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        FragmentActivity activity = getActivity();
        // The window and activity can both be null, for example after a quick dismissal; in that
        // case the default size is kept.
        if (window != null && activity != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置高度为屏幕高度减去标题栏高度
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The header dimension is already in pixels, so it is subtracted as is.
            params.height = dm.heightPixels - getResources().getDimensionPixelSize(R.dimen.ele_exp_com_header_height);
            // Example: a 1920-pixel display with a 144-pixel header gives a 1776-pixel window
            // pinned to the bottom, leaving the top 144 pixels outside the dialog.
            window.setAttributes(params);
        }
    }

    @Override
    protected int getAnimStyle() {
        // Picks a top-entry animation only when showAnim was requested; otherwise the window
        // appears without animation.
        return mShowAnim ? R.style.EleExpComTop : R.style.EleExpComNoAnim;
    }

    private void setupFragment() {
        // Forwards the restored flags unchanged, so the card itself controls the submit button and
        // paging.
        Fragment fragment = AnswerCardFragment.newInstance(mCurrentPosition, mDismissSubmitPaperBtn, mPagingEnabled);
        ExamPlayerViewUtil.addFragment(getChildFragmentManager(), fragment, R.id.fl_container);
    }

    // 接收事件
    @ReceiveEvents(name = {"ele.exp.core.CLOSE_ANSWER_CARD_DIALOG"})
    private void close() {
        // Invoked reflectively by the event bus through the annotation, which is why a private
        // method is enough.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        AIManager.getInstance().postEvent(1);
    }

    @Override
    public void onDestroy() {
        // Runs whenever the fragment is destroyed, not only on a user dismissal.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        super.onDestroy();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
